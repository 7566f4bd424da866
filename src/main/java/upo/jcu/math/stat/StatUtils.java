package upo.jcu.math.stat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import upo.jcu.math.MathUtils;
import upo.jcu.math.MatrixUtils;
import upo.jcu.math.NumericConstant;

/**
 * Static functions for statistics.
 */
public class StatUtils
{	
	/**
	 * Total of all cells; jointEntropy uses it as the sample count.
	 */
	public static int count(int[][] matrix)
	{
		int sum = 0;
		
		for (int r = 0; r < matrix.length; r++)
		{
			for (int c = 0; c < matrix[r].length; c++)
				sum += matrix[r][c];
		}
		
		return sum;
	}

	public static int[][] contingencyTable(int[] x, int nxvalues, int[] y, int nyvalues)
	{
		int[][] ctable = new int[nxvalues][nyvalues];
		for (int e = 0; e < nxvalues; e++)
		{
			Arrays.fill(ctable[e], 0);
		}
		
		// Each x value must lie in 0..nxvalues−1 and each y value in 0..nyvalues−1, and y must be
		// at least as long as x; otherwise indexing throws.
		for (int e = 0; e < x.length; e++)
			ctable[x[e]][y[e]]++;
		
		return ctable;
	}
        
    public static int[][] contingencyTable(int[] x, int[] xvalues, int[] y, int[] yvalues)
    {
      //Initialize
    	
        int[][] counts = new int[xvalues.length][yvalues.length];
        
        for (int i = 0; i < counts.length; i++)
        	Arrays.fill(counts[i], 0);

        // Maps each listed value to its row position. A value listed twice keeps its last
        // position.
        Map<Integer, Integer> xmap = new HashMap<>();
        
        for (int i = 0; i < xvalues.length; i++)
          xmap.put(xvalues[i], i);
        
        Map<Integer, Integer> ymap = new HashMap<>();
        for (int i = 0; i < yvalues.length; i++)
          ymap.put(yvalues[i], i);
        
        int xidx = -1;
        int yidx = -1;
        
        for (int i = 0; i < x.length; i++)
        {
          // A value missing from xvalues or yvalues makes get return null, and unboxing it throws
          // NullPointerException.
          xidx = xmap.get(x[i]);
          yidx = ymap.get(y[i]);
          counts[xidx][yidx]++;
        }
        return counts;
    }
    
    public static int[][] differentColumnValues(int[][] data)
	{
		int[][] tdata = MatrixUtils.transpose(data);
		int[][] dvalues = new int[tdata.length][];
		
		for (int i = 0; i < dvalues.length; i++)
		{
			dvalues[i] = StatUtils.differentValues(tdata[i]);
		}
		
		return dvalues;
	}
	
    public static int[] differentValues(int[] _x)
  {
		// The copy leaves the caller's array unsorted. An empty array throws at x[0].
		int[] x = _x.clone();
      Arrays.sort(x);
      // TreeSet iterates in ascending order, so the result is sorted and free of duplicates.
      Set<Integer> vset = new TreeSet<>();
      vset.add(x[0]);
      int ref = x[0];
      
      for (int i = 1; i < x.length; i++)
      {
        if (x[i] != ref)
        {
          ref = x[i];
          vset.add(x[i]);
        }
      }	

      int[] values = new int[vset.size()];
      Iterator<Integer> it = vset.iterator();
      int idx = 0;
      while (it.hasNext())
        values[idx++] = it.next();

      return values;
  }
  
	public static double[] meanColumn(double[][] data)
  {
	  // Column count comes from row 0, so an empty data array throws here. Every row counts in the
	  // divisor, even if it is shorter.
	  double[] mean = new double[data[0].length];
	  Arrays.fill(mean, 0);
	  
	  for (int r = 0; r < data.length; r++)
	  {
		  for (int c = 0; c < data[r].length; c++)
			  mean[c] += data[r][c];
	  }

	  for (int e = 0; e < mean.length; e++)
	  {
		  mean[e] /= data.length; 
	  }
	 
	  return mean;
  }

  public static double[] sampleVarianceColumn(double[][] points)
  {
	  double[] mean = meanColumn(points);
	  double[] sum = new double[mean.length];
	  Arrays.fill(sum, 0);
	  double v;
	  
	  for (int i = 0; i < points.length; i++)
	  {
		  for (int c = 0; c < points[i].length; c++)
		  {
			  v = points[i][c] - mean[c];
			  sum[c] += v * v; 
		  }
	  }
	  
	  // Sample variance per column, with divisor row count minus one.
	  double num = points.length - 1;
	  for (int e = 0; e < mean.length; e++)
		  sum[e] /= num;

	  return sum;
  }
	
	/**
	 * Calculates the sample variance of the vals
	 * array, between (and including elements up to) the
	 * first and last indices specified. 
	 */
	public static double sampleVariance(double[] vals, int first, int last)
	{
		double mean = mean(vals, first, last);
		double sum = 0;
		
		for (int i = first; i < last; i++)
		{
			double v = vals[i] - mean;
			sum += v*v;
		}
		
		// The range runs from first inclusive to last exclusive. Dividing by count − 1 gives the
		// unbiased sample variance, so a single element gives 0/0 = NaN.
		double num = last - (double) first - 1;
		double output = sum / num;

		return output;
	}
	
	public static double sampleVariance(double[] x, double mean)
	{
		double sum = 0;
		double v;

		for (int i = 0; i < x.length; i++)
		{
			v = x[i] - mean;
			sum += v*v;
		}
		
		// The supplied mean is used as given and is not recomputed from x.
		double num = x.length -1 ;
		double output = sum / num;

		return output;
	}
        
	public static double sampleVariance(List<Double> x, double mean)
	{
		double sum = 0;
		double v;

		for (int i = 0; i < x.size(); i++)
		{
			v = x.get(i) - mean;
			sum += v*v;
		}
		
		double num = x.size() -1 ;
		double output = sum / num;

		return output;
	}
	
	/**
	 * Calculates the sample variance of the vals
	 * array, between (and including elements up to) the
	 * first and last indices specified. 
	 */
	public static float sampleVariance(float[] vals, int first, int last)
	{
		float mean = mean(vals, first, last);
		float sum = 0;
		
		for (int i = first; i < last; i++)
		{
			float v = vals[i] - mean;
			sum += v*v;
		}
		
		// Same as the double version, but every step runs in float precision.
		float num = last - (float) first - 1;
		float output = sum / num;

		return output;
	}
	
	public static double sampleVariance(double[] vals, int[] indices)
	{
		double mean = mean(vals, indices);
		double sum = 0;
		
		for (int i = 0; i < indices.length; i++)
		{
			double v = vals[indices[i]] - mean;
			sum += v*v;
		}
		
		// Indices may repeat, and each occurrence counts. A single index gives 0/0 = NaN.
		return sum / (indices.length - 1.);
	}
	
	public static double sampleVariance(double[] vals)
	{
		double var = sampleVariance(vals, 0, vals.length);
		
		return var;
	}
	
	public static float sampleVariance(float[] vals)
	{
		float var = sampleVariance(vals, 0, vals.length);
		
		return var;
	}
        
	public static double sampleVariance(int[] vals)
	{
		return sampleVariance(vals, 0, vals.length);
	}        
	
