/*
 * Holds the mean, the point count and lower-triangular sums of cross-products of deviations for
 * multivariate data. From these a covariance matrix can be built, and new batches can be merged in
 * without keeping old points. Data comes either as rows of points, which initModel and update
 * transpose, or as columns with one array per dimension. updateColumnData merges a batch through
 * StatUtils.sumOfSquares and StatUtils.mean, and covarianceMatrix divides the sums by n−1. A model
 * must be initialised, by a data constructor, the three-argument constructor or initModel, before
 * it can be updated.
 */
package upo.jcu.math.stat;

import java.util.Arrays;

import upo.jcu.math.MathUtils;
import upo.jcu.math.MatrixUtils;

/**
 * This class implements a the requirements for a covariance matrix table as a set of statistical instance objects.
 */
public class UpdateableCovariance {
    
    private static final long serialVersionUID = -7156030668411491404L;
    
    /**
     * Lower triangle only: row r has r+1 entries, for c from 0 to r. Three dimensions need 1+2+3=6
     * values instead of 9.
     */
    private double[][] sumOfSquares = null;
    /**
     * setMean keeps the array it is given and updateColumnData writes into it, so a caller's mean
     * array changes with each update.
     */
    private double[] mean = null;
    private int n = 0;
    
    public UpdateableCovariance(double[][] data) {
        initModel(data);
    }
    
    public UpdateableCovariance(double[][] data, double[] lmean) {
        initModel(data,lmean);
    }
    
    /**
     * Restores a model from stored parts. The arrays are kept as given, and sumSqr must be lower
     * triangular.
     */
    public UpdateableCovariance(double[][] sumSqr, double[] pmean, int npoints) {
        setSumOfSquares(sumSqr);
        setMean(pmean);
        setN(npoints);
    }
    
    /**
     * Leaves every field null. covarianceMatrix then returns null, and an update fails on the null
     * arrays until initModel is called.
     */
    public UpdateableCovariance() {}
    
    public void initModel(double[][] pdata, double[] mean) {
        pdata = MatrixUtils.transpose(pdata);
        initModelColumnData(pdata,mean);
    }
    
    public void initModel(double[][] pdata) {
        pdata = MatrixUtils.transpose(pdata);
        initModelColumnData(pdata);
    }
    
    public void initModelColumnData(double[][] cdata, double[] lmean) {
        // Columns are dimensions, so the length of column 0 is the number of points.
        setN(cdata[0].length);
        setMean(lmean);
        
        // Computes sumOfSquares (lower triangular matrix)
        int dim = lmean.length;
        double[][] sos = new double[dim][];
        for (int r=0; r<dim; r++) {
            sos[r] = new double[r+1];
            for (int c=0;c<=r;c++) {
                // Entry (r,c) comes from StatUtils.sumOfSquares of columns r and c about their
                // means.
                sos[r][c] = StatUtils.sumOfSquares(cdata[r], cdata[c], lmean[r], lmean[c]);
            }
        }
        setSumOfSquares(sos);
    }
    
    public void initModelColumnData(double[][] cdata) {
        // rowMean of column data gives one mean per dimension.
        double[] lmean = StatUtils.rowMean(cdata);
        initModelColumnData(cdata,lmean);
    }
    
    public double[] getMean() {
        return mean;
    }
    
    public void setMean(double[] mean) {
        this.mean = mean;
    }
    
    public int getN() {
        return n;
    }
    
    public void setN(int n) {
        this.n = n;
    }
    
    public double[][] getSumOfSquares() {
        return sumOfSquares;
    }
    
    public void setSumOfSquares(double[][] sumOfSquares) {
        this.sumOfSquares = sumOfSquares;
    }
    
    public void update(double[][] data2) {
        data2 = MatrixUtils.transpose(data2);
        updateColumnData(data2);
    }
    
    public void update(double[][] data2, double[] mean2) {
        data2 = MatrixUtils.transpose(data2);
        updateColumnData(data2,mean2);
    }

    public void updateColumnData(double[][] cdata2) {
        // The batch mean of each dimension, passed on as mu2.
        double[] mu2 = new double[cdata2.length];
        for (int e=0; e<mu2.length;e++) {
            mu2[e] = StatUtils.mean(cdata2[e]);
        }
        updateColumnData(cdata2,mu2);
    }

