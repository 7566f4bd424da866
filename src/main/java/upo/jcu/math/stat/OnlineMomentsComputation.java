/*
 * Keeps running per-dimension moment sums so mean, variance, skewness and kurtosis can be read at
 * any time without storing the points. Each updateStatistics call folds one point into the count,
 * the means and the sums of second, third and fourth powers of deviations (M2, M3, M4). The
 * getters turn those sums into the statistics. The arrays must be sized by initStatistics before
 * any update, which the constructor does. main checks the online results against batch StatUtils
 * computations on seeded random data.
 */
package upo.jcu.math.stat;

import java.util.Arrays;
import java.util.Random;

import upo.jcu.math.MatrixUtils;

/**
 * Online computation of mean, variance, skewness and kurtosis for each dimension.
 */
public class OnlineMomentsComputation {

    private static final long serialVersionUID = -7156030668411491404L;
    /**
     * Running mean per dimension. getMean returns this array itself, so values read through it
     * change with later updates.
     */
    private double[] mean = null;
    private long n = 0;
    private double[] M2 = null; // sum of squares the differences from the mean
    /**
     * Sums of cubed and fourth-power deviations from the current mean, kept in step with M2 by
     * updateStatistics.
     */
    private double[] M3 = null;
    private double[] M4 = null;

    public OnlineMomentsComputation(int dim) {
        initStatistics(dim);
    }

    public double[] getMean() {
        return mean;
    }

    protected void setMean(double[] mean) {
        this.mean = mean;
    }

    public long getN() {
        return n;
    }

    protected void setN(int n) {
        this.n = n;
    }

    public double[] getSampleKurtosis() {
        double[] kurtosis = new double[mean.length];
        for (int d = 0; d < kurtosis.length; d++) {
            // Excess kurtosis n·M4/M2² − 3, so normal data gives about 0. A dimension with zero
            // spread gives a zero divisor and a NaN or infinite value.
            kurtosis[d] = (n * M4[d]) / (M2[d] * M2[d]) - 3d;
        }

        return kurtosis;
    }

    public double[] getSampleSkewness() {
        double[] skewness = new double[mean.length];
        double sqrtN = Math.sqrt(n);
        for (int d = 0; d < skewness.length; d++) {
            // Sample skewness √n·M3/M2^1.5.
            skewness[d] = (sqrtN * M3[d]) / Math.sqrt(M2[d] * M2[d] * M2[d]);
        }
        return skewness;
    }

    public double[] getSkewness() {
        double[] skewness = getSampleSkewness();
        double dn = n;
        // Bias correction √(n(n−1))/(n−2); for example, n=3 gives √6 ≈ 2.449. At n=2 the divisor
        // is zero.
        double bcorr = Math.sqrt(dn * (dn - 1)) / (dn - 2d);
        for (int d = 0; d < skewness.length; d++) {
            skewness[d] = skewness[d] * bcorr;
        }
        return skewness;
    }

    public double[] getVariance() {
        double[] variance = new double[mean.length];
        for (int d = 0; d < variance.length; d++) {
            // Population variance M2/n, which is NaN before any point has been added.
            variance[d] = (M2[d]) / (n);
        }

        return variance;
    }

    public double[] getSampleVariance() {
        double[] variance = new double[mean.length];
        for (int d = 0; d < variance.length; d++) {
            // Variance with an n−1 divisor, which needs at least two points.
            variance[d] = (M2[d]) / (n - 1);
        }

        return variance;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("=====Updateable covariance model=====");
        sb.append("\n#points: " + getN());
        sb.append("\n\tmean: " + Arrays.toString(getMean()));
        sb.append("\n\tvariance: " + Arrays.toString(getVariance()));
        sb.append("\n\tsample variance: " + Arrays.toString(getSampleVariance()));
        sb.append("\n\tskewness: " + Arrays.toString(getSkewness()));
        sb.append("\n\tsample skewness: " + Arrays.toString(getSampleSkewness()));
        sb.append("\n\tsample kurtosis: " + Arrays.toString(getSampleKurtosis()));
        sb.append("\n==========");
        return sb.toString();
    }