	public static double sampleVariance(int[] vals, int first, int last)
	{
		double mean = mean(vals, first, last);
		double sum = 0;
		
		for (int i = first; i < last; i++)
		{
			double v = vals[i] - mean;
			sum += v*v;
		}
		
		double num = last - (double) first - 1;
		double output = sum / num;

		return output;
	}          

	public static double sampleSkewness(double[] x) throws Exception
    {
	    double mean = mean(x);
	    double dividend = 0.0;
	    double divisor = 0.0;
	    double diff = 0.0;
	    double diff2 = 0.0;
	    for (int i = 0; i < x.length; i++)
	    {
	    	diff = x[i] - mean;
	    	diff2 = diff*diff;
	    	divisor += diff2;
	    	dividend += diff2 * diff;
	    }
	    // Uses population moments (division by n), giving g1 = m3 / m2^(3/2). A constant array
	    // gives 0/0 = NaN.
	    double in = 1.0 / x.length;	
	    divisor = Math.sqrt(in * divisor);
	    
	    return dividend * in / (divisor * divisor * divisor);
     } 
	
	public static double[] sampleSkewnessColumn(double[][] x) throws Exception
    {
	    double[] mean = StatUtils.meanColumn(x);
	    double[] dividend = new double[mean.length];
	    double[] divisor = new double[mean.length];
	    for (int d = 0; d < mean.length; d++)
	    {
	    	dividend[d] = 0.0;
	    	divisor[d] = 0.0;
	    }
	    
	    double diff = 0.0;
	    double diff2 = 0.0;
	    // The divisor is the row count, and every row needs at least mean.length columns.
	    double in = 1.0 / x.length;
	    
	    for (int i = 0; i < x.length; i++)
	    {
		    for (int d = 0; d < mean.length; d++)
		    {
		    	diff = x[i][d] - mean[d];
		    	diff2 = diff*diff;
		    	divisor[d] += diff2;
		    	dividend[d] += diff2 * diff;
		    }
	    }
	    double[] skewness = new double[mean.length];
	    
	    for (int d = 0; d < mean.length; d++)
	    {
	    	divisor[d] = Math.sqrt(in * divisor[d]);
	    	skewness[d] = dividend[d] * in / (divisor[d] * divisor[d] * divisor[d]);
	    }
	    
	    return skewness;
     } 
	
	public static double[] sampleSkewnessColumn(double[][] x, int[] indices) throws Exception
    {
	    double[] mean = StatUtils.meanColumn(x, indices);
	    double[] dividend = new double[mean.length];
	    double[] divisor = new double[mean.length];
	    for (int d = 0; d < mean.length; d++)
	    {
	    	dividend[d] = 0.0;
	    	divisor[d] = 0.0;
	    }
	    
	    double diff = 0.0;
	    double diff2 = 0.0;
	    // Moments cover only the selected rows. A repeated index counts each time.
	    double in = 1.0 / indices.length;
	    
	    for (int i = 0; i < indices.length; i++)
	    {
	    	int index = indices[i];
		    for (int d = 0; d < mean.length; d++)
		    {
		    	diff = x[index][d] - mean[d];
		    	diff2 = diff*diff;
		    	divisor[d] += diff2;
		    	dividend[d] += diff2 * diff;
		    }
	    }
	    double[] skewness = new double[mean.length];
	    
	    for (int d = 0; d < mean.length; d++)
	    {
	    	divisor[d] = Math.sqrt(in * divisor[d]);
	    	skewness[d] = dividend[d] * in / (divisor[d] * divisor[d] * divisor[d]);
	    }
	    
	    return skewness;
     } 
	
	public static double[] sampleKurtosisColumn(double[][] x) throws Exception
    {
	    double[] mean = StatUtils.meanColumn(x);
	    double[] dividend = new double[mean.length];
	    double[] divisor = new double[mean.length];
	    for (int d = 0; d < mean.length; d++)
	    {
	    	dividend[d] = 0.0;
	    	divisor[d] = 0.0;
	    }
	    
	    double diff = 0.0;
	    double diff2 = 0.0;
	    double in = 1.0 / x.length;
	    
	    for (int i = 0; i < x.length; i++)
	    {
		    for (int d = 0; d < mean.length; d++)
		    {
		    	diff = x[i][d] - mean[d];
		    	diff2 = diff*diff;
		    	divisor[d] += diff2;
		    	dividend[d] += diff2 * diff2;
		    }
	    }
	    double[] kurtosis = new double[mean.length];
	    
	    for (int d = 0; d < mean.length; d++)
	    {
	    	// Squares the second moment, so the next line gives m4/m2² − 3, the excess kurtosis,
	    	// which is 0 for a normal distribution.
	    	divisor[d] = in * divisor[d] * (in * divisor[d]);
	    	kurtosis[d] = dividend[d] * in / divisor[d] - 3;
	    }
	    
	    return kurtosis;
     } 
	
	public static double sampleKurtosis(double[] x) throws Exception
    {
	    double mean = mean(x);
	    double dividend = 0.0;
	    double divisor = 0.0;
	    double diff = 0.0;
	    double diff2 = 0.0;
	    double in = 1.0 / x.length;
	    for (int i = 0; i < x.length; i++)
	    {
	    	diff = x[i] - mean;
	    	diff2 = diff*diff;
	    	divisor += diff2;
	    	dividend += diff2 * diff2;
	    }
	    divisor = in * divisor * (in * divisor);
	    double kurtosis = dividend * in / divisor - 3;
	    
	    return kurtosis;
     } 
	
	public static double skewness(double[] x) throws Exception
    {
	    double n = x.length;
	    // The factor sqrt(n(n−1))/(n−2) turns g1 into the adjusted sample skewness. For n = 3 it
	    // is sqrt(6) ≈ 2.449, and n = 2 divides by zero.
	    double bcorr = Math.sqrt(n * (n - 1)) / (n - 2);
	    
	    return bcorr * sampleSkewness(x);
    }
	
        
    public static int median(int[] array)
    {
        int median;
        // Sorts the caller's array in place, so its order is changed after the call. An empty
        // array throws ArrayIndexOutOfBoundsException at index len/2 − 1.
        Arrays.sort(array);
        int len = array.length;
        median = 0;
        if (!((len%2)==0))
        {
            median = array[(len-1)/2];
        }
        else
        {
            median = Math.round((array[len/2 - 1] + array[len/2])/2.0f);
        }
        return median;
    }
    
    /**
	 * Finds the sample standard deviation of the vals
	 * array, bounded between (and including elements up to) the
	 * first and last indices specified. 
	 */
	public static double sampleStandardDeviation(double[] vals, int first, int last)
	{
		return Math.sqrt(sampleVariance(vals, first, last));
	}
	
	/**
	 * Finds the sample standard deviation of the vals
	 * array. 
	 */
	public static double sampleStandardDeviation(double[] vals)
	{
		return sampleStandardDeviation(vals, 0, vals.length);
	}
	
	/**
	 * Calculates the sum of the vals array, between
	 * (and including elements up to) the first and last indices specified.
	 */
	public static double sum(double[] vals, int first, int last)
	{
		double sums = 0;
		
		for (int i = first; i < last; i++)
			sums += vals[i];
		
		return sums;
	}
	
	public static int sum(int[][] m)
	{		
		int sums = 0;
		
		for (int i = 0; i < m.length; i++)
		{
			for (int j = 0; j < m[i].length; j++)
			{
				sums += m[i][j];
			}
		}
		return sums;
	}

