/*
 * Computes joint entropies, multivariate symmetrical uncertainty scores and normalized total
 * correlation for discrete features stored one per row of an int matrix. Row f holds the code of
 * feature f for every sample, and nvalues[f] gives how many codes that feature can take.
 * concatenateFeatures merges several features into one by giving every distinct tuple of codes its
 * own dense code. That lets the pairwise StatUtils.jointEntropy measure the joint entropy of any
 * number of features. The score methods combine single entropies from StatUtils.histogram and
 * StatUtils.entropy with such a joint entropy, and nothing is kept between calls.
 */
package upo.jcu.math.stat;

import java.util.HashMap;
import java.util.Map;

import upo.jcu.math.MathUtils;

public class MultivariateStatUtils {

    /**
     * Concatenate row features X and Y in a new array A, which contains different values for all different
     * combinations of values of X and Y. The method returns the number of combinations.
     * @param X
     * @param Y
     * @param A array of integers at least with the same length of X and Y
     * @return Number of different combination of values of X and Y
     */
    private static int concatenateFeatures(int[] X, int[] Y, int[] A) {
        // Maps each distinct pair seen so far to its code, so its final size is the number of
        // codes used and codes run from 0 to that size minus one.
        Map<String, Integer> values = new HashMap<>();
        int index = 0;

        // Only X.length samples are read, so Y and A need at least that many entries. Example:
        // X=[1,1,2] and Y=[0,0,0] give A=[0,0,1] and a return of 2, with codes handed out in order
        // of first appearance.
        for (int i = 0; i < X.length; i++) {
            // The comma keeps pairs such as (1,23) and (12,3) apart, since both would read "123"
            // without it.
            String key = X[i] + "," + Y[i];
            if (!values.containsKey(key)) {
                A[i] = index;
                values.put(key, index++);
            } else {
                A[i] = values.get(key);
            }
        }

        return values.size();
    }

