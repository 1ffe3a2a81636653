/*
 * Fixed-input checks of static methods on c_2, each asserting an exact result. Several methods are
 * called twice with only the fifth argument changed, and the sixth is null in every such call.
 */
package s7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class StringHelpersTest {

    @Test
    public void indexOfHonoursStartIndexIgnoreCaseAndMaskDefaults() {
        assertEquals(4, c_2.A("abcABC", "BC", 0, false, 0, null));
        assertEquals(4, c_2.A("abcABC", "bc", 2, true, 0, null));
        // Same string, pattern and fourth argument as the previous call, but with 3 and a fifth
        // argument of 6: the expected result moves from 4 to 1.
        assertEquals(1, c_2.A("abcABC", "bc", 3, true, 6, null));
        assertEquals(4, c_2.u("abcABC", 'b', 2, true, 0, null));
        assertEquals(1, c_2.u("abcABC", 'b', 3, true, 6, null));
    }

    @Test
    public void matchingWithIgnoreCase() {
        assertTrue(c_2.l("Hello", "ELL", true, 0, null));
        // Each pair differs only in the fifth argument, 0 versus 2, and the expected result flips
        // from true to false.
        assertFalse(c_2.l("Hello", "ELL", true, 2, null));
        assertTrue(c_2.f("Hello", "hE", true));
        assertFalse(c_2.f("Hello", "hE", false));
        assertTrue(c_2.e("Hello", "LO", true, 0, null));
        assertFalse(c_2.e("Hello", "LO", true, 2, null));
        assertTrue(c_2.n("hello", "xyL", true, 0, null));
        assertFalse(c_2.n("hello", "xyL", true, 2, null));
    }

    @Test
    public void replaceTrimAndBlank() {
        assertEquals("bbb", c_2.j("aAa", 'a', 'b', true, 0, null));
        // A fifth argument of 4 instead of 0 changes the expected result from "bbb" to "bAb".
        assertEquals("bAb", c_2.j("aAa", 'a', 'b', true, 4, null));
        assertEquals("a b", c_2.L(" \ta b \n").toString());
        assertTrue(c_2.g(" \t "));
        assertFalse(c_2.g(" a "));
    }

    @Test
    public void substringBeforeAndAfter() {
        assertEquals("k", c_2.E("k=v=w", "=", "x", 0, null));
        assertEquals("x", c_2.E("kv", "=", "x", 0, null));
        // With 2 as the fifth argument, the input string itself comes back instead of "x".
        assertEquals("kv", c_2.E("kv", "=", "x", 2, null));
        assertEquals("k", c_2.G("k=v=w", '=', "x", 0, null));
        assertEquals("kv", c_2.G("kv", '=', "x", 2, null));
        assertEquals("v=w", c_2.K("k=v=w", "=", "x", 0, null));
        assertEquals("x", c_2.K("kv", "=", "x", 0, null));
        assertEquals("kv", c_2.K("kv", "=", "x", 2, null));
        assertEquals("v=w", c_2.J("k=v=w", '=', "x", 0, null));
        assertEquals("x", c_2.J("kv", '=', "x", 0, null));
    }

    @Test
    public void toLongOrNull() {
        assertEquals(Long.valueOf(-42L), c_2.b("-42"));
        // The expected results are -42 boxed as a Long for "-42" and null for "4x2".
        assertNull(c_2.b("4x2"));
    }

    @Test
    public void appendTo() throws Exception {
        StringBuilder sb = new StringBuilder();
        c_2.a(sb, "ab", null);
        c_2.a(sb, 5, null);
        c_2.a(sb, 'c', null);
        // Only this call passes a Function1, and its "<7>" shows in the output; 5 and 'c' appear
        // as plain text.
        c_2.a(sb, 7, (Function1<Object, CharSequence>) o -> "<" + o + ">");
        assertEquals("ab5c<7>", sb.toString());
    }
}
