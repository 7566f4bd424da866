package upo.jcu.math.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * 2x2 confusion matrix for binary classification tasks.
 * <p>
 * For the purpose of this implementation, the labels <code>positive</code> and
 * <code>negative</code> are used to treat this matrix as a binary-classification setting. 
 * </p>
 * <p>
 * Note: for efficient computation purposes, the values parameter is not represented. So, this matrix assumes that all \( 2 \) values that
 * the \( Y \) variable can take appear in the data. 
 * </p>
 * 
 * @see ConfusionMatrix
 *
 * @param <L> the type variable. This is the type of the labels 
 */
public class BinaryConfusionMatrix<L> extends ConfusionMatrix<L> {
	/**
	 * The value of the \(Y\) variable representing the <code>negative</code> label
	 */
	private int negativeLabelIndex = 0;
	/**
	 * The value of the \(Y\) variable representing the <code>positive</code> label
	 */
	private int positiveLabelIndex = 1;
	
	/**
	 * Constructs the instance.
	 * <p>
	 * The contingency table is computed from the true labels and the predicted labels passed, see 
	 * {@link StatUtils#contingencyTable(Object[], Object[], Map)}
	 * </p>
	 * @param pred the predicted (expected) labels
	 * @param labels the true labels
	 * @param negative the negative label 
	 * @see ConfusionMatrix#ConfusionMatrix(Object[], Object[])
	 */
	public BinaryConfusionMatrix(L[] pred, L[] labels, L negative) {
		// Indices come from first appearance across labels and pred, so the negative label may
		// receive index 0 or 1.
		super.initialize(pred, labels);
		// The negative label must appear in labels or pred; otherwise get returns null and
		// intValue() throws NullPointerException.
		negativeLabelIndex = labelsMapping.get(negative).intValue();
		// Positive is the other index: any nonzero negative index gives positive 0, e.g. negative
		// 1 gives positive 0.
		if (negativeLabelIndex == 0) {
			positiveLabelIndex = 1;
		} else {
			positiveLabelIndex = 0;
		}
	}
	
	/**
	 * Constructs the instance
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row correponds to the \( i \)-th example (see {@link #initialize(double[][], int[])})
	 * @param labels the set of \(N\) labels
	 * @param map the mapping of labels to indices. This map indicates the range of values that the \( Y \) variable can take
	 * @param negative the negative label 
	 * @see ConfusionMatrix#ConfusionMatrix(double[][], Object[], Map)
	 */
	public BinaryConfusionMatrix(double[][] pred, L[] labels, Map<L, Integer> map, L negative) {
		super(pred, labels, map);
		// The lookup uses the caller's map, which the superclass keeps as labelsMapping. A negative
		// label absent from map throws NullPointerException.
		negativeLabelIndex = map.get(negative).intValue();
		if (negativeLabelIndex == 0) {
			positiveLabelIndex = 1;
		} else {
			positiveLabelIndex = 0;
		}

	}
	
	/**
	 * Constructs the instance
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row correponds to the \( i \)-th example (see {@link #initialize(double[][], int[])})
	 * @param labels the set of \(N\) labels
	 * @param map the mapping of labels to indices. This map indicates the range of values that the \( Y \) variable can take
	 * @param negative the negative label 
	 * @see ConfusionMatrix#ConfusionMatrix(double[][], int[], Map)
	 */
	public BinaryConfusionMatrix(double[][] pred, int[] labels, Map<L, Integer> map, L negative) {
		super(pred, labels, map);
		// The labels are already indices, so map serves here only to find the negative index.
		negativeLabelIndex = map.get(negative).intValue();
		if (negativeLabelIndex == 0) {
			positiveLabelIndex = 1;
		} else {
			positiveLabelIndex = 0;
		}
	}
	