	public static int sum(byte[] m)
	{		
		int sums = 0;
		
		// Masking reads each byte as unsigned, so (byte) −1 adds 255 rather than −1.
		for (int i = 0; i < m.length; i++)
			sums += m[i]  & 0x000000ff;

		return sums;
	}
	
	
	public static float sum(float[] vals, int first, int last)
	{
		float sums = 0;
		
		for (int i = first; i < last; i++)
			sums += vals[i];
		
		return sums;
	}
	
	
	/**
	 * Co-moment Σ(x − xmean)(y − ymean), not divided by any count. The loop runs over x.length, so
	 * y must be at least that long.
	 */
	public static double sumOfSquares(double[] x, double[] y, double xmean, double ymean)
    {
	    double sum = 0.0;
	    
	    for (int i = 0; i < x.length; i++)
	    {
	    	double u = x[i] - xmean;
	    	double v = y[i] - ymean;
	        sum += u * v;
	    }
	
	    return sum;
    }
	   
	/**
	 * Same co-moment taken between columns x and y of each row.
	 */
	public static double sumOfSquares(double[][] data, int x, int y, double xmean, double ymean)
    {
	    double sum = 0.0;
	    
	    double u = Double.NaN;
	    double v = Double.NaN;
	    for (int i = 0; i < data.length; i++)
	    {
	    	u = data[i][x] - xmean;
	    	v = data[i][y] - ymean;
	        sum += u * v;
	    }
	
	    return sum;
    }
	
	public static double sumOfSquares(List<double[]> data, int x, int y, double xmean, double ymean)
    {
	    double sum = 0.0;
	    
	    double u = Double.NaN;
	    double v = Double.NaN;
	    for (int i = 0; i < data.size(); i++)
	    {
	    	u = data.get(i)[x] - xmean;
	    	v = data.get(i)[y] - ymean;
	        sum += u * v;
	    }
	
	    return sum;
    }
	
	public static double[] sumOfDifferencesOrderK(double[][] data, int x, double xmean, int k)
    {
	    double[] sumDiff = new double[k];

	    Arrays.fill(sumDiff, 0);
	    
	    double d = Double.NaN;
	    for (int i = 0; i < data.length; i++)
	    {
	    	double aux = d = data[i][x] - xmean;
	    	for (int j = 0; j < k; j++)
	    	{
	    		// sumDiff[j] collects Σ d^(j+1). For d = 2 and k = 3, one row adds 2, 4 and 8. k =
	    		// 0 returns an empty array.
	    		sumDiff[j] += aux;
	    		aux *= d;
	    	} 
	    }
	
	    return sumDiff;
    }
        
	/**
	 * Calculates the sum of the elements of the vals array
	 * at the given indices. 
	 */
	public static double sum(double[] vals, int[] indices)
	{
		double sums = 0;
		
		for (int i = 0; i < indices.length; i++)
			sums += vals[indices[i]];

		return sums;
	}
	
	public static double[] sumColumns(double[][] data)
	{
		double[][] tdata = MatrixUtils.transpose(data);
		double[] sum = new double[tdata.length];
		
		for (int i = 0; i < tdata.length; i++)
		{
			sum[i] = sum(tdata[i]);
		}
		
		return sum;
	}
	
	/**
	 * Calculates the sum of the vals array, between
	 * (and including elements up to) the first and last indices specified. 
	 */
	public static int sum(int[] vals, int first, int last)
	{
		int sums = 0;
		
		for (int i = first; i < last; i++)
			sums += vals[i];
		
		return sums;
	}
	
	
	/**
	 * Calculates the sum of the elements of the vals array
	 * at the given indices. 
	 */
	public static int sum(int[] vals, int[] indices)
	{
		int sums = 0;
		
		for (int i = 0; i < indices.length; i++)
			sums += vals[indices[i]];

		return sums;
	}
	
	public static int sum(int[] vals, List<Integer> indices)
	{
		int sums = 0;
		
		for (int i = 0; i < indices.size(); i++)
		{
			sums += vals[indices.get(i)];
		}
		
		return sums;
	}
	
	/**
	 * Calculates the sum of the elements of the vals array
	 * at the given indices. 
	 */
	public static double sum(double[] vals, List<Integer> indices)
	{
		double sums = 0;
		
		for (int i = 0; i < indices.size(); i++)
		{
			sums += vals[indices.get(i)];
		}
		
		return sums;
	}	
	
	/**
	 * Combines the mean of the y array with a previous mean xmean
	 * computed over nx elements. 
	 */
	public static double mean(double[] y, double xmean, int nx)
	{
		int ny = y.length;
		double ymean = mean(y);
		// Weighting each mean by its count gives the mean of the union. An empty y makes ymean
		// NaN, so the result is NaN even when nx is positive.
		double mean = (nx * xmean + ny * ymean) / (nx + ny); 
		
		return mean;
	}
	
	public static double mean(List<Double> x)
	{
	    double sum = 0;

	    // Add up the values
	    for (int i = 0; i < x.size(); i++)
	        sum += x.get(i);

	    // And divide by the sample size
	    return sum / x.size();
	}
	
	public static double mean(int[] vals, int first, int last)
	{
		double sum = sum(vals, first, last);
		double num = last - (double) first;
		double mean = sum / num;
		return mean;
	}
	
	/**
	 * Calculates the mean of each row of the data array. 
	 */
	public static double[] rowMean(double[][] data)
	{
		double[] mean = new double[data.length];
		
		for (int r = 0; r < data.length; r++)
		{
			mean[r] = mean(data[r]);
		}
		
		return mean;
	}
	
	/**
	 * Calculates the mean of each row of the data array. 
	 */
	public static float[] rowMean(float[][] data)
	{
		float[] mean = new float[data.length];
		
		for (int r = 0; r < data.length; r++)
		{
			mean[r] = mean(data[r]);
		}
		
		return mean;
	}
	
	/**
	 * Calculates the mean of each row of the data array. 
	 */
	public static double[] rowMean(int[][] data)
	{
		double[] mean = new double[data.length];
		
		for (int r = 0; r < data.length; r++)
		{
			mean[r] = mean(data[r]);
		}
		
		return mean;
	}
	
	/**
	 * Calculates the mean of the vals array, from first (inclusive)
	 * to last (exclusive). 
	 */
	public static double mean(double[] vals, int first, int last)
	{
		double sum = sum(vals, first, last);
		double num = last - (double) first;
		double mean = sum / num;

		return mean;
	}
	
	/**
	 * Calculates the mean of the elements of the vals array
	 * at the given indices. 
	 */
	public static double mean(double[] vals, List<Integer> indices)
	{
		double sum = sum(vals, indices);
		double num = indices.size();
		double mean = sum / num;
		
		return mean;
	}
	
	
	/**
	 * Calculates the mean of the vals array, from first (inclusive)
	 * to last (exclusive). 
	 */
	public static float mean(float[] vals, int first, int last)
	{
		float sum = sum(vals, first, last);
		float num = last - (float) first;
		float mean = sum / num;
		
		return mean;
	}
	