    public void updateColumnData(double[][] cdata2, double[] mu2) {
        int dim = cdata2.length;
        // n2 is the batch size, taken from column 0.
        int n2 = cdata2[0].length;

        for (int r=0;r<dim;r++) {
            for (int c=0;c<=r;c++) {
                // The sums are merged first, while mean and n still describe only the old data,
                // because the merge takes the old and batch means and counts separately. Changing
                // mean or n before this loop would feed the merge combined values.
                sumOfSquares[r][c] = StatUtils.sumOfSquares(
                        sumOfSquares[r][c], 
                        mean[r], mean[c], n,
                        cdata2[r], cdata2[c], mu2[r], mu2[c]);
            }
        }

        for (int e=0;e<mean.length;e++) {
            // The means are combined using the old count n and the batch count n2, and only after
            // that is n increased.
            mean[e] = StatUtils.mean(mean[e], n,
                    mu2[e], n2);
        }

        n += n2;
    }
    
    public double[][] covarianceMatrix() {
        double[][] covariance = null;
        // Returns null when no sums have been set.
        if (sumOfSquares!=null) {
            int dim = sumOfSquares.length;
            covariance = new double[dim][dim];
            // The n−1 divisor gives the sample covariance. For example, a lower entry of 6 with
            // n=4 gives 2 at both (r,c) and (c,r). With a single point the divisor is zero.
            int nm = getN()-1;
            for (int r=0;r<dim;r++) {
                for (int c=0;c<r;c++) {
                    covariance[r][c] = covariance[c][r] = sumOfSquares[r][c]/nm;
                }
                
                covariance[r][r] = sumOfSquares[r][r]/nm;
            }
        }
        
        return covariance;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("=====Updateable covariance model=====");
        sb.append("\n#points: "+getN());
        sb.append("\n\tmean: "+Arrays.toString(getMean()));
        sb.append("\n\tsum of squares:");
        double[][] sumSqr = getSumOfSquares();
        for (int r=0;sumSqr!=null && r<sumSqr.length;r++) {
            // Rows are numbered from 1 as [r/dim], and row r holds r entries in that numbering.
            sb.append("\n\t\t["+(r+1)+"/"+sumSqr.length+"]: ");
            sb.append(Arrays.toString(sumSqr[r]));
        }
        sb.append("\n==========");
        return sb.toString();
    }
    
    @Override
    public boolean equals(Object aThat) {
        // Check for reference equality.
        if (this == aThat) {
            return true;
        }
        
        // Type check and cast.
        if (!(aThat instanceof UpdateableCovariance)) {
            return false;
        }
        
        UpdateableCovariance aModel = (UpdateableCovariance) aThat;
        
        // Both models must have the same number of points
        if (n != aModel.getN()) {
            return false;
        }
        
        // Means are equals
        double[] lmean = getMean();
        double[] amean = aModel.getMean();
        // Means and sums are compared with MathUtils.eq rather than exact equality, so small
        // rounding differences need not break equality.
        if (lmean.length!=amean.length) {
            return false;
        }
        for (int e=0; e<lmean.length;e++) {
            if (!MathUtils.eq(lmean[e], amean[e])) {
                return false;
            }
        }
        
        // Sum of squares matrixes are equals
        double[][] lssq = getSumOfSquares();
        double[][] ssq = aModel.getSumOfSquares();
        if (lssq.length!=ssq.length) {
            return false;
        }
        for (int r=0; r<lssq.length; r++) {
            // Row lengths are checked as well, since both models hold triangular rows.
            if (lssq[r].length!=ssq[r].length) {
                return false;
            }
            for (int c=0; c<lssq[r].length;c++) {
                if (!MathUtils.eq(lssq[r][c],ssq[r][c])) {
                    return false;
                }
            }
        }
        
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // equals compares means and sums within a tolerance, so only their sizes are hashed.
        hash = 47 * hash + (this.getSumOfSquares() != null ? this.getSumOfSquares().length : 0);
        hash = 47 * hash + (this.mean != null ? this.mean.length : 0);
        hash = 47 * hash + this.n;
        return hash;
    }
}
