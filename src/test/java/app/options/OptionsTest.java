/*
 * Checks Options.equals and hashCode. A ten-argument Options built with every flag false and every
 * reference null must equal Options.defaults with the same hash. Changing any one of four sampled
 * positions breaks equality, and comparing with null or a String is false.
 */
package app.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void sameValuesEqualDefaults() {
        Options o = new Options(false, false, null, false, null, null, false, null, null, null);
        assertEquals(Options.defaults, o);
        // Equal objects must hash alike, or hash-based collections would treat them as different
        // keys.
        assertEquals(Options.defaults.hashCode(), o.hashCode());
    }

    @Test
    public void differentFieldIsNotEqual() {
        assertNotEquals(Options.defaults, new Options(true, false, null, false, null, null, false, null, null, null));
        assertNotEquals(Options.defaults, new Options(false, false, "t", false, null, null, false, null, null, null));
        assertNotEquals(Options.defaults, new Options(false, false, null, false, null, null, true, null, null, null));
        // The ninth argument takes a Long, which here is 5L.
        assertNotEquals(Options.defaults, new Options(false, false, null, false, null, null, false, null, 5L, null));
    }

    @Test
    public void notEqualToNullOrOtherType() {
        assertFalse(Options.defaults.equals(null));
        assertFalse(Options.defaults.equals("defaults"));
    }
}
