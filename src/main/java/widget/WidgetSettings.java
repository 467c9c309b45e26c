/*
 * Parses one widget's settings object once, in the constructor, into nullable fields that the
 * drawing code reads through the getters. Integer options go through integer, colors through color
 * and showCountdown through getBoolean; null in any field means the setting is unset and its
 * fallback applies. A value of the wrong type throws out of the constructor, and
 * loadWidgetSettings turns that into no settings at all, so one bad value discards all the others
 * too.
 */
package widget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One widget's settings, read from the JSON object the app stores for it. Each key is named as
 * its getter less "get", first letter lower case; a key that is absent or null reads as null.
 * Colors are ARGB longs.
 */
public final class WidgetSettings {

    /**
     * PrayerTimesUtils.formatDates reads 1 and 2 as row orders and anything else as 0; the tests
     * expect -1 to hide the date block.
     */
    private final Integer dateStyle;
    private final Integer headerBold;
    private final Integer prayerBold;
    private final Integer textSize;
    /**
     * The tests expect -1 to highlight no prayer, 0 the current one, 1 the next and 2 both.
     */
    private final Integer highlightMode;
    /**
     * The tests expect 0 to fill the background, 1 to draw an outline and 2 to hide it; the
     * matching alpha, e.g. 128, becomes the image's alpha.
     */
    private final Integer dateBackgroundStyle;
    private final Integer dateBackgroundAlpha;
    private final Integer prayerBackgroundStyle;
    private final Integer prayerBackgroundAlpha;
    private final Long headerTextColor;
    private final Long prayerTextColor;
    private final Long currentPrayerColor;
    private final Long nextPrayerColor;
    private final Long dateBackgroundColor;
    private final Long prayerBackgroundColor;
    private final Boolean showCountdown;

    /** Throws JSONException when a value is not of its setting's type. */
    public WidgetSettings(JSONObject json) throws JSONException {
        dateStyle = integer(json, "dateStyle");
        headerBold = integer(json, "headerBold");
        prayerBold = integer(json, "prayerBold");
        textSize = integer(json, "textSize");
        highlightMode = integer(json, "highlightMode");
        dateBackgroundStyle = integer(json, "dateBackgroundStyle");
        dateBackgroundAlpha = integer(json, "dateBackgroundAlpha");
        prayerBackgroundStyle = integer(json, "prayerBackgroundStyle");
        prayerBackgroundAlpha = integer(json, "prayerBackgroundAlpha");
        headerTextColor = color(json, "headerTextColor");
        prayerTextColor = color(json, "prayerTextColor");
        currentPrayerColor = color(json, "currentPrayerColor");
        nextPrayerColor = color(json, "nextPrayerColor");
        dateBackgroundColor = color(json, "dateBackgroundColor");
        prayerBackgroundColor = color(json, "prayerBackgroundColor");
        // org.json's getBoolean also accepts the strings true and false; other values throw.
        showCountdown = json.isNull("showCountdown") ? null : json.getBoolean("showCountdown");
    }

    private static Integer integer(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getInt(key);
    }

    private static Long color(JSONObject json, String key) throws JSONException {
        // getLong keeps opaque colors such as 4294967040 (0xFFFFFF00), which lie above
        // Integer.MAX_VALUE.
        return json.isNull(key) ? null : json.getLong(key);
    }

    public final Integer getDateStyle() {
        return dateStyle;
    }

    public final Integer getHeaderBold() {
        return headerBold;
    }

    public final Integer getPrayerBold() {
        return prayerBold;
    }

    public final Integer getTextSize() {
        return textSize;
    }

    public final Integer getHighlightMode() {
        return highlightMode;
    }

    public final Integer getDateBackgroundStyle() {
        return dateBackgroundStyle;
    }

    public final Integer getDateBackgroundAlpha() {
        return dateBackgroundAlpha;
    }

    public final Integer getPrayerBackgroundStyle() {
        return prayerBackgroundStyle;
    }

    public final Integer getPrayerBackgroundAlpha() {
        return prayerBackgroundAlpha;
    }

    public final Long getHeaderTextColor() {
        return headerTextColor;
    }

    public final Long getPrayerTextColor() {
        return prayerTextColor;
    }

    public final Long getCurrentPrayerColor() {
        return currentPrayerColor;
    }

    public final Long getNextPrayerColor() {
        return nextPrayerColor;
    }

    public final Long getDateBackgroundColor() {
        return dateBackgroundColor;
    }

    public final Long getPrayerBackgroundColor() {
        return prayerBackgroundColor;
    }

    public final Boolean getShowCountdown() {
        return showCountdown;
    }
}