	/**
	 * Calculates the mean of the elements of the vals array
	 * at the given indices. 
	 */
	public static double mean(double[] vals, int[] indices)
	{
		double sum = sum(vals, indices);
		double num = indices.length;
		double mean = sum / num;
		
		return mean;
	}
	
	
	/**
	 * Calculates the mean value of the vals array. 
	 */
	public static double mean(double[] vals)
	{
		double mean = mean(vals, 0, vals.length);
		
		return mean;
	}
	
	/**
	 * Calculates the mean value of the vals array. 
	 */
	public static float mean(float[] vals)
	{
		float mean = mean(vals, 0, vals.length);
		
		return mean;
	}
        
	/**
	 * Calculates the mean value of the vals array. 
	 */
	public static double mean(int[] vals)
	{
		return mean(vals, 0, vals.length);
	}        
        
	/**
	 * Calculates the sum of the vals array. 
	 */
	public static double sum(double[] vals)
	{
		return sum(vals, 0, vals.length);
	}        

	public static int sum(int[] vals)
	{
		return sum(vals, 0, vals.length);
	}        
	
	/**
	 * Finds the population variance of the vals array,
	 * between (and including elements up to) the first and last indices specified. 
	 */
	public static double variance(double[] vals, int first, int last)
	{
		double mean = mean(vals, first, last);
		double sum = 0;
		
		for (int i = first; i < last; i++)
		{
			// Population variance: divides by the count, not by count − 1.
			double v = vals[i] - mean;
			sum += v*v;
		}
		
		double num = last - first;
		double output = sum / num;
		
		return output;
	}
	
	/**
	 * Creates a histogram, given the number of bins. 
	 */
	public static int[] histogram(int[] x, int nxvalues)
	{
		int[] histogram = new int[nxvalues];
		Arrays.fill(histogram, 0);
		
		for (int e = 0; e < x.length; e++)
		{
			// Values index the bins directly, so each must lie in 0..nxvalues−1.
			histogram[x[e]]++;
		}
		
		return histogram;
	}
        
	/**
	 * Calculates the discrete entropy of a discretized array.
	 */
	public static double entropy(double[] histogram)
	{
		double entropy = 0;
		double sum = 0.0;
		
		for (int i = 0; i < histogram.length; i++)
        {
            // Works on raw counts. With xlogx(v) = v·ln v, (total·ln total − Σ c·ln c)/(total·ln
            // 2) equals −Σ p·log2 p for p = c/total. Counts {1, 1} give (2·ln 2 − 0)/(2·ln 2) = 1
            // bit.
            entropy -= MathUtils.xlogx(histogram[i]);
            sum += histogram[i];
        }
		
		// An all-zero histogram would divide by zero, so its entropy is defined as 0.
		if (MathUtils.eq(sum, 0.0))
		{
		    entropy = 0;
		}
		else
		{		
	      entropy += MathUtils.xlogx(sum);
	      entropy /= (sum * Math.log(2));
		}
		return entropy;
	}
        
	/**
	 * Calculates the discrete entropy of a discretized array.
	 */
	public static double entropy(long[] histogram)
	{
		double entropy = 0;
		double sum = 0.0;
		
		for (int i = 0; i < histogram.length; i++)
        {
            entropy -= MathUtils.xlogx(histogram[i]);
            sum += histogram[i];
        }
		
		if (MathUtils.eq(sum, 0.0))
		    entropy = 0;
		else
		{		
	      entropy += MathUtils.xlogx(sum);
	      entropy /= (sum * Math.log(2));
		}
		return entropy;
	}
	
	/**
	 * Calculates the discrete entropy of a discretized array.
	 */
	public static double entropy(int[] histogram)
	{
		double entropy = 0;
		double sum = 0.0;
		for (int i = 0; i < histogram.length; i++)
        {
            entropy -= MathUtils.xlogx(histogram[i]);
            sum += histogram[i];
        }
		
		if (MathUtils.eq(sum, 0.0))
		  entropy = 0;
		else
		{		
		  entropy += MathUtils.xlogx(sum);
	      entropy /= (sum * Math.log(2.));
		}
		return entropy;
	}
        
	/**
	 * Calculates the entropy of the columns of a contingency table
	 * conditioned on its rows.
	 */
    public static double entropyConditionedOnRows(long[][] ctable)
    {
      double returnValue = 0, sumForRow, total = 0;

      for (int i = 0; i < ctable.length; i++)
      {
        sumForRow = 0;
        
        // The column count is read from row 0. Every row must be at least that long, and extra
        // cells in longer rows are ignored.
        for (int j = 0; j < ctable[0].length; j++)
        {
          returnValue += MathUtils.xlogx(ctable[i][j]);
          sumForRow += ctable[i][j];
        }
        
        // Subtracting xlogx of each row total gives the within-row term. The division by total
        // below weights each row by its share of the data.
        returnValue -= MathUtils.xlogx(sumForRow);
        total += sumForRow;
      }

      if (MathUtils.eq(total, 0.0))
      {
        return 0;
      }
      
      return -returnValue / (total * Math.log(2));
    }
    
    /**
	 * Calculates the entropy of the columns of a contingency table
	 * conditioned on its rows.
	 */
    public static double entropyConditionedOnRows(int[][] ctable)
    {
      double returnValue = 0, sumForRow, total = 0;

      for (int i = 0; i < ctable.length; i++)
      {
        sumForRow = 0;
        
        for (int j = 0; j < ctable[0].length; j++)
        {
          returnValue += MathUtils.xlogx(ctable[i][j]);
          sumForRow += ctable[i][j];
        }
        
        returnValue -= MathUtils.xlogx(sumForRow);
        total += sumForRow;
      }

      if (MathUtils.eq(total, 0.0))
      {
        return 0;
      }
      
      return -returnValue / (total * Math.log(2));
    }
    
    /**
     * Calculates the entropy of the rows of a contingency table
     * conditioned on its columns.
     */
    public static double entropyConditionedOnColumns(double[][] matrix)
    {
      double returnValue = 0, sumForColumn, total = 0;
      
      // Column count comes from row 0, so the matrix must be rectangular and non-empty.
      for (int j = 0; j < matrix[0].length; j++)
      {
        sumForColumn = 0;
        
        for (int i = 0; i < matrix.length; i++)
        {
          returnValue += MathUtils.xlogx(matrix[i][j]);
          sumForColumn += matrix[i][j];
        }
        
        returnValue -= MathUtils.xlogx(sumForColumn);
        total += sumForColumn;
      }

      if (MathUtils.eq(total, 0.0))
      {
        return 0;
      }
        
      return -returnValue / (total * Math.log(2));
    }

   public static double jointEntropy(int[] X, int nXvalues, int[] Y, int nYValues)
   {
      int[] yCounts = histogram(Y, nYValues);
	   
      // By the chain rule, H(X | Y) + H(Y) equals the joint entropy of X and Y.
      return conditionalEntropy(X, nXvalues, Y, nYValues) + entropy(yCounts);
   }
      
   public static double jointEntropy2(int[] X, int nXvalues, int[] Y, int nYValues) throws Exception 
   {
	  // Computes the joint entropy directly from the cell counts instead of through the chain
	  // rule.
	  int[][] cXY = contingencyTable(X, nXvalues, Y, nYValues);
	    
	  return jointEntropy(cXY);
   }
      
