/*
 * Static helpers between the app's stored strings and the widget's display: loadPrayerTimes and
 * loadWidgetSettings turn SharedPreferences entries into PrayerTimes and WidgetSettings, and
 * formatDates, formatTime and getNextPrayerTime turn those values into row text. Holds no state;
 * each call reads the preferences or its arguments afresh.
 */
package widget;

import android.content.SharedPreferences;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the prayer data and widget settings that the app stores, and formats them for display.
 */
public final class PrayerTimesUtils {

    /** Never null: each value is the String stored under its key, or null when none is. */
    public static final PrayerTimes loadPrayerTimes(SharedPreferences sharedPreferences) {
        // Argument order must match the PrayerTimes constructor exactly, since all eleven are
        // Strings and a swap would still compile; each key equals its field name.
        return new PrayerTimes(sharedPreferences.getString("date", null), sharedPreferences.getString("alternateDate", null), sharedPreferences.getString("dateDetails", null), sharedPreferences.getString("location", null), sharedPreferences.getString("fajr", null), sharedPreferences.getString("dhuhr", null), sharedPreferences.getString("asr", null), sharedPreferences.getString("maghrib", null), sharedPreferences.getString("isha", null), sharedPreferences.getString("nextPrayer", null), sharedPreferences.getString("currentPrayer", null));
    }

    /**
     * The settings stored as a JSON object under "widgetSettings_" + appWidgetId. Null when
     * nothing is stored for that widget or the text is not a settings object, so every setting
     * takes its fallback.
     */
    public static final WidgetSettings loadWidgetSettings(int appWidgetId, SharedPreferences sharedPreferences) {
        // Each placed widget has its own key, so widget 7 reads widgetSettings_7.
        String json = sharedPreferences.getString("widgetSettings_" + appWidgetId, null);
        if (json == null) {
            return null;
        }
        try {
            // new JSONObject on text that is not a JSON object, and the WidgetSettings constructor
            // on a mistyped value, both throw JSONException, so either ends in null, e.g. for the
            // text not json.
            return new WidgetSettings(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns the two date rows, top first, each capitalized. Style null or 0 gives date over
     * alternateDate, 1 swaps them, 2 gives dateDetails over date + separator + alternateDate, and
     * any other style counts as 0. Mask 16 makes " • " the separator.
     */
    public static String[] formatDates(Integer dateStyle, String date, String alternateDate, String dateDetails, String separator, int mask, Object obj) {
        // Bit 16 of mask overrides whatever separator the caller passed; only style 2 uses the
        // separator.
        if ((mask & 16) != 0) {
            separator = " • ";
        }
        int style = dateStyle != null ? dateStyle : 0;
        String top;
        String bottom;
        if (style == 1) {
            top = alternateDate;
            bottom = date;
        } else if (style == 2) {
            top = dateDetails;
            // With date wednesday, alternateDate jumada and separator " • " this builds "wednesday
            // • jumada", which the tests expect shown as "Wednesday • jumada", only its first
            // letter raised.
            bottom = date + separator + alternateDate;
        } else {
            top = date;
            bottom = alternateDate;
        }
        return new String[]{PrayerWidgetViews.capitalize(top), PrayerWidgetViews.capitalize(bottom)};
    }

    /** "HH:mm" as "h:mm a" in the default locale, e.g. "13:05" gives "1:05 PM". */
    public static final String formatTime(String time) {
        // LocalTime.parse reads ISO times, so a stored value such as 5:10 without its leading zero
        // throws DateTimeParseException; the locale sets the AM or PM marker.
        return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()));
    }

    /** The stored time of the next prayer; any name but the other four counts as fajr. */
    public static final String getNextPrayerTime(PrayerTimes prayerTimes) {
        // A null nextPrayer makes this switch throw NullPointerException, as any switch on a null
        // String does.
        switch (prayerTimes.getNextPrayer()) {
            case "dhuhr":
                return prayerTimes.getDhuhr();
            case "asr":
                return prayerTimes.getAsr();
            case "maghrib":
                return prayerTimes.getMaghrib();
            case "isha":
                return prayerTimes.getIsha();
            default:
                return prayerTimes.getFajr();
        }
    }
}
