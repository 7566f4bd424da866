/*
 * Checks kernel values between fixed vectors. It also checks the matrix forms, which evaluate a
 * kernel between every row of one matrix and every row of another, or between each row and a
 * single vector.
 */
package upo.jcu.math.kernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class KernelTest {

    private static final double EPS = 1e-12;
    // squared distance 5
    private static final double[] X1 = {0, 0};
    private static final double[] X2 = {1, 2};

    @Test
    public void kernelValues() throws Exception {
        // With squared distance 5, the expected exponents are 0.1 × 5 = 0.5 for the RBF kernel and
        // 5 / 2 = 2.5 for the Gaussian kernel with 2.0.
        assertEquals(Math.exp(-0.5), new RBFKernel(0.1).calculate(X1, X2), EPS);
        assertEquals(Math.exp(-2.5), new GaussianKernel(2.0).calculate(X1, X2), EPS);
        assertEquals(Math.exp(-5) - Math.exp(-2.5), new GaussianCombinationKernel().calculate(X1, X2), EPS);
        EpanechnikovKernel epanechnikov = new EpanechnikovKernel();
        assertEquals(0.0, epanechnikov.calculate(X1, X2), EPS);
        epanechnikov.setSigma(10);
        epanechnikov.setDegree(2);
        assertEquals(0.25, epanechnikov.calculate(X1, X2), EPS);
        assertEquals(11.0, new LinearDotProductKernel().calculate(new double[]{1, 2}, new double[]{3, 4}), EPS);
        assertEquals("gaussian kernel", new GaussianKernel(2.0).toString());
    }

    @Test
    public void matrixForms() throws Exception {
        double[][] a = {{1, 2}, {0, 1}};
        double[][] b = {{3, 4}, {1, 0}, {2, 2}};
        double[][] dot = new LinearDotProductKernel().calculate(a, b);
        // Row r holds a[r] dotted with each row of b, for example (1, 2)·(3, 4) = 11 and (0,
        // 1)·(2, 2) = 2.
        assertArrayEquals(new double[]{11, 1, 6}, dot[0], EPS);
        assertArrayEquals(new double[]{4, 0, 2}, dot[1], EPS);

        GaussianKernel gaussian = new GaussianKernel(1.0);
        double[][] g = gaussian.calculate(a, b);
        assertEquals(2, g.length);
        assertEquals(Math.exp(-8), g[0][0], EPS);
        assertEquals(Math.exp(-5), g[1][2], EPS);
        // Against one vector there is one value per row of a: the squared distances from (1, 0)
        // are 4 and 2.
        assertArrayEquals(new double[]{Math.exp(-4), Math.exp(-2)}, gaussian.calculate(a, new double[]{1, 0}), EPS);
        // Rows of three values against rows of two are expected to raise an exception.
        assertThrows(Exception.class, () -> gaussian.calculate(a, new double[][]{{1, 2, 3}}));
    }
}
