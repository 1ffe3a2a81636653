/*
 * Gathers static methods on strings, char sequences and appendables under one class. Each one
 * passes all its arguments unchanged to the static method of the same name on m_2, l_2, k_2 or d_2
 * and returns that method's result, adding no checks of its own. Behaviour, including what the
 * mask and marker arguments do, is decided entirely by those target methods.
 */
package s7;

import java.io.IOException;

public final class c_2 extends o_2 {

    /**
     * startIndex and ignoreCase are forwarded as given; nothing here checks ranges, so any bounds
     * handling belongs to m_2.A.
     */
    public static int A(CharSequence $this$indexOf, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return m_2.A($this$indexOf, string, startIndex, ignoreCase, mask, marker);
    }

    public static String E(String str, String delimiter, String replacement, int mask, Object marker) {
        return m_2.E(str, delimiter, replacement, mask, marker);
    }

    public static String G(String str, char delimiter, String replacement, int mask, Object marker) {
        return m_2.G(str, delimiter, replacement, mask, marker);
    }

    public static String J(String str, char delimiter, String replacement, int mask, Object marker) {
        return m_2.J(str, delimiter, replacement, mask, marker);
    }

    public static String K(String str, String delimiter, String replacement, int mask, Object marker) {
        return m_2.K(str, delimiter, replacement, mask, marker);
    }

    public static CharSequence L(CharSequence $this$trim) {
        return m_2.L($this$trim);
    }

    /**
     * The one forwarder whose target is shown: d_2.a appends obj to the Appendable, through
     * transform when one is given, and lets the IOException that append can throw pass up.
     */
    public static void a(Appendable $this$appendTo, Object obj, kotlin.jvm.functions.Function1 transform) throws IOException {
        d_2.a($this$appendTo, obj, transform);
    }

    public static Long b(String $this$toLongOrNull) {
        return k_2.b($this$toLongOrNull);
    }

    public static boolean e(String str, String suffix, boolean ignoreCase, int mask, Object marker) {
        return l_2.e(str, suffix, ignoreCase, mask, marker);
    }


    public static boolean f(String $this$startsWith, String prefix, boolean ignoreCase) {
        return l_2.f($this$startsWith, prefix, ignoreCase);
    }

    public static boolean g(CharSequence $this$isBlank) {
        return l_2.g($this$isBlank);
    }

    public static String j(String $this$replace, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return l_2.j($this$replace, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static boolean l(String $this$contains, String other, boolean ignoreCase, int mask, Object marker) {
        return l_2.l($this$contains, other, ignoreCase, mask, marker);
    }

    public static boolean n(CharSequence $this$containsAny, CharSequence chars, boolean ignoreCase, int mask, Object marker) {
        return m_2.n($this$containsAny, chars, ignoreCase, mask, marker);
    }

    public static int u(CharSequence $this$indexOfChar, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return m_2.u($this$indexOfChar, c, startIndex, ignoreCase, mask, marker);
    }

}
