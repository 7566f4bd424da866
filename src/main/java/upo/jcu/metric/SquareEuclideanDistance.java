/*
 * Computes the squared Euclidean distance between real-valued points, with no square root taken.
 * Instances hold no state, so clone and both newInstance methods just build a new object.
 */
package upo.jcu.metric;

import upo.jcu.io.Parameters;

public class SquareEuclideanDistance implements ContinuousDistance
{

    @Override
    public double distance(double[] point1, double[] point2) throws Exception {
        double sum = 0;

        // The loop runs over point1's length, so point2 must be at least as long or
        // ArrayIndexOutOfBoundsException is thrown. Example: (1,2) and (4,6) give 9+16=25.
        for (int d = 0; d < point1.length; d++) {
            final double diff = point1[d] - point2[d];
            sum += diff * diff;
        }
        return sum;
    }

    @Override
    public double distance(double point1, double point2) throws Exception
    {
        double sum=(point1-point2)*(point1-point2);
        return sum;
    }

    @Override
    public String toString()
    {
        return "Square Euclidean distance.";
    }

    @Override
    public SquareEuclideanDistance clone()
    {
        return new SquareEuclideanDistance();
    }

    @Override
    public SquareEuclideanDistance newInstance()
    {
        return new SquareEuclideanDistance();
    }

    /**
     * The parameters are ignored because this distance has no settings.
     */
    @Override
    public SquareEuclideanDistance newInstance(Parameters params)
    {
        return new SquareEuclideanDistance();
    }
}
