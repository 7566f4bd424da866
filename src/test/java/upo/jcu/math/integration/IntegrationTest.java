/*
 * Checks both integration rules on functions they integrate exactly: Simpson's rule on a cubic and
 * the trapezoid rule on a straight line with uneven steps.
 */
package upo.jcu.math.integration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegrationTest {

    @Test
    public void simpsonIsExactOnACubic() throws Exception {
        // x^3 on [0, 2] with h = 0.5
        double[] y = {0, 0.125, 1, 3.375, 8};
        assertEquals(4.0, ExtendedSimpsonRuleIntegration.integrate(y, 0.5), 1e-12);
    }

    @Test
    public void trapezoidIsExactOnALineWithUnevenSteps() {
        // 2x + 1 on [0, 3]
        assertEquals(12.0, TrapezoidRuleIntegration.integrate(new double[]{0, 1, 3}, new double[]{1, 3, 7}), 1e-12);
    }
}
