package collections;

import java.util.function.Function;

public final class ListUtils {

    /**
     * Joins the elements as prefix + e1 + separator + e2 ... + postfix. With a limit of 0 or more,
     * only that many elements are joined and truncated stands for the rest. transform, when not
     * null, turns each element into its text; otherwise String.valueOf does. Bits of mask select
     * the arguments that take their default values: ", ", "", "", -1 (no limit), "..." and null.
     */
    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function transform, int mask, Object obj) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object element : iterable) {
            if (limit >= 0 && count == limit) {
                sb.append(separator).append(truncated);
                break;
            }
            if (count++ > 0) {
                sb.append(separator);
            }
            sb.append(transform != null ? (CharSequence) transform.apply(element) : String.valueOf(element));
        }
        return sb.append(postfix).toString();
    }
}