   public static double jointEntropy(int[][] cXY) throws Exception {
         
      double entropySum = 0;
      int totalCount = count(cXY);

      for (int i = 0; i < cXY.length; i++) {

        for (int j = 0; j < cXY[i].length; j++) {
              
           // Cells become probabilities before xlogx, unlike the count-based entropy methods, so
           // no final division by the total is needed.
           double prob = (double) cXY[i][j] / totalCount;
              
           entropySum += MathUtils.xlogx(prob); 
        }
      }

      // Converts the natural-log sum to bits.
      entropySum /= NumericConstant.LN2;
      return -entropySum;  
   }
      
   
   /**
    * Note the argument order: x becomes the table rows and y the columns, so this returns the
    * entropy of y given x.
    */
   public static double conditionalEntropy(int[] y, int nyvalues, int[] x, int nxvalues) {
      
      int [][] ctable = contingencyTable(x, nxvalues, y, nyvalues);
      
      return entropyConditionedOnRows(ctable);
   }
   
	/**
	 * Calculates the entropy of the columns of a contingency table
	 * conditioned on its rows.
	 */
    public static double entropyConditionedOnRows(double[][] ctable)
    {
      double returnValue = 0, sumForRow, total = 0;

      for (int i = 0; i < ctable.length; i++)
      {
        sumForRow = 0;
        
        for (int j = 0; j < ctable[0].length; j++)
        {
          returnValue += MathUtils.xlogx(ctable[i][j]);
          sumForRow += ctable[i][j];
        }
        
        returnValue += -MathUtils.xlogx(sumForRow);
        total += sumForRow;
      }

      if (MathUtils.eq(total, 0.0))
      {
        return 0;
      }
      
      return -returnValue / (total * Math.log(2));
    }
   
   public static double normalizedSymmetricalUncertainty(int[] x, int nxvalues, int[] y, int nyvalues)
   {
	   int[][] ctable = contingencyTable(x, nxvalues, y, nyvalues);
	   
	   return normalizedSymmetricalUncertainty(ctable);
   }
   
   public static double normalizedSymmetricalUncertainty(int[][] ctable)
   {
	   double total = 0, columnEntropy = 0, rowEntropy = 0,
			   entropyConditionedOnRows = 0, infoGain = 0;
	   double sumForColumn, sumForRow;

	      //Find out the entropy over the entire data set
	      for (int i = 0; i < ctable[0].length; i++)
	      { 
	        sumForColumn = 0;
	        
	        for (int j = 0; j < ctable.length; j++)
	        {
	          sumForColumn += ctable[j][i];
	        }

	        columnEntropy += MathUtils.xlogx(sumForColumn);
	        total += sumForColumn;
	      }

	      // The row loop below does not accumulate total; it relies on the value from this column
	      // pass.
	      columnEntropy -= MathUtils.xlogx(total);
	      
	      //Find out the entropy within the rows
	      for (int i = 0; i < ctable.length; i++)
	      {
	        sumForRow = 0;
	        
	        for (int j = 0; j < ctable[0].length; j++)
	        {
	          sumForRow += ctable[i][j];
	          entropyConditionedOnRows += MathUtils.xlogx(ctable[i][j]);
	        }

	       rowEntropy += MathUtils.xlogx(sumForRow);
	      }
	      entropyConditionedOnRows -= rowEntropy;
	      rowEntropy -= MathUtils.xlogx(total);
	      
	      infoGain = columnEntropy - entropyConditionedOnRows;

	      // Returns 0 when either margin has zero entropy, which would otherwise make the
	      // denominator zero.
	      if ((MathUtils.eq(columnEntropy, 0.0)) || (MathUtils.eq(rowEntropy, 0.0))) {
	        return 0.0;
	      }
	      // The three sums are entropies scaled by -total·ln 2. Under the square root the scale
	      // keeps its magnitude but loses its sign, so infoGain is negated to match.
	      return -infoGain / Math.sqrt(columnEntropy * rowEntropy);
   }
  
   public static double symmetricalUncertainty(int[] x, int nxvalues, int[] y, int nyvalues)
   {
	   int[][] ctable = contingencyTable(x, nxvalues, y, nyvalues);
	   
	   return symmetricalUncertainty(ctable);
   }
      
   public static double symmetricalUncertainty(double[][] ctable)
   {
	   double total = 0, columnEntropy = 0, rowEntropy = 0,
			   entropyConditionedOnRows = 0, infoGain = 0;
	   double sumForColumn, sumForRow;

      //Find out the entropy over the entire data set
      for (int i = 0; i < ctable[0].length; i++)
      { 
        sumForColumn = 0;
        
        for (int j = 0; j < ctable.length; j++)
        {
          sumForColumn += ctable[j][i];
        }

        columnEntropy += MathUtils.xlogx(sumForColumn); 
        total += sumForColumn;
      }

      // The three entropies are kept as unnormalised count sums. When xlogx is v·ln v they share
      // the factor −total·ln 2, which cancels in the final ratio, so no division by total is
      // needed.
      columnEntropy -= MathUtils.xlogx(total);
      
      //Find out the entropy within the rows
      for (int i = 0; i < ctable.length; i++)
      {
        sumForRow = 0;
        
        for (int j = 0; j < ctable[0].length; j++)
        {
          sumForRow += ctable[i][j];
          entropyConditionedOnRows += MathUtils.xlogx(ctable[i][j]);
        }

       rowEntropy += MathUtils.xlogx(sumForRow);
      }
      entropyConditionedOnRows -= rowEntropy;
      rowEntropy -= MathUtils.xlogx(total);
      
      infoGain = columnEntropy - entropyConditionedOnRows;

      // A zero margin entropy means one variable is constant. Returning 0 avoids dividing by a
      // zero or near-zero sum.
      if ((MathUtils.eq(columnEntropy, 0.0)) || (MathUtils.eq(rowEntropy, 0.0))) {

        return 0.0;
      }
      
      return 2.0 * (infoGain / (columnEntropy + rowEntropy));
   }
   
   public static double symmetricalUncertainty(int[][] ctable)
   {
	   double total = 0, columnEntropy = 0, rowEntropy = 0,
			   entropyConditionedOnRows = 0, infoGain = 0;
	   double sumForColumn, sumForRow;

      //Find out the entropy over the entire data set
      for (int i = 0; i < ctable[0].length; i++)
      { 
        sumForColumn = 0;
        
        for (int j = 0; j < ctable.length; j++)
        {
          sumForColumn += ctable[j][i];
        }

        columnEntropy += MathUtils.xlogx(sumForColumn); 
        total += sumForColumn;
      }

      columnEntropy -= MathUtils.xlogx(total);
      
      //Find out the entropy within the rows
      for (int i = 0; i < ctable.length; i++)
      {
        sumForRow = 0;
        
        for (int j = 0; j < ctable[0].length; j++)
        {
          sumForRow += ctable[i][j];
          entropyConditionedOnRows += MathUtils.xlogx(ctable[i][j]);
        }

       rowEntropy += MathUtils.xlogx(sumForRow);
      }
      entropyConditionedOnRows -= rowEntropy;
      rowEntropy -= MathUtils.xlogx(total);
      
      infoGain = columnEntropy - entropyConditionedOnRows;

      if ((MathUtils.eq(columnEntropy, 0.0)) || (MathUtils.eq(rowEntropy, 0.0))) {

        return 0.0;
      }
      
      return 2.0 * (infoGain / (columnEntropy + rowEntropy));
   }
   
