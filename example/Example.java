/*
 * Prints a few library results in turn: a confusion matrix built from predicted and true labels,
 * the entropy of the counts {2, 2, 4}, an RBF kernel value between two points, and a two-row table
 * that is widened with one column and then queried.
 */
import upo.jcu.math.data.dataset.CSVDataset;
import upo.jcu.math.kernel.RBFKernel;
import upo.jcu.math.stat.ConfusionMatrix;
import upo.jcu.math.stat.StatUtils;

/**
 * A short tour of the library: run with java -cp target/classes example/Example.java after the build.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        String[] labels = {"cat", "dog", "dog", "cat", "bird"};
        String[] pred = {"cat", "dog", "cat", "cat", "bird"};
        System.out.println(new ConfusionMatrix<String>(pred, labels));

        System.out.println("entropy of counts {2, 2, 4}: " + StatUtils.entropy(new int[]{2, 2, 4}) + " bits");

        RBFKernel kernel = new RBFKernel(0.5);
        System.out.println("RBF kernel, gamma 0.5, (0,0) vs (1,1): " + kernel.calculate(new double[]{0, 0}, new double[]{1, 1}));

        CSVDataset dataset = new CSVDataset(new String[]{"name", "age"},
                new String[][]{{"ann", "31"}, {"bob", "27"}});
        // The column's values are matched to rows by position, so row 1, bob, gets "seville", and
        // the last print reads that value back by column name.
        dataset.appendColumn(new String[]{"madrid", "seville"}, "city");
        System.out.println(dataset);
        System.out.println("bob lives in " + dataset.getValue(1, "city"));
    }
}
