/*
 * Declares distances between real-valued points, as arrays or single values.
 */
package upo.jcu.metric;

public interface ContinuousDistance extends Distance<double []>
{
    double distance(double[] point1, double[] point2) throws Exception;
    double distance(double point1,double point2) throws Exception;
}
