/*
 * Forwards to Kotlin's toLongOrNull: "42" gives 42, while "4x" or a number too large for a long
 * gives null.
 */
package s7;

import kotlin.text.StringsKt;

class k_2 {

    public static Long b(String $this$toLongOrNull) {
        return StringsKt.toLongOrNull($this$toLongOrNull);
    }
}
