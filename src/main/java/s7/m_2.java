/*
 * Static bridges to Kotlin's CharSequence search and substring functions, using the same mask
 * convention: each set bit resets one parameter to its Kotlin default before the call, and marker
 * is unused.
 */
package s7;

import kotlin.text.StringsKt;

class m_2 {

    public static int A(CharSequence $this$indexOf, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 marks startIndex and bit 4 marks ignoreCase as left out. mask 6 therefore searches
        // from index 0, case-sensitively, whatever values were passed.
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf($this$indexOf, string, startIndex, ignoreCase);
    }

    public static String E(String str, String delimiter, String replacement, int mask, Object marker) {
        // Bit 2 makes the input itself the fallback. "key=val" split on "=" gives "key", and split
        // on "#" gives "key=val" unchanged.
        if ((mask & 2) != 0) replacement = str;
        return StringsKt.substringBefore(str, delimiter, replacement);
    }

    public static String G(String str, char delimiter, String replacement, int mask, Object marker) {
        if ((mask & 2) != 0) replacement = str;
        return StringsKt.substringBefore(str, delimiter, replacement);
    }

    public static String J(String str, char delimiter, String replacement, int mask, Object marker) {
        if ((mask & 2) != 0) replacement = str;
        return StringsKt.substringAfter(str, delimiter, replacement);
    }

    public static String K(String str, String delimiter, String replacement, int mask, Object marker) {
        if ((mask & 2) != 0) replacement = str;
        return StringsKt.substringAfter(str, delimiter, replacement);
    }

    public static CharSequence L(CharSequence $this$trim) {
        return StringsKt.trim($this$trim);
    }

    public static boolean n(CharSequence $this$containsAny, CharSequence chars, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) ignoreCase = false;
        // Turns chars into an array and searches from index 0. The result is true when any one of
        // those characters occurs, so "abc" against "xc" gives true.
        return StringsKt.indexOfAny($this$containsAny, chars.toString().toCharArray(), 0, ignoreCase) >= 0;
    }

    public static int u(CharSequence $this$indexOfChar, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf($this$indexOfChar, c, startIndex, ignoreCase);
    }
}