   /**
    * Unlike the other overloads this is an instance method, so it needs a StatUtils object. Column
    * totals here come from the transposed table.
    */
   public double symmetricalUncertainty2(double[][] ctable)
   {
	   double total = 0, columnEntropy = 0, rowEntropy = 0,
			   entropyConditionedOnRows = 0, infoGain = 0;
	   double sumForColumn, sumForRow;

  double[][] tctable = MatrixUtils.transpose(ctable);

      //Find out the entropy over the entire data set
       for (int i = 0; i < tctable.length; i++)
      { 

        sumForColumn = sum(tctable[i]);

        columnEntropy += MathUtils.xlogx(sumForColumn); 
        total += sumForColumn;
      }

      columnEntropy -= MathUtils.xlogx(total);
      //Find out the entropy within the rows
      for (int i = 0; i < ctable.length; i++)
      {
        sumForRow = 0;
        
        for (int j = 0; j < ctable[0].length; j++)
        {
          sumForRow += ctable[i][j];
          entropyConditionedOnRows += MathUtils.xlogx(ctable[i][j]);
        }

       rowEntropy += MathUtils.xlogx(sumForRow);
      }
      entropyConditionedOnRows -= rowEntropy;
      rowEntropy -= MathUtils.xlogx(total);
      
      infoGain = columnEntropy - entropyConditionedOnRows;

      if ((MathUtils.eq(columnEntropy, 0.0)) || (MathUtils.eq(rowEntropy, 0.0))) {

        return 0.0;
      }
      
      return 2.0 * (infoGain / (columnEntropy + rowEntropy));
   }
      
   public static double mutualInformation(int[] x, int nxvalues, int[] y, int nyvalues)
   {
      //Entropy of X - Entropy of X | Y
	   int[] histogram = histogram(x, nxvalues);
	   
      // H(X) − H(X | Y). Values of both arrays must lie in 0..n−1 for their value counts.
      return entropy(histogram) - conditionalEntropy(x, nxvalues, y, nyvalues);
   }   
   
  /**
   * calculates the sampleVariance column of a datasets with
   * the following structure points[points][coordinates]
   */
  public static double[] sampleVarianceColumn(double[][] points, List<Integer> indices)
  {
	  double[] mean = meanColumn(points, indices);
	  double[] sum = new double[mean.length];
	  Arrays.fill(sum, 0);
	  double v;
	  
	  for (int i = 0; i < indices.size(); i++)
	  {
		  int index = indices.get(i);
		  for (int c = 0; c < points[index].length; c++)
		  {
			  v = points[index][c] - mean[c];
			  sum[c] += v * v; 
		  }
	  }
	  
	  // Divisor is the selected row count minus one, so a single index gives NaN.
	  double num = indices.size() - 1;
	  for (int e = 0; e < mean.length; e++)
		  sum[e] /= num;

	  return sum;
  } 
  
  /**
   * calculates the mean column of a datasets with
   * the following structure points[points][coordinates]
   */
  public static double[] meanColumn(double[][] data, List<Integer> indices)
  {
	  // Only the rows named by indices contribute, and a repeated index counts each time. Empty
	  // indices give 0/0 = NaN.
	  double[] mean = new double[data[0].length];
	  Arrays.fill(mean, 0);
	  
	  for (int r = 0; r < indices.size(); r++)
	  {
		  int index = indices.get(r);
		  for (int c = 0; c < data[index].length; c++)
			  mean[c] += data[index][c];
	  }

	  for (int e = 0; e < mean.length; e++)
	  {
		  mean[e] /= indices.size(); 
	  }
	 
	  return mean;
  }
  
  /**
   * calculates the mean column of a datasets with
   * the following structure points[points][coordinates]
   */
  public static double[] meanColumn(double[][] data, int[] indices)
  {
	  double[] mean = new double[data[0].length];
	  Arrays.fill(mean, 0);
	  
	  for (int r = 0; r < indices.length; r++)
	  {
		  int index = indices[r];
		  for (int c = 0; c < data[index].length; c++)
			  mean[c] += data[index][c];
	  }

	  for (int e = 0; e < mean.length; e++)
	  {
		  mean[e] /= indices.length; 
	  }
	 
	  return mean;
  }
  
  public static double[] sampleVarianceColumn(double[][] points, int[] indices)
  {
	  double[] mean = meanColumn(points, indices);
	  double[] sum = new double[mean.length];
	  Arrays.fill(sum, 0);
	  double v;
	  
	  for (int i = 0; i < indices.length; i++)
	  {
		  int index = indices[i];
		  for (int c = 0; c < points[index].length; c++)
		  {
			  v = points[index][c] - mean[c];
			  sum[c] += v * v; 
		  }
	  }
	  
	  double num = indices.length - 1;
	  for (int e = 0; e < mean.length; e++)
		  sum[e] /= num;

	  return sum;
  } 
  
  public static double[] sampleVarianceColumn(double[][] points, double[] mean)
  {
	  double[] sum = new double[mean.length];
	  Arrays.fill(sum, 0);
	  double v;
	  
	  for (int i = 0; i < points.length; i++)
	  {
		  for (int c = 0; c < points[i].length; c++)
		  {
			  v = points[i][c] - mean[c];
			  sum[c] += v * v; 
		  }
	  }
	  
	  // The supplied mean is used as given. The divisor is the row count minus one.
	  double num = points.length - 1;
	  for (int e = 0; e < mean.length; e++)
		  sum[e] /= num;

	  return sum;
  }

	/**
	 * creates a dataset in A based on concatenations of X and Y
	 * and returns the number of different pairs.
	 */
	private static int concatenateFeatures(int[] X, int[] Y, int[] A)
	{
		// Each distinct (X, Y) pair gets a dense code in order of first appearance. The codes
		// therefore run from 0 to the returned count minus one and can serve directly as histogram
		// bins. For X = {0, 1, 0} and Y = {2, 2, 2}, A becomes {0, 1, 0} and 2 is returned. A and
		// Y must each be at least as long as X.
		Map<String, Integer> values = new HashMap<>();
		String key;
		int index = 0;
		for (int i = 0; i < X.length; i++)
		{
			// The separator keeps pairs such as (1, 23) and (12, 3) apart; without it both would
			// give the same key.
			key = X[i] + "," + Y[i];
			if (!values.containsKey(key))
			{
				A[i] = index;
				values.put(key, index++);
			}
			else
				A[i] = values.get(key);
		}
		
		return values.size();
	}  
	