    public void updateStatistics(double[] point) {
        // n1 is the count before this point, because the increments below use both the old and the
        // new count.
        long n1 = n;
        n++;
        
        double delta = 0;
        double delta_n = 0;
        double delta_n2 = 0;
        double aux = 0;
        // Runs over point.length dimensions. A point longer than dim runs past the arrays, and a
        // shorter one leaves the remaining dimensions unchanged while n still grows.
        for (int d = 0; d < point.length; d++) {
            delta = point[d] - mean[d];
            delta_n = delta / n;
            delta_n2 = delta_n * delta_n;
            // aux = delta²·n1/n is the M2 increment. Example in one dimension: after the point 0
            // (mean 0, M2 0) comes 2, so n1=1, n=2, delta=2, delta_n=1 and aux=2. The mean becomes
            // 1, M2 becomes 2 and M4 becomes 2, matching the sums of squared and fourth-power
            // deviations. M3 stays 0 because both n−2 and the old M2 are zero.
            aux = delta * delta_n * n1;

            // Higher-order moments are updated before the lower-order ones they depend on
            mean[d] += delta_n;
            M4[d] += aux * delta_n2 * (n * n - 3 * n + 3) + 6 * delta_n2 * M2[d] - 4 * delta_n * M3[d];
            M3[d] += aux * delta_n * (n - 2) - 3 * delta_n * M2[d];
            M2[d] += aux;
        }
    }

    /**
     * Replaces the arrays rather than clearing them, so arrays obtained earlier from getMean keep
     * their old values.
     */
    public void initStatistics(int dim) {
        setN(0);
        mean = new double[dim];
        Arrays.fill(mean, 0);
        M2 = new double[dim];
        Arrays.fill(M2, 0);
        M3 = new double[dim];
        Arrays.fill(M3, 0);
        M4 = new double[dim];
        Arrays.fill(M4, 0);
    }
    
    public static void main(String[] args) throws Exception {
        
        double[][] points = new double[150][4];
        // The fixed seed makes runs repeatable. Dimension d is drawn with mean d and standard
        // deviation d+1.
        Random random = new Random(7);
        for (double[] point : points) {
            for (int d = 0; d < point.length; d++) {
                point[d] = d + (d + 1) * random.nextGaussian();
            }
        }

        int n = 50;
        double[][] set1 = new double[n][];
        double[][] set2 = new double[n][];
        double[][] set3 = new double[n][];
        for (int i=0; i<n;i++) {
            set1[i]=points[i];
            set2[i]=points[i+n];
            set3[i]=points[i+n+n];
        }
        
        OnlineMomentsComputation omoments = new OnlineMomentsComputation(points[0].length);
        for (int i=0; i<points.length;i++) {
            omoments.updateStatistics(points[i]);
        }
        
        System.out.println("##points: "+omoments.getN());
        System.out.println(omoments);
        
        // Batch results from StatUtils, printed for comparison with the online results above.
        double[] mean = StatUtils.columnMean(points);
        double[] variance = StatUtils.sampleVarianceColumn(points);
        double[] skewness = StatUtils.sampleSkewnessColumn(points);
        
        System.out.println("mean: "+Arrays.toString(mean));
        System.out.println("sample variance: "+Arrays.toString(variance));
        System.out.println("sample skewness: "+Arrays.toString(skewness));
        
        double[][] tpoints = MatrixUtils.transpose(points);
        // Per-dimension skewness computed from the transposed rows, as a second batch check.
        for (int i=0; i<tpoints.length;i++) {
            System.out.println("dim #"+i+": "+StatUtils.sampleSkewness(tpoints[i]));
        }
        
    }
}
