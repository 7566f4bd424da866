/*
 * Runs variable neighbourhood search, tabu search and scatter search through subclasses that
 * supply only the problem-specific steps, and expects each to return x = 7. It also checks the
 * tabu list left after a run, and how subsets of solutions are ordered and compared. Point holds a
 * candidate with its cached objective value, Distance sets that value, and point() builds already
 * evaluated Points, so every comparison works on ready values.
 */
package upo.jcu.math.opt.mth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

import upo.jcu.math.opt.core.ObjectiveFunction;
import upo.jcu.math.opt.core.Solution;
import upo.jcu.math.opt.core.SolutionsSubset;
import upo.jcu.math.opt.mth.tabusearch.StandardTabuList;
import upo.jcu.math.opt.mth.tabusearch.TabuSearch;
import upo.jcu.math.opt.mth.vnsearch.BasicVariableNeighborhoodSearch;
import upo.jcu.math.opt.mth.vnsearch.scattersearch.ScatterSearch;

/**
 * A tiny problem, the integer x that minimises (x - 7)^2, solved through each framework.
 */
public class SearchFrameworksTest {

    /** An integer solution; a lower value is better, and better solutions sort first. */
    static class Point implements Solution<Integer> {
        int x;
        /**
         * NaN marks a point that has not been evaluated. isNotEvaluated tests for it, and every
         * comparison against NaN is false.
         */
        double value = Double.NaN;

        Point(int x) {
            this.x = x;
        }

        public void setValue(double value) { this.value = value; }
        public double getValue() { return value; }
        public int size() { return 1; }
        public int maxSize() { return 1; }
        public boolean isBetterThan(Solution s) { return value < s.getValue(); }
        public boolean isEqualTo(Solution s) { return value == s.getValue(); }
        public boolean isBetterOrEqualTo(Solution s) { return value <= s.getValue(); }
        public boolean add(Integer el) { x = el; return true; }
        public boolean remove(Integer el) { return false; }
        public boolean contains(Integer el) { return x == el; }
        public boolean isNotEvaluated() { return Double.isNaN(value); }
        /**
         * The id is x itself, so compareTo breaks ties by x: 6 and 8 both score 1, and 6 sorts
         * first.
         */
        public long id() { return x; }

        public Point clone() {
            Point p = new Point(x);
            p.value = value;
            return p;
        }

        public int compareTo(Solution<Integer> o) {
            int c = Double.compare(value, o.getValue());
            return c != 0 ? c : Long.compare(id(), o.id());
        }

        /**
         * Equality and hashing use x alone, so two Points with the same x are equal whatever their
         * values.
         */
        public boolean equals(Object o) { return o instanceof Point && ((Point) o).x == x; }
        public int hashCode() { return x; }
    }

    static class Distance implements ObjectiveFunction<Point> {
        public void evaluate(Point p) { p.setValue((p.x - 7) * (p.x - 7)); }
        public Distance clone() { return new Distance(); }
    }

    static final Distance F = new Distance();

    static Point point(int x) {
        Point p = new Point(x);
        F.evaluate(p);
        return p;
    }

    static SolutionsSubset<Integer> subset(int... xs) {
        SolutionsSubset<Integer> s = new SolutionsSubset<Integer>();
        for (int x : xs) {
            s.add(point(x));
        }
        return s;
    }

    static class Vns extends BasicVariableNeighborhoodSearch<Integer, Point, Distance> {
        public Point generateInitialSolution() { return point(0); }
        /**
         * Moves k to the right when k is even and k to the left when it is odd, so k = 1 gives x -
         * 1 and k = 2 gives x + 2.
         */
        public Point shakeSolution(Point p, int k) { return point(p.x + (k % 2 == 0 ? k : -k)); }
        public Point localSearch(Point p) {
            Point best = p;
            // Climbs right while the next point is strictly better, then left. From 0 the first
            // loop reaches 7, because each step lowers (x - 7)^2, and the second loop stops at
            // once.
            for (Point n = point(best.x + 1); n.isBetterThan(best); n = point(best.x + 1)) best = n;
            for (Point n = point(best.x - 1); n.isBetterThan(best); n = point(best.x - 1)) best = n;
            return best;
        }
    }

    static class Tabu extends TabuSearch<Integer, Point, Distance> {
        int iterations = 0;
        public Point generateInitialSolution() { return point(0); }
        public void setObjectiveFunction(Distance f) { objectiveFunction = f; }
        public Distance getObjectiveFunction() { return objectiveFunction; }
        /**
         * The post-increment makes this true from the 21st call on, after checks 0 to 19 have
         * returned false.
         */
        public boolean convergence() { return iterations++ >= 20; }
        /** The best neighbour not on the tabu list; the current solution goes on the list. */
        public Point selectNextSolution(Point current) {
            // Listing current before choosing stops the walk from stepping straight back. A tabu
            // neighbour is skipped, and null is returned when both neighbours are tabu.
            tabuList.put(current);
            Point next = null;
            for (Point n : new Point[]{point(current.x - 1), point(current.x + 1)}) {
                if (!tabuList.isTabu(n) && (next == null || n.isBetterThan(next))) next = n;
            }
            return next;
        }
    }