	/**
	 * Constructs the instance
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row corresponds to the \( i \)-th example (see {@link #initialize(double[][], int[])})
	 * @param labels the set of \(N\) labels
	 * @param neg the value to be treated as <code>negative</code>. This value is an index into the <code>pred</code> vectors
	 * @see ConfusionMatrix#ConfusionMatrix(double[][], int[])
	 */
	public BinaryConfusionMatrix(double[][] pred, int[] labels, int neg) {
		// neg is used unchecked as a row and column index; the table width is the column count of
		// pred, and both mappings end up as empty maps.
		super(pred, labels);
		negativeLabelIndex = neg;
		if (neg == 0) {
			positiveLabelIndex = 1;
		} else {
			positiveLabelIndex = 0;
		}
	}
	
	/**
	 * Constructs the instance
	 * <p>
	 * A direct 2x2 Contingency table is applied between the predicted labels and the true labels, see 
	 * {@link StatUtils#contingencyTable(int[], int[])}.
	 * </p>
	 * @param pred the predicted (expected) labels. These are categories expressed as sorted integers starting from zero, \(0,1,...,k\), \(k\) being the number of categories 
	 * @param labels the true labels. These are categories expressed as sorted integers starting from zero, \(0,1,...,k\), \(k\) being the number of categories
	 * @param neg the value to be treated as <code>negative</code>
	 * @see ConfusionMatrix#ConfusionMatrix(int[], int[])
	 */
	public BinaryConfusionMatrix(int[] pred, int[] labels, int neg) {
		// This path never assigns the mappings, so they stay null and positiveLabel() and
		// negativeLabel() return null.
		super(pred, labels);
		negativeLabelIndex = neg;
		if (neg == 0) {
			positiveLabelIndex = 1;
		} else {
			positiveLabelIndex = 0;
		}
	}

	/**
	 * This builds the table the same way as the (double[][], int[], int) constructor; the table
	 * width comes from the column count of pred's first row.
	 */
	public BinaryConfusionMatrix(double[][] pred, int[] lbs, int neg, int nvalues) {
		super(pred, lbs);
		negativeLabelIndex = neg;
		if (neg == 0) {
			positiveLabelIndex = 1;
		} else {
			positiveLabelIndex = 0;
		}
	}

	protected void initIndicesMapping(int neg, int pos) {
		// This assigns an empty HashMap, so positiveLabel() and negativeLabel() return null until
		// entries are added.
		this.indicesMapping = new HashMap<Integer, L>();
	}
	
	/**
	 * Gets the index of the value of the \( Y \) variable that represents the <code>positive<code> label
	 * @return the index of the value of the \( Y \) variable that represents the <code>positive<code> label
	 */
	public int positiveLabelIndex() {return this.positiveLabelIndex;}
	
	/**
	 * Gets the index of the value of the \( Y \) variable that represents the <code>negative<code> label
	 * @return  the index of the value of the \( Y \) variable that represents the <code>negative<code> label
	 */
	public int negativeLabelIndex() {return this.negativeLabelIndex;}
	
	/**
	 * Gets the label of the <code>positive<code> label or <code>null</code> if the mapping indices-to-labels is not available
	 * @return the label of the <code>positive<code> label or <code>null</code> if the mapping indices-to-labels is not available
	 */
	public L positiveLabel() {return (indicesMapping==null) ? null : indicesMapping.get(positiveLabelIndex);}
	
	/**
	 * Gets the label of the <code>negative<code> label or <code>null</code> if the mapping indices-to-labels is not available
	 * @return the label of the <code>negative<code> label or <code>null</code> if the mapping indices-to-labels is not available
	 */
	public L negativeLabel() {return (indicesMapping==null) ? null : indicesMapping.get(negativeLabelIndex);}
	
