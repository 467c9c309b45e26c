package widget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One widget's settings, read from the JSON object the app stores for it. Each key is named as
 * its getter less "get", first letter lower case; a key that is absent or null reads as null.
 * Colors are ARGB longs.
 */
public final class WidgetSettings {

    private final Integer dateStyle;
    private final Integer headerBold;
    private final Integer prayerBold;
    private final Integer textSize;
    private final Integer highlightMode;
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
        dateStyle = json.isNull("dateStyle") ? null : json.getInt("dateStyle");
        headerBold = json.isNull("headerBold") ? null : json.getInt("headerBold");
        prayerBold = json.isNull("prayerBold") ? null : json.getInt("prayerBold");
        textSize = json.isNull("textSize") ? null : json.getInt("textSize");
        highlightMode = json.isNull("highlightMode") ? null : json.getInt("highlightMode");
        dateBackgroundStyle = json.isNull("dateBackgroundStyle") ? null : json.getInt("dateBackgroundStyle");
        dateBackgroundAlpha = json.isNull("dateBackgroundAlpha") ? null : json.getInt("dateBackgroundAlpha");
        prayerBackgroundStyle = json.isNull("prayerBackgroundStyle") ? null : json.getInt("prayerBackgroundStyle");
        prayerBackgroundAlpha = json.isNull("prayerBackgroundAlpha") ? null : json.getInt("prayerBackgroundAlpha");
        headerTextColor = json.isNull("headerTextColor") ? null : json.getLong("headerTextColor");
        prayerTextColor = json.isNull("prayerTextColor") ? null : json.getLong("prayerTextColor");
        currentPrayerColor = json.isNull("currentPrayerColor") ? null : json.getLong("currentPrayerColor");
        nextPrayerColor = json.isNull("nextPrayerColor") ? null : json.getLong("nextPrayerColor");
        dateBackgroundColor = json.isNull("dateBackgroundColor") ? null : json.getLong("dateBackgroundColor");
        prayerBackgroundColor = json.isNull("prayerBackgroundColor") ? null : json.getLong("prayerBackgroundColor");
        showCountdown = json.isNull("showCountdown") ? null : json.getBoolean("showCountdown");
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
