/*
 * Checks two command-line helpers that find a flag in an argument array and parse the token after
 * it, and a store that keeps typed values by name.
 */
package upo.jcu.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import upo.jcu.utils.ParameterHandler;

public class OptionsAndParametersTest {

    private static final String[] ARGS = {"-n", "12", "-x", "0.5", "-seed", "7", "-v"};

    @Test
    public void optionHandlerReadsFlagValues() {
        assertEquals(12, OptionHandler.getOptionAsInt("-n", ARGS));
        assertEquals(0.5, OptionHandler.getOptionAsDouble("-x", ARGS), 0);
        assertEquals(7L, OptionHandler.getOptionAsLong("-seed", ARGS));
        // a flag in the last position has no value, yet exists
        assertEquals("", OptionHandler.getOption("-v", ARGS));
        assertTrue(OptionHandler.optionExist("-v", ARGS));
        assertFalse(OptionHandler.optionExist("-q", ARGS));
    }

    @Test
    public void parameterHandlerReadsFlagValues() {
        assertEquals(12, ParameterHandler.getOptionAsInt("-n", ARGS));
        // ParameterHandler gives an empty string for an absent flag, just as for a flag with no
        // value, so only optionExist can tell the two apart.
        assertEquals("", ParameterHandler.getOption("-q", ARGS));
        assertTrue(ParameterHandler.optionExist("-v", ARGS));
    }

    @Test
    public void parametersKeepTypedValues() {
        Parameters<String> p = new Parameters<String>();
        p.addParameter("kmax", 10);
        p.addParameter("rate", 0.5);
        p.addParameter("seed", 7L);
        p.addParameter("name", "tabu");
        // parameterType reports the class name of the stored value, Integer here because 10 is
        // autoboxed, and an empty string for an unknown name.
        assertEquals("java.lang.Integer", p.parameterType("kmax"));
        assertEquals("", p.parameterType("absent"));
        assertEquals(10, p.getValueAsInt("kmax"));
        assertEquals(0.5, p.getValueAsDouble("rate"), 0);
        assertEquals(7L, p.getValueAsLong("seed"));
        assertEquals("tabu", p.getValueAsString("name"));
    }
}
