package upo.jcu.math.stat;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import upo.jcu.math.MathUtils;

/**
 * 
 * <p>
 * If \(Y\) (the actual classification) takes one of N possible different values and \(\hat{Y}\) (the predicted classification) 
 * takes one of S possible different values, then a confusion matrix is a \(N \times S\) table whose cells contain the number of 
 * occurrences of all possible combinations of \(Y\) and \(\hat{Y}\). Normally we are interested only in the case when \(N=S\):
 * for instance a binary case with possible values \(0\) and \(1\) gives rise to \(4\) cells (counts): 
 * true positives (\(Y=1\) and \(\hat{Y}=1\), with total count denoted as TP), 
 * true negatives (\(Y=0\) and \(\hat{Y}=0\), with total count denoted as TN) and false positives, false negatives, respectively. 
 * The convention in this implementation is that the first dimension of the confusion matrix represents the predicted class (\(\hat{Y}\)), 
 * while the second dimension represents the actual class (\(Y\)).
 * <p><p>
 * This implementation is a general and non-optimal representation of the table.
 * </p><p>
 * @param <L> the type variable. This is the type of the labels</p>  
 */
public class ConfusionMatrix<L> implements Serializable {
	/**
	 * The state of the mappings depends on the construction path: initialize(L[], L[]) and
	 * initialize(L[], L[], int) populate them, the constructors given a map keep it, any other
	 * path through initialize(int[], int[], int) leaves them empty, and initialize(int[], int[])
	 * leaves them as they were.
	 */
	protected Map<L, Integer> labelsMapping = null;
	protected Map<Integer, L> indicesMapping = null;
	/**
	 * This stays null until an initialize method runs.
	 */
	protected int[][] confusionMatrix = null;

	
	/**
	 * This leaves every field null; a subclass using it must call an initialize method before
	 * getValue or toString, which read confusionMatrix directly.
	 */
	protected ConfusionMatrix() {
		// nothing
	}
	
	/**
	 * Constructs the instance.
	 * <p>
	 * The contingency table is computed from the true labels and the predicted labels passed, see 
	 * {@link StatUtils#contingencyTable(Object[], Object[], Map)}
	 * </p>
	 * @param pred the predicted (expected) labels
	 * @param labels the true labels
	 * 
	 * @see StatUtils#contingencyTable(Object[], Object[], Map)
	 * @see #initialize(Object[], Object[])
	 */
	public ConfusionMatrix(L[] pred, L[] labels) {
		initialize(pred, labels);
	}
	
	/**
	 * Constructs the instance
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row corresponds to the \( i \)-th example (see {@link #initialize(double[][], Object[])})
	 * @param labels the set of \(N\) labels
	 * @param map the mapping of labels to indices
	 * 
	 * @see #initialize(double[][], Object[])
	 */
	public ConfusionMatrix(double[][] pred, L[] labels, Map<L, Integer> map) {
		// The caller's map is stored as is and must be assigned before initialize, which reads
		// labelsMapping to translate labels. If two labels share an index, the one iterated last
		// wins in indicesMapping.
		labelsMapping = map;
		indicesMapping = new TreeMap<Integer, L>();
		Iterator<L> ite = map.keySet().iterator();
		while (ite.hasNext()) {
			L key = ite.next();
			int idx = map.get(key).intValue();
			indicesMapping.put(idx, key);
		}
		// This chain ends in initialize(int[], int[], int), which keeps both mappings set here.
		initialize(pred, labels);
	}
	
	/**
	 * Constructs the instance
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row correponds to the \( i \)-th example (see {@link #initialize(double[][], int[])})
	 * @param labels the set of \(N\) labels
	 * @param map the mapping of labels to indices
	 * @see #initialize(double[][], int[])
	 */
	public ConfusionMatrix(double[][] pred, int[] labels, Map<L, Integer> map) {
		labelsMapping = map;
		indicesMapping = new TreeMap<Integer, L>();
		Iterator<L> ite = map.keySet().iterator();
		while (ite.hasNext()) {
			L key = ite.next();
			int idx = map.get(key).intValue();
			indicesMapping.put(idx, key);
		}
		initialize(pred, labels);
	}
	
	/**
	 * Constructs the instance
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row correponds to the \( i \)-th example
	 * @param labels the set of \(N\) labels
	 * @see #initialize(double[][], int[])
	 */
	public ConfusionMatrix(double[][] pred, int[] labels) {
		// Both mappings end up as empty maps, not null.
		initialize(pred, labels);
	}
	