    /**
     * H(X_1, X_2, ..., X_n)
     */
    public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, final int[] nvalues) throws Exception {
        if (nvalues.length == 1) // jointEntropy(X1)=entropy(X1)
        {
            return StatUtils.entropy(StatUtils.histogram(tdataset[0], nvalues[0]));
        } else if (nvalues.length == 2) {
            return StatUtils.jointEntropy(tdataset[0], nvalues[0], tdataset[1], nvalues[1]);
        } else {
            double sumMJE = 0d; // Sum of multivariate joint entropies 

            // The first two rows are merged into XY, a single feature with nXY codes. Each later
            // row is then folded in, so after row j XY stands for rows 0 to j.
            int[] XY = new int[tdataset[0].length];
            int nXY = concatenateFeatures(tdataset[0], tdataset[1], XY);

            for (int j = 2; j < tdataset.length; j++) {
                // At the last row the result is the pairwise joint entropy of that row with the
                // merge of all earlier rows, which equals the joint entropy of every row. The
                // merge that follows on the same pass does not change the result.
                if (j == tdataset.length - 1) {
                    sumMJE = StatUtils.jointEntropy(tdataset[j], nvalues[j], XY, nXY);
                }

                int[] A = new int[XY.length];
                // nXY is replaced together with XY so the code count always matches the codes in
                // XY.
                nXY = concatenateFeatures(tdataset[j], XY, A);
                XY = A.clone();
            }

            return sumMJE;
        }
    }

    /**
     * H(X_features)
     */
    public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, final int[] nvalues, final int[] features) throws Exception {
        if (features.length == 1) // jointEntropy(X1)=entropy(X1)
        {
            int feature = features[0];
            return StatUtils.entropy(StatUtils.histogram(tdataset[feature], nvalues[feature]));
        } else if (features.length == 2) {
            int feature1 = features[0];
            int feature2 = features[1];
            return StatUtils.jointEntropy(tdataset[feature1], nvalues[feature1], tdataset[feature2], nvalues[feature2]);
        } else {
            int feature1 = features[0];
            int feature2 = features[1];
            double sumMJE = 0d; // Sum of multivariate joint entropies 

            // XY is sized by row 0, so every listed row is assumed to have that many samples.
            int[] XY = new int[tdataset[0].length];
            int nXY = concatenateFeatures(tdataset[feature1], tdataset[feature2], XY);

            for (int j = 2; j < features.length; j++) {
                int featurej = features[j];
                // Reached only when features has at least three entries. The last listed feature
                // is paired with the merge of all the others.
                if (j == features.length - 1) {
                    sumMJE = StatUtils.jointEntropy(tdataset[featurej], nvalues[featurej], XY, nXY);
                }

                int[] A = new int[XY.length];
                nXY = concatenateFeatures(tdataset[featurej], XY, A);
                XY = A.clone();
            }

            return sumMJE;
        }
    }

    /**
     * H(X_1, X_2, ..., X_n, Y)
     */
    public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, final int[] nvalues, final int[] Y, final int nvaluesY) throws Exception {
        if (nvalues.length == 1) // jointEntropy(X1, Y)
        {
            return StatUtils.jointEntropy(tdataset[0], nvalues[0], Y, nvaluesY);
        } else if (nvalues.length == 2) {
            int[] XY = new int[Y.length];
            int nXY = concatenateFeatures(tdataset[0], tdataset[1], XY);

            double je = StatUtils.jointEntropy(Y, nvaluesY, XY, nXY);
            return je;
        } else {
            // Every row is folded into XY and Y is left out of the merge; it joins only in the
            // final pairwise joint entropy, which gives H(X_1, ..., X_n, Y). The arrays are sized
            // by Y.length, so no row may be longer than Y.
            int[] XY = new int[Y.length];
            int nXY = concatenateFeatures(tdataset[0], tdataset[1], XY);

            for (int j = 2; j < tdataset.length; j++) {

                int[] A = new int[Y.length];
                nXY = concatenateFeatures(tdataset[j], XY, A);
                XY = A.clone();
            }
            double sumMJE = StatUtils.jointEntropy(Y, nvaluesY, XY, nXY);
            return sumMJE;
        }
    }

    /**
     * H(X_features, Y)
     */
    public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, final int[] nvalues, final int[] features, final int[] Y, final int nvaluesY) throws Exception {
        
        if (features.length == 1) // jointEntropy(X1, Y)
        {
            int feature = features[0];
            return StatUtils.jointEntropy(tdataset[feature], nvalues[feature], Y, nvaluesY);
        } else if (features.length == 2) {
            int feature1 = features[0];
            int feature2 = features[1];

            int[] XY = new int[Y.length];
            int nXY = concatenateFeatures(tdataset[feature1], tdataset[feature2], XY);

            return StatUtils.jointEntropy(Y, nvaluesY, XY, nXY);
        } else {
            // Same as the previous method, restricted to the rows listed in features.
            int feature1 = features[0];
            int feature2 = features[1];
            int[] XY = new int[Y.length];
            int nXY = concatenateFeatures(tdataset[feature1], tdataset[feature2], XY);

            for (int j = 2; j < features.length; j++) {
                int featurej = features[j];

                int[] A = new int[Y.length];
                nXY = concatenateFeatures(tdataset[featurej], XY, A);
                XY = A.clone();
            }
            
            double sumMJE = StatUtils.jointEntropy(Y, nvaluesY, XY, nXY);
            
            return sumMJE;
        }
    }

    /**
     * SUC(X₁, ..., Xₙ, Y)
     */
    public static double symmetricalUncertainty(final int[][] tdata, final int[] nvalues, final int[] features, final int[] YY, final int nvaluesY) throws Exception {
        double HY = StatUtils.entropy(StatUtils.histogram(YY, nvaluesY));

        // The joint entropy of all listed features and Y comes from StatUtils' method of the same
        // name.
        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features, YY, nvaluesY);

        double sumHX1nY = HY;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double Hf = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += Hf;
        }

        // n counts Y as one of the variables. With one feature X, n=2 and the result is
        // 2·(H(X)+H(Y)−H(X,Y))/(H(X)+H(Y)), the pairwise symmetrical uncertainty. If every entropy
        // is zero, num/den is 0/0 and the result is NaN.
        double n = features.length + 1d;
        final double num = sumHX1nY - HX1nY;
        final double den = sumHX1nY;

        return n / (n - 1) * (num / den);
    }

    /**
     * SUC(X₁, ..., Xₙ)
     */
    public static double symmetricalUncertainty(final int[][] tdata, final int[] nvalues, final int[] features) throws Exception {
        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features);

        double sumHX1nY = 0;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double Hf = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += Hf;
        }

        // Without Y, n is just the feature count, so at least two features are needed for n−1 to
        // be non-zero.
        double n = features.length;
        final double num = sumHX1nY - HX1nY;
        final double den = sumHX1nY;

        return n / (n - 1) * (num / den);
    }

    /**
     * SUC_tilde(X₁, ..., Xₙ, Y)
     */
    public static double symmetricalUncertaintyTilde(final int[][] tdata, final int[] nvalues, final int[] features, final int[] YY, final int nvaluesY) throws Exception {
        double HY = StatUtils.entropy(StatUtils.histogram(YY, nvaluesY));

        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features, YY, nvaluesY);

        double sumHX1nY = HY;
        // maxH tracks the largest single entropy, Y included, starting from H(Y).
        double maxH = HY;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double Hf = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += Hf;
            maxH = maxH > Hf ? maxH : Hf;
        }

        double n = features.length + 1d;
        final double num = sumHX1nY - HX1nY;
        final double den = sumHX1nY;
        // cMax is (n−1) times the largest single entropy. For example, two features plus Y with a
        // largest entropy of 1.5 give n=3 and cMax=3. The tilde score divides the scaled ratio by
        // cMax.
        final double cMax = (n - 1) * maxH;

        return n / (n - 1) * (num / den) / cMax;
    }

    /**
     * SUC_hat(X₁, ..., Xₙ, Y)
     */
    public static double symmetricalUncertaintyHat(final int[][] tdata, final int[] nvalues, final int[] features, final int[] YY, final int nvaluesY) throws Exception {
        double HY = StatUtils.entropy(StatUtils.histogram(YY, nvaluesY));

        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features, YY, nvaluesY);

        double sumHX1nY = HY;
        double maxH = HY;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double Hf = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += Hf;
            maxH = maxH > Hf ? maxH : Hf;
        }

        double n = features.length + 1d;
        final double cMax = (n - 1) * maxH;

        // The hat score is the sum of entropies minus the joint entropy, divided by cMax, with no
        // n/(n−1) factor and no division by the sum.
        return (sumHX1nY - HX1nY) / (cMax);
    }

    /**
     * M_SUC_hat(X₁, ..., Xₙ)
     */
    public static double symmetricalUncertaintyHat(final int[][] tdata, final int[] nvalues, final int[] features) throws Exception {
        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features);

        double sumHX1nY = 0;
        // Starting at 0 works because entropies are never negative, so the first feature sets
        // maxH.
        double maxH = 0;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double Hf = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += Hf;
            maxH = maxH > Hf ? maxH : Hf;
        }

        // Here n is only the feature count. cMax is zero with one feature, or when all entropies
        // are zero.
        double n = features.length;
        final double cMax = (n - 1) * maxH;

        return (sumHX1nY - HX1nY) / (cMax);
    }

    /**
     * Total_Correlation_Normalized(X₁, ..., Xₙ, Y)
     */
    public static double totalCorrelationNormalized(final int[][] tdata, final int[] nvalues, final int[] features, final int[] YY, final int nvaluesY) throws Exception {
        double HY = StatUtils.entropy(StatUtils.histogram(YY, nvaluesY));

        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features, YY, nvaluesY);

        double sumHX1nY = HY;
        double maxH = HY;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double HXi = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += HXi;
            maxH = maxH > HXi ? maxH : HXi;
        }

        // The joint entropy cannot exceed log2 of the sample count when entropies are in bits. So
        // the sum minus the joint entropy is at least the sum minus that log, clamped at zero.
        // Example: a sum of 5 over 8 samples gives cMin=5−3=2.
        final double cMin = MathUtils.max(0, sumHX1nY - MathUtils.log2(YY.length));

        // The joint entropy is at least the largest single entropy, so sum − maxH is the largest
        // value the numerator's difference can reach. The score therefore maps the range
        // cMin..(sum − maxH) onto 0..1.
        return (sumHX1nY - HX1nY - cMin) / (sumHX1nY - maxH - cMin);
    }

    /**
     * Total_Correlation_Normalized(X₁, ..., Xₙ)
     */
    public static double totalCorrelationNormalized(final int[][] tdata, final int[] nvalues, final int[] features) throws Exception {
        double HX1nY = StatUtils.multivariateJointEntropyForRowFeatures(tdata, nvalues, features);

        double sumHX1nY = 0;
        double maxH = 0;
        for (int i = 0; i < features.length; i++) {
            int f = features[i];
            double HXi = StatUtils.entropy(StatUtils.histogram(tdata[f], nvalues[f]));
            sumHX1nY += HXi;
            maxH = maxH > HXi ? maxH : HXi;
        }

        // The sample count is taken from row 0.
        final double cMin = MathUtils.max(0, sumHX1nY - MathUtils.log2(tdata[0].length));

        return (sumHX1nY - HX1nY - cMin) / (sumHX1nY - maxH - cMin);
    }

    /**
     * Total_Correlation_Normalized(X, Y)
     */
    public static double totalCorrelationNormalized(final int[] X, final int nvaluesX, final int[] Y, final int nvaluesY) throws Exception {
        double HX = StatUtils.entropy(StatUtils.histogram(X, nvaluesX));
        double HY = StatUtils.entropy(StatUtils.histogram(Y, nvaluesY));

        double HXY = StatUtils.jointEntropy(X, nvaluesX, Y, nvaluesY);

        double sumHXY = HX + HY;
        double maxH = MathUtils.max(HX, HY);

        // For two variables the upper bound sum − maxH is min(H(X),H(Y)). Example: H(X)=1, H(Y)=2,
        // H(X,Y)=2.5 and 16 samples give cMin=max(0,3−4)=0 and a score of (3−2.5)/(3−2)=0.5.
        final double cMin = MathUtils.max(0, sumHXY - MathUtils.log2(Y.length));

        return (sumHXY - HXY - cMin) / (sumHXY - maxH - cMin);
    }
}