    static class Scatter extends ScatterSearch<Integer, Point, Distance, SolutionsSubset<Integer>> {
        int rounds = 0;
        /**
         * None of these is 7, so the answer has to come from combining. For example, 4 and 12 give
         * 8, 8 and 4 give 6, and 6 and 8 give 7.
         */
        public SolutionsSubset<Integer> initializeSolutions() { return subset(0, 20, 4, 12); }
        public SolutionsSubset<Integer> buildReferenceSet(SolutionsSubset<Integer> population) { return best(population); }
        /** The reference set with the midpoint of each pair. */
        public SolutionsSubset<Integer> combineSolutions() {
            // Starting from the reference set keeps its members among the candidates alongside the
            // new midpoints.
            SolutionsSubset<Integer> combined = (SolutionsSubset<Integer>) referenceSet.clone();
            Solution<Integer>[] refs = referenceSet.toArray();
            for (int i = 0; i < refs.length; i++)
                for (int j = i + 1; j < refs.length; j++)
                    combined.add(point((((Point) refs[i]).x + ((Point) refs[j]).x) / 2));
            return combined;
        }
        public SolutionsSubset<Integer> improveSolutions(SolutionsSubset<Integer> solutions) { return solutions; }
        public SolutionsSubset<Integer> updateRefSet(SolutionsSubset<Integer> solutions) { return best(solutions); }
        public boolean convergence() { return rounds++ >= 5; }

        SolutionsSubset<Integer> best(SolutionsSubset<Integer> solutions) {
            SolutionsSubset<Integer> best = new SolutionsSubset<Integer>();
            Iterator<Solution<Integer>> it = solutions.solutions();
            while (it.hasNext() && best.size() < getRefsetSize()) best.add(it.next());
            return best;
        }
    }

    @Test
    public void variableNeighborhoodSearchFindsTheMinimum() throws Exception {
        Vns vns = new Vns();
        vns.setObjectiveFunction(F);
        assertEquals(7, vns.search().x);
    }

    @Test
    public void tabuSearchFindsTheMinimumAndKeepsItsTabuList() throws Exception {
        Tabu tabu = new Tabu();
        tabu.setObjectiveFunction(F);
        StandardTabuList<Solution<Integer>> list = new StandardTabuList<Solution<Integer>>(16);
        tabu.setTabuList(list);
        assertEquals(7, tabu.search().x);
        // 6 is expected on the list while 8 is not, so 6 was a current solution on the way up from
        // 0 and 8 never was. Removing 6 then clears it.
        assertTrue(list.isTabu(point(6)));
        assertFalse(list.isTabu(point(8)));
        Object[] held = list.list();
        assertEquals(8, held.length);
        list.remove(point(6));
        assertFalse(list.isTabu(point(6)));
    }

    @Test
    public void scatterSearchFindsTheMinimum() throws Exception {
        Scatter scatter = new Scatter();
        scatter.setObjectiveFunction(F);
        // With two reference solutions, combineSolutions forms just one pair per round.
        scatter.setRefsetSize(2);
        assertEquals(7, scatter.search().x);
    }

    @Test
    public void solutionsSubsetsListAndCompareBestFirst() throws Exception {
        Solution<Integer>[] array = subset(2, 7, 5).toArray();
        assertArrayEquals(new Object[]{point(7), point(5), point(2)}, array);

        // values {0, 4} against {0, 25}: the best tie, the second decides
        SolutionsSubset<Integer> a = subset(7, 5);
        SolutionsSubset<Integer> b = subset(7, 2);
        assertTrue(a.isBetterThan(b));
        assertFalse(b.isBetterThan(a));
        // Here compareTo gives 1 for the better subset, so for subsets better is the larger, the
        // reverse of the order for Points.
        assertEquals(1, a.compareTo(b));
        // When the first two values tie, the subset with one more solution is expected to be the
        // better.
        assertTrue(subset(7, 5, 2).isBetterThan(a));

        // values {0, 25} against {1, 25}: strictly better, so better or equal
        SolutionsSubset<Integer> d = subset(6, 2);
        assertTrue(b.isBetterOrEqualTo(d));
        assertFalse(d.isBetterOrEqualTo(b));
        // Identical values count as better or equal.
        assertTrue(b.isBetterOrEqualTo(subset(7, 2)));
    }
}