	/**
	 * Constructs the instance
	 * @param pred the predicted (expected) labels. These are categories expressed as sorted integers starting from 0
	 * @param labels the true labels. These are categories expressed as sorted integers starting from 0
	 * @see #initialize(int[], int[])
	 */
	public ConfusionMatrix(int[] pred, int[] labels) {
		// The mappings are never assigned on this path and stay null.
		initialize(pred, labels);
	}
	
	/**
	 * Initializes this confusion matrix object.
	 * <p>This method initializes this object by computing the contingency table between the truth labels and the predicted labels,
	 * see {@link StatUtils#contingencyTable(Object[], Object[])}.
	 * </p>
	 * <p>If more properties
	 * are required to initialize this object, override this method as required.</p>
	 * <p>It is assumed that \(N=S\) but not necessarily that \(X=Y\), being \(X\) the range of the predicted values, and
	 * \(Y\) the range of the true values</p> 
	 * <p>The range of values of the predicted values is defined by the <code>values</code> parameter, while the range of values of the true labels is defined by
	 * the <code>labels</code> parameter</p>
	 * 
	 * 
	 * @param pred the predicted (expected) labels
	 * @param labels the true labels
	 * @param nvalues the number of different values for the predicted variable \(\hat{Y}\) <b>and</b> the number of values for the truth variable variable \(Y\) 
	 */
	protected void initialize(L[] pred, L[] labels, int nvalues) {
		// internal mapping labels-to-ints
		this.labelsMapping = new TreeMap<L, Integer>();
		// Labels and predictions share one index sequence assigned by first appearance, with
		// labels[i] checked before pred[i]. Example: labels {"b","a","c"} with pred {"a","a","c"}
		// gives b=0, a=1, c=2. TreeMap keys need a natural ordering and must be non-null.
		this.indicesMapping = new TreeMap<Integer, L>();
		int idx=0;
		int[] ipred = new int[pred.length];
		int[] ilabels = new int[labels.length];
		// The loop runs over labels.length: a shorter pred throws ArrayIndexOutOfBoundsException,
		// and entries of pred beyond that length are never read, so they stay 0 in ipred.
		for (int i=0; i<labels.length; i++) { //labels
			if (!this.labelsMapping.containsKey(labels[i])) {
				this.labelsMapping.put(labels[i], idx);
				this.indicesMapping.put(idx, labels[i]);
				ilabels[i] = idx++;
			} else {
				ilabels[i] = this.labelsMapping.get(labels[i]);
			}
			if (!this.labelsMapping.containsKey(pred[i])) { //predictions
				this.labelsMapping.put(pred[i], idx);
				this.indicesMapping.put(idx, pred[i]);
				ipred[i] = idx++;
			} else {
				ipred[i] = this.labelsMapping.get(pred[i]);
			}
		}
		// The three-argument overload keeps the maps just built; nvalues sets both table
		// dimensions.
		initialize(ipred, ilabels, nvalues);
	}
	
	/**
	 * Initializes this confusion matrix object.
	 * <p>This method initializes this object by computing the contingency table between the truth labels and the predicted labels,
	 * see {@link StatUtils#contingencyTable(Object[], Object[], Map)}.
	 * </p>
	 * <p>The actual values (values) and true labels (labels) admited by this object as intermediate results to construct the contingency
	 * table are mapped to increasing integer values, which will be used as indices to the contingency table, see {@link #confusionMatrix}.</p>
	 * <p>For example, the first value \(x_1\) to be given as intermediate result is mapped to 0, the second value \(x_2\) is mapped to 1, etc.
	 * The mapping values-to-indices is stored in the <code>labelsMapping</code> map, while the mapping indices-to-values
	 * is stored in the <code>indicesMapping</code> map, both objects will be populated by this method. The number of distinct values that 
	 * can be taken by the actual variable and the 'true label' variable is stored in the <code>values</code> variable computed by pre-processing
	 * the predicted and true label data <code>pred</code> and <code>labels</code>.</p>
	 * <p>If more properties
	 * are required to initialize this object, override this method as required, invoking this method first as required.</p>
	 * <p>It is assumed that \(N=S\) but not necessarily that \(X=Y\), being \(X\) the range of the predicted values, and
	 * \(Y\) the range of the true values</p> 
	 * 
	 * 
	 * @param pred the predicted (expected) labels
	 * @param labels the true labels
	 */
	protected void initialize(L[] pred, L[] labels) {
		// Same mapping scheme as initialize(L[], L[], int).
		this.labelsMapping = new TreeMap<L, Integer>();
		this.indicesMapping = new TreeMap<Integer, L>();
		int idx=0;
		int[] ipred = new int[pred.length];
		int[] ilabels = new int[labels.length];
		for (int i=0; i<labels.length; i++) { //labels
			if (!this.labelsMapping.containsKey(labels[i])) {
				this.labelsMapping.put(labels[i], idx);
				this.indicesMapping.put(idx, labels[i]);
				ilabels[i] = idx++;
			} else {
				ilabels[i] = this.labelsMapping.get(labels[i]);
			}
			if (!this.labelsMapping.containsKey(pred[i])) { //predictions
				this.labelsMapping.put(pred[i], idx);
				this.indicesMapping.put(idx, pred[i]);
				ipred[i] = idx++;
			} else {
				ipred[i] = this.labelsMapping.get(pred[i]);
			}
		}
		// The two-argument overload leaves the maps built above in place.
		initialize(ipred, ilabels);
	}
	