	/**
	 * Rows of tdataset are features and columns are samples. nvalues gives the value count of each
	 * row, and every value must lie in 0..nvalues−1.
	 */
	public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, int[] nvalues) throws Exception
	{
		if (nvalues.length == 1) 
        {
          // A single feature reduces to its plain entropy, and two features reduce to their joint
          // entropy.
          return StatUtils.entropy(StatUtils.histogram(tdataset[0], nvalues[0]));
        }
        if (nvalues.length == 2) {

          return StatUtils.jointEntropy(tdataset[0], nvalues[0], tdataset[1], nvalues[1]);
        }
        // Starts from the joint entropy of the first two rows. By the chain rule each further row
        // then adds its entropy conditioned on the combined code of all rows before it.
        double sumMJE = StatUtils.jointEntropy(tdataset[0], nvalues[0], tdataset[1], nvalues[1]);
        //First concatenate the first two for the rest
        int[] XY = new int[tdataset[0].length];
        int nXY = concatenateFeatures(tdataset[0],
                tdataset[1], XY);
        //Then do the rest
        for (int j = 2; j < tdataset.length; j++) 
        {
          sumMJE += StatUtils.conditionalEntropy(tdataset[j], nvalues[j], XY, nXY);
          int[] A = new int[XY.length];
          // The pair code becomes the new combined code, and its distinct-pair count becomes the
          // bin count for the next call, so the codes always fit the histogram.
          nXY = concatenateFeatures(tdataset[j], XY, A);
          XY = A.clone();
        }
        return sumMJE;
	}
	
	/**
	 * Same as the overload above, restricted to the rows listed in features, in that order.
	 * nvalues is still indexed by row number, not by position in features.
	 */
	public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, int[] nvalues, int[] features) throws Exception
	{
		if (features.length == 1) 
        {
			int feature = features[0];
			return StatUtils.entropy(StatUtils.histogram(tdataset[feature], nvalues[feature]));
        }
        if (features.length == 2) 
        {
            int feature1 = features[0];
            int feature2 = features[1];
          return StatUtils.jointEntropy(tdataset[feature1], nvalues[feature1], tdataset[feature2], nvalues[feature2]);
        }
            int feature1 = features[0];
            int feature2 = features[1];
        double sumMJE = StatUtils.jointEntropy(tdataset[feature1], nvalues[feature1], tdataset[feature2], nvalues[feature2]);
        //First concatenate the first two for the rest
        int[] XY = new int[tdataset[0].length];
        int nXY = concatenateFeatures(tdataset[feature1],
                tdataset[feature2], XY);
        //Then do the rest
        
        for (int j = 2; j < features.length; j++) 
        {
        	int featurej = features[j];
          sumMJE += StatUtils.conditionalEntropy(tdataset[featurej], nvalues[featurej], XY, nXY);
          int[] A = new int[XY.length];
          nXY = concatenateFeatures(tdataset[featurej], XY, A);
          XY = A.clone();
        }
        return sumMJE;
	}
	
	/**
	 * Same accumulation as the two-argument overload, plus a final term, the entropy of Y
	 * conditioned on the combined code of all rows. Y needs one value per sample, because the code
	 * arrays are sized from Y.length.
	 */
	public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, int[] nvalues, int[] Y, int nvaluesY) throws Exception
	{
		if (nvalues.length == 1) 
        {
          return StatUtils.jointEntropy(tdataset[0], nvalues[0], Y, nvaluesY);
        }
        if (nvalues.length == 2) 
        {
            double je = StatUtils.jointEntropy(tdataset[0], nvalues[0], tdataset[1], nvalues[1]);
            int[] XY = new int[Y.length];
            int nXY = concatenateFeatures(tdataset[0],
                    tdataset[1], XY);
            return je + StatUtils.conditionalEntropy(Y, nvaluesY, XY, nXY);
        }
        double sumMJE = StatUtils.jointEntropy(tdataset[0], nvalues[0], tdataset[1], nvalues[1]);
        //First concatenate the first two for the rest
        int[] XY = new int[Y.length];
        int nXY = concatenateFeatures(tdataset[0],
                tdataset[1], XY);
        //Then do the rest
        for (int j = 2; j < tdataset.length; j++) 
        {
          sumMJE += StatUtils.conditionalEntropy(tdataset[j], nvalues[j], XY, nXY);
          int[] A = new int[Y.length];
          nXY = concatenateFeatures(tdataset[j], XY, A);
          XY = A.clone();
        }
        sumMJE += StatUtils.conditionalEntropy(Y, nvaluesY, XY, nXY);
        return sumMJE;
	}

	/**
	 * Feature-subset form of the overload above. The final term conditions Y on the combined code
	 * of the listed rows only.
	 */
	public static double multivariateJointEntropyForRowFeatures(int[][] tdataset, int[] nvalues, int[] features,
			int[] Y, int nvaluesY) throws Exception
	{
		if (features.length == 1) 
        {
			int feature = features[0];
			return StatUtils.jointEntropy(tdataset[feature], nvalues[feature], Y, nvaluesY);
        }
        if (features.length == 2)
        {
        	int feature1 = features[0];
        	int feature2 = features[1];
            double je = StatUtils.jointEntropy(tdataset[feature1], nvalues[feature1], tdataset[feature2], nvalues[feature2]);
            int[] XY = new int[Y.length];
            int nXY = concatenateFeatures(tdataset[feature1],
                    tdataset[feature2], XY);
            return je + StatUtils.conditionalEntropy(Y, nvaluesY, XY, nXY);
        }
    	int feature1 = features[0];
    	int feature2 = features[1];
        double sumMJE = StatUtils.jointEntropy(tdataset[feature1], nvalues[feature1], tdataset[feature2], nvalues[feature2]);
        //First concatenate the first two for the rest
        int[] XY = new int[Y.length];
        int nXY = concatenateFeatures(tdataset[feature1],
        		tdataset[feature2], XY);
        //Then do the rest
        for (int j = 2; j < features.length; j++) 
        {
        	int featurej = features[j];
          sumMJE += StatUtils.conditionalEntropy(tdataset[featurej], nvalues[featurej], XY, nXY);
          int[] A = new int[Y.length];
          nXY = concatenateFeatures(tdataset[featurej], XY, A);
          XY = A.clone();
        }
        sumMJE += StatUtils.conditionalEntropy(Y, nvaluesY, XY, nXY);
        return sumMJE;
	}
	
	/**
	 * Calculates the symmetrical uncertainty between the given features
	 * and the target feature of tdata.
	 */
	public static double multivariateSymmetricalUncertainty(int[][] tdata, int[] nvalues, int[] features, int feature) throws Exception
	{
		double HY = StatUtils.entropy(StatUtils.histogram(tdata[feature], nvalues[feature]));
	
		double HX1n = multivariateJointEntropyForRowFeatures(tdata, nvalues, features);
		double HX1nY = multivariateJointEntropyForRowFeatures(tdata, nvalues, features, tdata[feature], nvalues[feature]);
		
		// HX1n + HY − HX1nY is the mutual information between the feature set and the target.
		// Doubling it over HX1n + HY gives symmetrical uncertainty. When both entropies are zero
		// the division is 0/0 and yields NaN.
		double num = HX1n + HY - HX1nY;
		double den = HX1n + HY;
		
		return 2 * num / den;
	}

	/**
	 * Calculates the symmetrical uncertainty between the given features
	 * and the target values YY.
	 */
	public static double multivariateSymmetricalUncertainty(int[][] tdata, int[] nvalues, int[] features, int[] YY, int nvaluesY) throws Exception
	{
		double HY = StatUtils.entropy(StatUtils.histogram(YY, nvaluesY));
	
		double HX1n = multivariateJointEntropyForRowFeatures(tdata, nvalues, features);
		double HX1nY = multivariateJointEntropyForRowFeatures(tdata, nvalues, features, YY, nvaluesY);
		
		// Same formula as the overload above, with the target passed as a separate array instead
		// of a row of tdata.
		double num = HX1n + HY - HX1nY;
		double den = HX1n + HY;
		
		return 2 * num / den;
	}
     
  /**
   * calculates the mean column of a datasets with
   * the following structure points[points][coordinates]
   */
  public static double[] columnMean(double[][] data)
  {
	  double[] mean = new double[data[0].length];
	  Arrays.fill(mean, 0);
	  
	  for (int r = 0; r < data.length; r++)
	  {
		  for (int c = 0; c < data[r].length; c++)
			  mean[c] += data[r][c];
	  }

	  for (int e = 0; e < mean.length; e++)
	  {
		  mean[e] /= data.length; 
	  }
	 
	  return mean;
  }
  
	/**
	 * Finds the covariance between two arrays x and y, bounded between (and including elements up to)
	 * the first and last indices specified. Covariance measures how much
	 * two variables change together. 
	 */
	public static double covariance(double[] xvals, double[] yvals, int first, int last)
	{
		double xmean = mean(xvals, first, last);
		double ymean = mean(yvals, first, last);
		double sum = 0;
		
		for (int i = first; i < last; i++)
		{
			double xv = xvals[i] - xmean;
			double yv = yvals[i] - ymean;
			sum += xv * yv;
		}
		
		double num = last - (double) first - 1;
		double covariance = sum / num;

		return covariance;
	}
	
	/**
	 * Finds the covariance between two arrays x and y.
	 * Covariance measures how much two variables change together. 
	 */
	public static double covariance(double[] xvals, double[] yvals, double xmean, double ymean)
	{
		// The supplied means are used as given over the whole array.
		return covariance(xvals, yvals, xmean, ymean, 0, xvals.length);
	}
	  
	/**
	 * calculates the sample covariance matrix of a dataset with
	 * the following structure data[points][coordinates]
	 */
	public static double[][] sampleCovarianceMatrix(double[][] data)
	{
		// Transposed so that each row holds one coordinate across all points.
		data = MatrixUtils.transpose(data);
		int dim = data.length;
		double[][] cov = new double[dim][dim];
		double[] mean = rowMean(data);
		for (int r = 0; r < dim; r++)
		{
			// Only the lower triangle is computed and then mirrored, so the matrix is symmetric by
			// construction. The diagonal holds each coordinate's sample variance with divisor n −
			// 1.
			for (int c = 0; c < r; c++)
			{
				cov[r][c] = cov[c][r] = covariance(data[r], data[c], mean[r], mean[c]);
			}
			cov[r][r] = covariance(data[r], data[r], mean[r], mean[r]);
		}
		
		return cov;
	} 
	
	/**
	 * Finds the covariance between two arrays x and y, bounded between (and including elements up to)
	 * the first and last indices specified. Covariance measures how much
	 * two variables change together. 
	 */
	public static double covariance(double[] xvals, double[] yvals, double xmean, double ymean, int first, int last)
	{
		double sum = 0;
		
		for (int i = first; i < last; i++)
		{
			double xv = xvals[i] - xmean;
			double yv = yvals[i] - ymean;
			sum += xv * yv;
		}
		
		// Range runs from first to last exclusive, with divisor count − 1. A single point gives
		// 0/0 = NaN.
		double num = last - first - 1;
		double covariance = sum / num;

		return covariance;
	}
	
	public static double centralMoment(double[] xvals, double[] yvals, double xmean, double ymean)
	{
		double sum = 0;
		
		for (int i = 0; i < xvals.length; i++)
		{
			double xv = xvals[i] - xmean;
			double yv = yvals[i] - ymean;
			sum += xv * yv;
		}
		
		// Divides by n, unlike covariance, which divides by n − 1.
		double centralMoment = sum / xvals.length;

		return centralMoment;
	}
	
	
	public static double centralMoment(double[] xvals, double[] yvals, double[] weights, double xmean, double ymean)
	{
		double sum = 0;
		
		for (int i = 0; i < xvals.length; i++)
		{
			double xv = xvals[i] - xmean;
			double yv = yvals[i] - ymean;
			sum += weights[i] * xv * yv;
		}
		
		// The weighted sum is divided by the point count, not by the total weight.
		double centralMoment = sum / xvals.length;

		return centralMoment;
	}
	
	/**
	 * Finds the covariance between two columns of data, bounded between (and including elements up to)
	 * the first and last indices specified. Covariance measures how much
	 * two variables change together. 
	 */
	public static double columnsCovariance(double[][] data, int col1, int col2, double xmean, double ymean, int first, int last)
	{
		double sum = 0;
		
		for (int i = first; i < last; i++)
		{
			double xv = data[i][col1] - xmean;
			double yv = data[i][col2] - ymean;
			sum += xv * yv;
		}
		
		double num = last - (double) first - 1;
		double covariance = sum / num;

		return covariance;
	}
	
	/**
	 * Finds the covariance between two columns of data.
	 * Covariance measures how much two variables change together. 
	 */
	public static double columnsCovariance(double[][] data, int col1, int col2, double xmean, double ymean)
	{
		// Covers all rows. col1 and col2 are column indexes of each row.
		return columnsCovariance(data, col1, col2, xmean, ymean, 0, data.length);
	}
	
	
	/**
	 * Finds the covariance between two arrays x and y.
	 * Covariance measures how much two variables change together. 
	 */
	public static double covariance(double[] xvals, double[] yvals)
	{
		return covariance(xvals, yvals, 0, xvals.length);
	}
        
	public static double mean(double mean1, int n1, double mean2, int n2) 
	{
	    // Running-mean form of the count-weighted average of two means. With mean 2 over 2 points
	    // and mean 5 over 1 point: 2 + 1·(5 − 2)/3 = 3, which equals (2 + 2 + 5)/3.
	    double mean = mean1 + n2 * (mean2 - mean1) / (n1 + n2);
	    
	    return mean;
	}

	/**
	 * The second part comes as raw arrays, and its co-moment is computed here about meanu2 and
	 * meanv2. The merge only holds when these are the means of u2 and v2 themselves.
	 */
	public static double sumOfSquares(double c2r1, double meanu1, double meanv1, int n1, double[] u2, double[] v2, double meanu2, double meanv2) 
	{
		double n2 = u2.length;
	    double c2r2 = sumOfSquares(u2, v2, meanu2, meanv2);
	    double deltau = meanu2 - meanu1;
	    double deltav = meanv2 - meanv1;
	    double dn1 = n1;
	    
	    // Merges the co-moment sums of two disjoint parts without revisiting the first part: C =
	    // C1 + C2 + n1·n2·Δu·Δv/(n1+n2), where Δ is the difference of the part means. For u = v =
	    // {0} merged with u = v = {2} this gives 0 + 0 + 1·1·2·2/2 = 2, the same as summing
	    // (−1)(−1) + (1)(1) about the joint mean 1.
	    return c2r1 + c2r2 + n2 * dn1 * deltau * deltav / (n2 + dn1);
	  }

	/**
	 * Same merge as the overload above, but the second part is already reduced to its count nu2
	 * and its co-moment ss2.
	 */
	public static double sumOfSquares(double c2r1, double meanu1, double meanv1, int n1, int nu2, double ss2, double meanu2, double meanv2) 
	{
		double n2 = nu2;
	    double c2r2 = ss2;
	    double deltau = meanu2 - meanu1;
	    double deltav = meanv2 - meanv1;
	    double dn1 = n1;
	    
	    return c2r1 + c2r2 + n2 * dn1 * deltau * deltav / (n2 + dn1);
	  }       
}
