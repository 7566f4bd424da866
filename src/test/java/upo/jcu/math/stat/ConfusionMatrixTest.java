/*
 * Checks how ConfusionMatrix and BinaryConfusionMatrix count samples. They are built from label
 * arrays, from probability rows with int labels, and from probability rows with a map from label
 * to column. As the asserts show, rows are predicted classes and columns are true classes.
 * getValue takes the true label first and the predicted label second.
 */
package upo.jcu.math.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class ConfusionMatrixTest {

    @Test
    public void fromLabelArraysRowsArePredictions() {
        String[] labels = {"b", "a", "c", "a", "b", "b", "a", "b", "c", "c"};
        String[] pred = {"a", "a", "c", "a", "b", "b", "a", "b", "c", "c"};
        // Predictions come first and true labels second. The order of indices follows the labels
        // argument: pred starts with "a", yet index 0 is "b".
        ConfusionMatrix<String> cm = new ConfusionMatrix<String>(pred, labels);
        // indices by first appearance: b=0, a=1, c=2
        assertArrayEquals(new int[]{3, 0, 0}, cm.getConfusionMatrix()[0]);
        assertArrayEquals(new int[]{1, 3, 0}, cm.getConfusionMatrix()[1]);
        assertArrayEquals(new int[]{0, 0, 3}, cm.getConfusionMatrix()[2]);
        // the first sample is true "b", predicted "a"
        assertEquals(1, cm.getValue("b", "a"));
        // No sample has true label "a" and prediction "b", so the transposed cell stays 0.
        assertEquals(0, cm.getValue("a", "b"));
    }

    @Test
    public void fromProbabilityRows() {
        double[][] prob = {{0.7, 0.2, 0.1}, {0.1, 0.8, 0.1}, {0.3, 0.3, 0.4}, {0.5, 0.5, 0.0}};
        // predicted 0, 1, 2 and, on the tie, the first column 0
        ConfusionMatrix<String> cm = new ConfusionMatrix<String>(prob, new int[]{0, 1, 1, 0});
        // Sample 2 is predicted class 2 but labelled 1, so it lands in row 2, column 1, not on the
        // diagonal.
        assertArrayEquals(new int[]{2, 0, 0}, cm.getConfusionMatrix()[0]);
        assertArrayEquals(new int[]{0, 1, 0}, cm.getConfusionMatrix()[1]);
        assertArrayEquals(new int[]{0, 1, 0}, cm.getConfusionMatrix()[2]);
    }

    @Test
    public void binaryCounts() {
        // Predictions are 1,1,1,0 against labels 0,0,1,1. The last argument names the negative
        // class, so 1 is positive: one (1,1) pair, no (0,0) pair, two predicted 1 on label 0 and
        // one predicted 0 on label 1.
        BinaryConfusionMatrix<Integer> cm = new BinaryConfusionMatrix<Integer>(new int[]{1, 1, 1, 0}, new int[]{0, 0, 1, 1}, 0);
        assertEquals(1, cm.truePositives());
        assertEquals(0, cm.trueNegatives());
        assertEquals(2, cm.falsePositives());
        assertEquals(1, cm.falseNegatives());
    }

    @Test
    public void binaryFromProbabilitiesAndLabelMap() {
        Map<String, Integer> map = new TreeMap<String, Integer>();
        map.put("no", 0);
        map.put("yes", 1);
        // The argmax of each row predicts no, yes, yes, no. The map sends "no" to column 0 and
        // "yes" to column 1.
        double[][] prob = {{0.9, 0.1}, {0.2, 0.8}, {0.3, 0.7}, {0.6, 0.4}};
        BinaryConfusionMatrix<String> cm = new BinaryConfusionMatrix<String>(prob, new String[]{"no", "no", "no", "yes"}, map, "no");
        // Passing "no" as the last argument makes the other label, "yes" at index 1, the positive
        // one.
        assertEquals(1, cm.positiveLabelIndex());
        assertEquals("yes", cm.positiveLabel());
        assertEquals(2, cm.getValue("no", "yes"));
        // No "yes" sample is predicted "yes". Sample 0 is the one true negative. Samples 1 and 2
        // are false positives and sample 3 is the false negative.
        assertEquals(0, cm.truePositives());
        assertEquals(1, cm.trueNegatives());
        assertEquals(2, cm.falsePositives());
        assertEquals(1, cm.falseNegatives());
    }
}