	/**
	 * Initializes this confusion matrix object.
	 * <p>This method initializes this object by applying a contingency table between the truth labels and the predicted labels,
	 * but the predictions are passed here as column-wise matrices of probability values in order to compute the table values, see {@link StatUtils#contingencyTable(double[][], int[])}</p>
	 * <p>If more properties
	 * are required to initialize this object, override this method as required, invoking this method first as required</p>.
	 * <p>It is assumed that \(N=S\) but not necessarily that \(X=Y\), being \(X\) the range of the predicted values, and
	 * \(Y\) the range of the true values</p>.
	 * <p>The labels are translated to indices with the <code>labelsMapping</code> variable. The method {@link #initialize(double[][],int[])} will be invoked 
	 * with this information
	 * </p>
	 * <p>
	 * The <code>labelsMapping</code> must be previously initialized. 
	 * </p>
	 * @param pred 2D array with probability estimates for each class label. The \( i \)-th row correponds to the \( i \)-th example
	 * @param labels the N different labels
	 */
	protected void initialize(double[][] prob, L[] labels) {
		int[] lab = new int[labels.length];
		for (int i=0; i<labels.length; i++) {
			// labelsMapping must already hold every label; an unknown label makes get return null
			// and intValue() throw NullPointerException.
			lab[i] = this.labelsMapping.get(labels[i]).intValue();
		}
	
		initialize(prob, lab);
	}
	
	/**
	 * Initializes this confusion matrix object.
	 * <p>This method initializes this object by applying a contingency table between the truth labels and the predicted labels,
	 * but the predictions are passed here as column-wise matrices of probability values in order to compute the table values. The argmax operator is 
	 * applied to get the predicted variable, see {@link StatUtils#contingencyTable(double[][], int[])}</p>
	 * <p>If more properties
	 * are required to initialize this object, override this method as required</p>.
	 * <p>The number of labels \(k\) is computed as the number of columns of the <code>prob</code> matrix.</p>
	 * <p>It is assumed that \(N=S\) but not necessarily that \(X=Y\), being \(X\) the range of the predicted values, and
	 * \(Y\) the range of the true values</p> 
	 * @param pred 2D matrix with probability estimates for each class label. The \( i \)-th row has the set/vector of labels for the \( i \) -th example
	 * @param labels the \(n\) ground truth labels, in this case expressed as integers indicating the column index for the (0-based) true label
	 */
	protected void initialize(double[][] prob, int[] lab) {
		// get pred labels
		int[] pred = new int[prob.length];
		for (int i=0; i<pred.length; i++) {
			// The predicted class for a row is the column index chosen by MathUtils.maxValueIndex.
			pred[i] = MathUtils.maxValueIndex(prob[i]);
		}
		// The width is taken from the first row only, so prob must be non-empty and every row is
		// assumed to be this wide; k sizes both table dimensions.
		int k = prob[0].length;
		initialize(pred, lab, k);
	}
	
	/**
	 * Initializes this confusion matrix object.
	 * <p>This method initializes this object by applying a contingency table between the truth labels and the predicted labels,
	 * contingency table is computed using {@link StatUtils#contingencyTable(int[], int[], int, int)}</p>.
	 * <p>It is assumed that <code>truth</code> is a vector connecting (as an array of indices) two 
	 * symbols (actually indices to symbols). If <code>truth</code> connects the two first symbols with index 0 and the two last symbols,
	 * then the <code>truth</code> array will have the form <code>{0,0,1,1,0}</code></p>.
	 * <p>If more properties
	 * are required to initialize this object, override this method as required</p>.
	 * <p>It is assumed that \(N=S\) but not necessarily that \(X=Y\), being \(X\) the range of the predicted values, and
	 * \(Y\) the range of the true values</p> 
	 * <p>The different values are computed from the elements in the <code>labels</code> array and are used both for the
	 * predictions and for the 'true label' variable.</p>
	 * @param pred the vector with predictions
	 * @param labels the true labels
	 * @see #initialize(int[], int[], int)
	 */
	protected void initialize(int[] pred, int[] lab) {
		// The table size is derived from the true labels only and used for both dimensions; the
		// mappings are not touched.
		int[] nvalues = StatUtils.differentValues(lab);
		this.confusionMatrix = StatUtils.contingencyTable(pred, nvalues, lab, nvalues);
	}
	