	/**
	 * Gets the number of true positives. That is, the number of cases where the <code>positive</code> label indicator was predicted as positive and
	 * was indeed positive
	 * @return the number of true positives
	 */
	public int truePositives() {return super.getValue(positiveLabelIndex, positiveLabelIndex);}
	/**
	 * Gets the number of false positives. That is, the number of cases where the <code>positive</code> label indicator was predicted as positive but actually was
	 * negative
	 * @return the the number of false positives
	 */
	public int falsePositives() {return super.getValue(positiveLabelIndex, negativeLabelIndex);} 
	/**
	 * Gets the number of true negatives. That is, cases where the <code>negative</code> label indicator was predicted as negative and actually was indeed negative 
	 * @return the number of true negatives
	 */
	public int trueNegatives() {return super.getValue(negativeLabelIndex, negativeLabelIndex);}
	/**
	 * Gets the number of false negatives. That is, cases where the <code>negative</code> label indicator was predicted as negative but actually was positive
	 * @return the number of false negatives
	 */
	public int falseNegatives() {return super.getValue(negativeLabelIndex, positiveLabelIndex);}
	
	/**
	 * @return A compact representation of this matrix, for example:<br>
	 * 
	 * <code>
	 * <pre>
	 * ===Confusion matrix===
	 *	map
	 *		type	label	index:
	 *			'positive'  1	    1	
	 *			'negative'   thirty	    0	
	 * prediction\class
	 * 100,200
	 * 100,300
	 * </pre>
	 * </code>
	 * 
	 */
	public String toString() {
		// Rows and columns are printed positive first, then negative, whichever of them is index
		// 0; with negative index 0 the first line is [1][1],[1][0].
		StringBuilder sb = new StringBuilder("prediction\\class\n");
		StringBuilder sb2 = new StringBuilder("===Confusion matrix===\nmap\n\ttype\tlabel\tindex:\n");
		// mapping positive...negative
		if (this.indicesMapping!=null) {
			// An empty but non-null mapping still prints this section, with null for each label.
			sb2.append("\t'positive'  "+indicesMapping.get(positiveLabelIndex)+"\t    "+this.positiveLabelIndex+"\n");
			sb2.append("\t'negative'  "+indicesMapping.get(negativeLabelIndex)+"\t    "+this.negativeLabelIndex+"\n");
		}
		// write the matrix
		sb.append(this.confusionMatrix[positiveLabelIndex][positiveLabelIndex]+","+this.confusionMatrix[positiveLabelIndex][negativeLabelIndex]+"\n");
		sb.append(this.confusionMatrix[negativeLabelIndex][positiveLabelIndex]+","+this.confusionMatrix[negativeLabelIndex][negativeLabelIndex]+"\n");
		// The mapping section precedes the matrix.
		sb2.append(sb.toString());
		return sb2.toString();
	}



	public static void testString() throws Exception {
		String[] labels =  {"a","a","b","a","b","b","a","b","b","b"};
		String[] pred = {"b","a","b","a","b","b","a","b","b","b"};
		int[] ilabels = {0,0,1,0,1,1,0,1,1,1};
		int[] ipred = {1,0,1,0,1,1,0,1,1,1};
		
		// labels[0] "a" gets index 0, then pred[0] "b" gets 1, so negative "b" is index 1 and
		// positive "a" is index 0.
		BinaryConfusionMatrix<String> cm = new BinaryConfusionMatrix<String>(pred, labels, "b");
		
		System.out.println(cm);
		System.out.println("==========");
	}

	public static void testInt() throws Exception {
		String[] labels =  {"a","a","b","a","b","b","a","b","b","b"};
		String[] pred = {"b","a","b","a","b","b","a","b","b","b"};
		int[] ilabels = {0,0,1,0,1,1,0,1,1,1};
		int[] ipred = {1,0,1,0,1,1,0,1,1,1};
		
		// Negative index 1 makes positive 0; the next line prints 1.
		BinaryConfusionMatrix<Integer> cm = new BinaryConfusionMatrix<Integer>(ipred, ilabels, 1);
		
		System.out.println(cm.negativeLabelIndex());
		System.out.println("==========");
	}


	/**
	 * Tests the implementation of this class
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Only testInt runs here; testString is not called.
		testInt();
	}

}
