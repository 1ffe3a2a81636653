/*
 * Static bridges to Kotlin string functions. The methods that take mask and marker follow Kotlin's
 * default-argument form: a set bit in mask marks a parameter as left out, and the code resets it
 * to its default before the call. marker is never read.
 */
package s7;

import kotlin.text.StringsKt;

class l_2 {

    public static boolean e(String str, String suffix, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 stands for ignoreCase. For example, mask 2 with ignoreCase true still compares
        // case-sensitively.
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.endsWith(str, suffix, ignoreCase);
    }

    public static boolean f(String $this$startsWith, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith($this$startsWith, prefix, ignoreCase);
    }

    public static boolean g(CharSequence $this$isBlank) {
        return StringsKt.isBlank($this$isBlank);
    }

    public static String j(String $this$replace, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.replace($this$replace, oldChar, newChar, ignoreCase);
    }

    public static boolean l(String $this$contains, String other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.contains($this$contains, other, ignoreCase);
    }
}