	/**
	 * Initializes this confusion matrix object.
	 * <p>This method initializes this object by applying a contingency table between the truth labels and the predicted labels,
	 * see {@link StatUtils#contingencyTable(int[], int[])}. This method sets <code>labelsMapping</code> and <code>indicesMapping</code> to empty maps where they are not set yet.</p>
	 * <p>If more properties
	 * are required to initialize this object, override this method as required</p>.
	 * <p>It is assumed that \(N=S\) but not necessarily that \(X=Y\), being \(X\) the range of the predicted values, and
	 * \(Y\) the range of the true values</p>. 
	 * 
	 * @param pred the predicted (expected) labels
	 * @param labels the true labels
	 * @param nvalues the number of different values for the predicted variable \(\hat{Y}\) <b>and</b> the number of values for the truth variable variable \(Y\)
	 * 
	 * @see #initialize(int[], int[])
	 */
	protected void initialize(int[] pred, int[] labels, int nvalues) {
		// get the contingency table (confusion) matrix
		this.confusionMatrix = StatUtils.contingencyTable(pred, nvalues, labels, nvalues);
		// labels: mappings set earlier, by a constructor given a map or by initialize(L[], L[],
		// int), are kept.
		if (this.labelsMapping == null) this.labelsMapping = new TreeMap<L, Integer>();
		if (this.indicesMapping == null) this.indicesMapping = new TreeMap<Integer, L>();
	}
	
	
	/**
	 * Gets the confusion matrix
	 * @return the confusion matrix
	 */
	public int[][] getConfusionMatrix() {return this.confusionMatrix;}
	
	/**
	 * Gets the value from the contingency table indexed by the specified indices
	 * @param row the row index
	 * @param col the column index
	 * @return the value from the contingency table at position indicated by the parameters
	 */
	public int getValue(int row, int col) {return this.confusionMatrix[row][col];}
	
	/**
	 * Gets the value from the contingency table indexed by the given predicted and true labels
	 * @param label the true label for the case for which the frequency counts are required
	 * @param pred the predicted label for the case for which the frequency counts are required
	 * @return the value from the contingency table at position indicated by the parameters
	 * @throws NullPointerException if either <code>label</code> or <code>pred</code> is not present in the
	 * internal indices' mappings
	 */
	public int getValue(L label, L pred) {
		// Rows are predictions, so the row comes from pred and the column from label. A label
		// missing from labelsMapping gives null, and unboxing it to int throws
		// NullPointerException; a null labelsMapping throws as well.
		int row = this.labelsMapping.get(pred);
		int col = this.labelsMapping.get(label);
		return getValue(row, col);
	}
	
	/**
	 * @return A compact representation of this matrix, for example:<br>
	 * 
	 * <code>
	 * 
	 * <pre>
	 * ===Confusion matrix===
	 * map
	 *	index	label:
	 * 		0    'b'
	 * 		1    'a'
	 * 		2    'c'
	 * prediction\class
	 * 1,0,0
	 * 0,3,0
	 * 0,0,2
	 * </pre>
	 * 
	 * </code>
	 * 
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("prediction\\class\n");
		StringBuilder sb2 = new StringBuilder("===Confusion matrix===\nmap\n\tindex\tlabel:\n");

		// Each row needs at least one column, because the last cell is written separately to end
		// the line without a trailing comma.
		for (int row=0; row<confusionMatrix.length; row++) {
			sb2.append("\t "+row);
			// Labels print only when the inverse mapping exists; an index it lacks prints as
			// 'null'.
			if (this.indicesMapping!=null)
				sb2.append("    \t'"+indicesMapping.get(row)+"'\n");
			for (int col=0; col<confusionMatrix[row].length-1; col++) {
				sb.append(confusionMatrix[row][col]+",");
			}
			sb.append(confusionMatrix[row][confusionMatrix[row].length-1]+"\n");
		}
		// The mapping section comes first and the matrix after it.
		sb2.append(sb.toString());
		return sb2.toString();
	}
	
	public static void main(String[] args) throws Exception {
		String[] labels =  {"b","a","c","a","b","b","a","b","c","c"};
		String[] pred =    {"a","a","c","a","b","b","a","b","c","c"};
		// Indices follow first appearance: b=0, a=1, c=2, matching the example in toString's doc.
		ConfusionMatrix<String> cm = new ConfusionMatrix<String>(pred, labels);
		
		System.out.println(cm);
		
	}
}
