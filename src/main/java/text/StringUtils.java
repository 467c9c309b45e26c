package text;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {

    /**
     * Splits str around every occurrence of any of the delimiters, trying them in order at each
     * position. A limit above 0 caps the number of parts, the last one holding the rest; 0 means
     * no limit. Empty parts are kept, so "10:" gives ["10", ""]. Bits of mask select the
     * arguments that take their default values: 2 sets ignoreCase to false and 4 limit to 0.
     */
    public static List<String> split(String str, String[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index = 0;
        while (index < str.length() && (limit == 0 || parts.size() < limit - 1)) {
            String found = null;
            for (String delimiter : delimiters) {
                if (!delimiter.isEmpty() && str.regionMatches(ignoreCase, index, delimiter, 0, delimiter.length())) {
                    found = delimiter;
                    break;
                }
            }
            if (found != null) {
                parts.add(str.substring(start, index));
                index += found.length();
                start = index;
            } else {
                index++;
            }
        }
        parts.add(str.substring(start));
        return parts;
    }
}
