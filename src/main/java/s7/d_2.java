/*
 * Appends one element of any type to an Appendable, choosing how to turn it into text.
 */
package s7;

import java.io.IOException;

class d_2 {

    public static <T> void a(Appendable $this$appendElement, T element, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$appendElement, "<this>");
        // A non-null transform takes priority; otherwise null and CharSequence go in as they are,
        // a Character as one char, and anything else as String.valueOf.
        if (transform != null) {
            $this$appendElement.append((CharSequence) transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            $this$appendElement.append((CharSequence) element);
        } else if (element instanceof Character) {
            $this$appendElement.append(((Character) element).charValue());
        } else {
            $this$appendElement.append(String.valueOf(element));
        }
    }
}
