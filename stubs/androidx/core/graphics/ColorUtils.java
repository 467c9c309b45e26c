// Stand-in for androidx.core's ColorUtils, which the registries here do not serve: only the
// member this project calls, handing on to the platform's own luminance.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {

    /** The relative luminance of an ARGB color int, 0 for black to 1 for white. */
    public static double calculateLuminance(int color) {
        return Color.luminance(color);
    }
}
