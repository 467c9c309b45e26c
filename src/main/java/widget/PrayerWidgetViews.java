/*
 * Builds the RemoteViews for a prayer-times home-screen widget from stored prayer times and
 * per-widget settings, and supplies small helpers that apply text, colors, backgrounds, highlights
 * and countdowns to those views. createWidgetViews loads both the prayer times and the settings,
 * then calls the setters in a fixed order: date and location, prayer times and labels, highlight
 * indicators, backgrounds, then countdown. Each method ending in Default takes a bit mask whose
 * set bits replace the matching arguments with defaults before it delegates to the plain setter.
 * RemoteViews replays its actions in the order they were added, so a later call on the same view
 * overrides an earlier one, as the highlight's text color does over the prayer text color.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.graphics.ColorUtils;

import com.islam.prayer_times.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class PrayerWidgetViews {

    /**
     * Uppercases only the first character, using the default locale, and copies the rest
     * unchanged; e.g. "fajr" gives "Fajr", while "Fajr" and "1st" come back with the same
     * characters. An empty string is returned as it is.
     */
    public static final String capitalize(final String str) {
        if (str.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char charAt = str.charAt(0);
            // CharsKt.uppercase returns a String, so a character whose uppercase form is longer,
            // such as 'ß' becoming "SS", makes the result longer than the input.
            return sb.append(Character.isLowerCase(charAt) ? CharsKt.uppercase(charAt, Locale.getDefault()) : String.valueOf(charAt))
                    .append(str.substring(1)).toString();
        }
        return str;
    }

    /**
     * Picks black for light colors and white for dark ones, splitting at relative luminance 0.5; a
     * color exactly at 0.5 gets white.
     */
    public static final int contrastColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5d ? Color.BLACK : Color.WHITE;
    }

    /**
     * Returns the milliseconds from now until the next occurrence of the clock time endTimeStr,
     * read as "H:mm" in the default time zone, so the result runs from 0 up to about one day. Only
     * the first two colon-separated fields are used, so "05:30:00" behaves like "05:30"; a string
     * without a colon, or with a non-numeric field, throws from get or parseInt.
     */
    public static final long getTimeDifferenceInMillis(String endTimeStr) {
        Calendar instance = Calendar.getInstance();
        Date time = instance.getTime();
        List<String> split = StringsKt.split(endTimeStr, new String[]{":"}, false, 0);
        // Seconds and milliseconds stay those of now, so the result is always whole minutes; e.g.
        // now 10:15:42 and end "10:30" gives 900000.
        instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split.get(0)));
        instance.set(Calendar.MINUTE, Integer.parseInt(split.get(1)));
        Date time2 = instance.getTime();
        // Logs every call at error level under the tag TEST, with the input, the parsed fields and
        // the current time.
        Log.e("TEST", "getTimeDifferenceInMillis: " + endTimeStr + " | " + CollectionsKt.joinToString(split, ", ", "", "", -1, "...", null) + " | " + time);
        // An end time already passed today refers to tomorrow.
        if (time2.before(time)) {
            instance.setTime(time2);
            // E.g. now 23:50 and end "00:10" becomes tomorrow 00:10, giving 1200000. An end equal
            // to now is not before it, so it returns 0.
            instance.add(Calendar.DAY_OF_MONTH, 1);
            // time2 is changed in place, so the subtraction below uses the next-day value.
            time2.setTime(instance.getTime().getTime());
        }
        return time2.getTime() - time.getTime();
    }

    /**
     * Builds a complete set of widget views from scratch on each call. widgetSettings may be null,
     * and then every setting falls back: the date is shown, text colors are -1, highlight mode is
     * 1 and the countdown is shown. forceUpdateChronometer chooses between one countdown per
     * prayer row and the single shared chronometer.
     */
    public static final RemoteViews createWidgetViews(Context context, int layoutId, int appWidgetId, SharedPreferences sharedPreferences, boolean forceUpdateChronometer) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        PrayerTimes loadPrayerTimes = PrayerTimesUtils.loadPrayerTimes(sharedPreferences);
        WidgetSettings widgetSettings = PrayerTimesUtils.loadWidgetSettings(appWidgetId, sharedPreferences);

        Integer dateStyle = widgetSettings != null ? widgetSettings.getDateStyle() : null;
        // Only date style -1 hides the date block; null and every other value show it and pass the
        // style on to formatDates.
        if (dateStyle != null && dateStyle.intValue() == -1) {
            views.setViewVisibility(R.id.rl_date, View.GONE);
        } else {
            views.setViewVisibility(R.id.rl_date, View.VISIBLE);
            String[] dates = PrayerTimesUtils.formatDates(dateStyle, loadPrayerTimes.getDate(), loadPrayerTimes.getAlternateDate(), loadPrayerTimes.getDateDetails(), null, 16, (Object) null);
            // The two date lines take the first two entries of the returned array. Like the
            // location, they use the header bold, size and color settings. Mask 32 defaults only
            // defaultColor, to -1, so a null color falls back to -1.
            PrayerWidgetViews.setTextDefault(views, R.id.tv_date_top, ArraysKt.first(dates), widgetSettings != null ? widgetSettings.getHeaderBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getHeaderTextColor() : null, 0, 32, (Object) null);
            PrayerWidgetViews.setTextDefault(views, R.id.tv_date_bottom, dates[1], widgetSettings != null ? widgetSettings.getHeaderBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getHeaderTextColor() : null, 0, 32, (Object) null);
        }

        PrayerWidgetViews.setTextDefault(views, R.id.tv_location, loadPrayerTimes.getLocation(), widgetSettings != null ? widgetSettings.getHeaderBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getHeaderTextColor() : null, 0, 32, (Object) null);

        // Each prayer time goes through formatTime before it is shown, while the labels below come
        // from string resources; both use the prayer bold, size and color settings.
        PrayerWidgetViews.setTextDefault(views, R.id.tv_fajr_time, PrayerTimesUtils.formatTime(loadPrayerTimes.getFajr()), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_dhuhr_time, PrayerTimesUtils.formatTime(loadPrayerTimes.getDhuhr()), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_asr_time, PrayerTimesUtils.formatTime(loadPrayerTimes.getAsr()), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_maghrib_time, PrayerTimesUtils.formatTime(loadPrayerTimes.getMaghrib()), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_isha_time, PrayerTimesUtils.formatTime(loadPrayerTimes.getIsha()), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_fajr_time_label, context.getString(R.string.fajr), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_dhuhr_time_label, context.getString(R.string.duhr), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_asr_time_label, context.getString(R.string.asr), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_maghrib_time_label, context.getString(R.string.maghrib), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        PrayerWidgetViews.setTextDefault(views, R.id.tv_isha_time_label, context.getString(R.string.isha), widgetSettings != null ? widgetSettings.getPrayerBold() : null, widgetSettings != null ? widgetSettings.getTextSize() : null, widgetSettings != null ? widgetSettings.getPrayerTextColor() : null, 0, 32, (Object) null);

        // Highlight mode: -1 none, 0 current prayer, 1 next prayer, 2 both.
        Integer highlightMode = widgetSettings != null ? widgetSettings.getHighlightMode() : null;
        // Null passes this check, so a widget without settings still gets highlighting; with -1
        // the indicators are not touched at all.
        if (!(highlightMode != null && highlightMode.intValue() == -1)) {
            // Hide every indicator first, so only the ones chosen below show.
            views.setViewVisibility(R.id.iv_selected_fajr, View.GONE);
            views.setViewVisibility(R.id.iv_selected_dhuhr, View.GONE);
            views.setViewVisibility(R.id.iv_selected_asr, View.GONE);
            views.setViewVisibility(R.id.iv_selected_maghrib, View.GONE);
            views.setViewVisibility(R.id.iv_selected_isha, View.GONE);
            // Null defaults to 1, which highlights the next prayer. A value other than 0, 1 or 2
            // leaves all five indicators hidden.
            Integer modeSetting = widgetSettings != null ? widgetSettings.getHighlightMode() : null;
            int mode;
            if (modeSetting != null) {
                mode = modeSetting;
            } else {
                mode = 1;
            }
            if (mode != 0) {
                if (mode == 1) {
                    // Color settings are longs cast to int, which keeps the low 32 bits as the
                    // ARGB value; the same literal is the fallback for both the current and the
                    // next color.
                    setPrayerHighlight(views, loadPrayerTimes.getNextPrayer(), (int) (widgetSettings != null && widgetSettings.getNextPrayerColor() != null ? widgetSettings.getNextPrayerColor() : 4290898175L));
                } else if (mode == 2) {
                    // In mode 2 the current prayer is marked first and the next one second; if
                    // both name the same prayer, the second call repaints that indicator with the
                    // next-prayer color.
                    setPrayerHighlight(views, loadPrayerTimes.getCurrentPrayer(), (int) (widgetSettings != null && widgetSettings.getCurrentPrayerColor() != null ? widgetSettings.getCurrentPrayerColor() : 4290898175L));
                    setPrayerHighlight(views, loadPrayerTimes.getNextPrayer(), (int) (widgetSettings != null && widgetSettings.getNextPrayerColor() != null ? widgetSettings.getNextPrayerColor() : 4290898175L));
                }
            } else {
                setPrayerHighlight(views, loadPrayerTimes.getCurrentPrayer(), (int) (widgetSettings != null && widgetSettings.getCurrentPrayerColor() != null ? widgetSettings.getCurrentPrayerColor() : 4290898175L));
            }
        }

        // Mask 480 sets bits 32, 64, 128 and 256, so updateImage becomes true, circle false, and
        // both fallback colors take their defaults, while style, color and alpha come from the
        // settings. This date background passes outer true and the prayer background below passes
        // false, which picks the drawable and the fallback color.
        PrayerWidgetViews.setBackgroundDefault(views, R.id.date_bg_default, true, widgetSettings != null ? widgetSettings.getDateBackgroundStyle() : null, widgetSettings != null ? widgetSettings.getDateBackgroundColor() : null, widgetSettings != null ? widgetSettings.getDateBackgroundAlpha() : null, false, false, 0L, 0L, 480, (Object) null);
        PrayerWidgetViews.setBackgroundDefault(views, R.id.prayer_bg_default, false, widgetSettings != null ? widgetSettings.getPrayerBackgroundStyle() : null, widgetSettings != null ? widgetSettings.getPrayerBackgroundColor() : null, widgetSettings != null ? widgetSettings.getPrayerBackgroundAlpha() : null, false, false, 0L, 0L, 480, (Object) null);

        // The forced path shows a countdown only on the row of the next prayer and hides the other
        // four; the other path drives the single shared chronometer instead.
        if (forceUpdateChronometer) {
            Boolean showCountdown = widgetSettings != null ? widgetSettings.getShowCountdown() : null;
            // A missing showCountdown setting counts as true.
            if (booleanOrTrue(showCountdown)) {
                String nextPrayer = loadPrayerTimes.getNextPrayer();
                int chronometerId = R.id.chronometer_fajr;
                String endTime;
                // Any name other than the four listed, "fajr" included, uses the Fajr chronometer,
                // which chronometerId already holds; a null name throws NullPointerException from
                // the string switch.
                switch (nextPrayer) {
                    case "asr":
                        chronometerId = R.id.chronometer_asr;
                        // Mask 27 sets bits 1, 2, 8 and 16, forcing fajr, dhuhr, maghrib and isha
                        // to false and keeping asr true; 15, 29, 23 and 30 below each leave only
                        // their own prayer's bit clear.
                        setChronometerVisibilityDefault(views, false, false, true, false, false, 27, (Object) null);
                        endTime = loadPrayerTimes.getAsr();
                        break;
                    case "isha":
                        chronometerId = R.id.chronometer_isha;
                        setChronometerVisibilityDefault(views, false, false, false, false, true, 15, (Object) null);
                        endTime = loadPrayerTimes.getIsha();
                        break;
                    case "dhuhr":
                        chronometerId = R.id.chronometer_dhuhr;
                        setChronometerVisibilityDefault(views, false, true, false, false, false, 29, (Object) null);
                        endTime = loadPrayerTimes.getDhuhr();
                        break;
                    case "maghrib":
                        chronometerId = R.id.chronometer_maghrib;
                        setChronometerVisibilityDefault(views, false, false, false, true, false, 23, (Object) null);
                        endTime = loadPrayerTimes.getMaghrib();
                        break;
                    case "fajr":
                    default:
                        setChronometerVisibilityDefault(views, true, false, false, false, false, 30, (Object) null);
                        endTime = loadPrayerTimes.getFajr();
                        break;
                }
                // The countdown targets the next occurrence of that prayer's time, which is
                // tomorrow if the time has already passed today.
                setCountdown(views, chronometerId, endTime);
                Long prayerTextColor = widgetSettings != null ? widgetSettings.getPrayerTextColor() : null;
                // The per-prayer chronometer takes the prayer text color, while the shared
                // chronometer below takes the header color.
                views.setTextColor(chronometerId, prayerTextColor != null ? (int) prayerTextColor.longValue() : -1);
            }
        } else {
            Boolean showCountdown = widgetSettings != null ? widgetSettings.getShowCountdown() : null;
            if (booleanOrTrue(showCountdown)) {
                // Mask 1 replaces the view id 0 with R.id.chronometer, so the shared chronometer
                // counts down to the time that getNextPrayerTime returns.
                setCountdownDefault(views, 0, PrayerTimesUtils.getNextPrayerTime(loadPrayerTimes), 1, (Object) null);
                views.setViewVisibility(R.id.chronometer, View.VISIBLE);
                Long headerTextColor = widgetSettings != null ? widgetSettings.getHeaderTextColor() : null;
                views.setTextColor(R.id.chronometer, headerTextColor != null ? (int) headerTextColor.longValue() : -1);
            } else {
                views.setViewVisibility(R.id.chronometer, View.GONE);
            }
        }
        return views;
    }

    /**
     * Marks one prayer row with an indicator tinted with color and sets that row's time text to
     * black or white, whichever contrasts with color. Names other than the five lowercase prayer
     * names change nothing, and a null name throws from the switch.
     */
    private static final void setPrayerHighlight(RemoteViews remoteViews, String str, int color) {
        int contrastColor = contrastColor(color);
        boolean showFajr;
        boolean showDhuhr;
        boolean showAsr;
        boolean showMaghrib;
        boolean showIsha;
        int defaultsMask;
        switch (str) {
            case "asr":
                showFajr = false;
                showDhuhr = false;
                showAsr = true;
                showMaghrib = false;
                showIsha = false;
                // 108 sets bits 4, 8, 32 and 64, so fajr, dhuhr, maghrib and isha are forced to
                // false and asr stays true; each mask below leaves only its own prayer's bit
                // clear.
                defaultsMask = 108;
                break;
            case "fajr":
                showFajr = true;
                showDhuhr = false;
                showAsr = false;
                showMaghrib = false;
                showIsha = false;
                defaultsMask = 120;
                break;
            case "isha":
                showFajr = false;
                showDhuhr = false;
                showAsr = false;
                showMaghrib = false;
                showIsha = true;
                defaultsMask = 60;
                break;
            case "dhuhr":
                showFajr = false;
                showDhuhr = true;
                showAsr = false;
                showMaghrib = false;
                showIsha = false;
                defaultsMask = 116;
                break;
            case "maghrib":
                showFajr = false;
                showDhuhr = false;
                showAsr = false;
                showMaghrib = true;
                showIsha = false;
                defaultsMask = 92;
                break;
            default:
                return;
        }
        // Indicators that are not chosen are left as they are, so a second call adds a second
        // highlight.
        setSelectionIndicatorsDefault(remoteViews, color, contrastColor, showFajr, showDhuhr, showAsr, showMaghrib, showIsha, defaultsMask, (Object) null);
    }

    /**
     * Sets the chronometer base to the current elapsed-realtime clock plus the time left, and
     * switches the chronometer to count down, so it reaches zero at the end time. The base is
     * computed once per call, so the countdown follows the wall clock as it was at that moment.
     */
    public static final void setCountdown(RemoteViews remoteViews, int viewId, String str) {
        // The final true starts the chronometer running.
        remoteViews.setChronometer(viewId, SystemClock.elapsedRealtime() + getTimeDifferenceInMillis(str), "%tH:%tM:%tS", true);
        remoteViews.setChronometerCountDown(viewId, true);
    }

    // Bits of mask select the arguments that take their default values.
    public static void setCountdownDefault(RemoteViews remoteViews, int viewId, String str, int mask, Object obj) {
        // Bit 1 swaps in the shared chronometer view id.
        if ((mask & 1) != 0) {
            viewId = R.id.chronometer;
        }
        setCountdown(remoteViews, viewId, str);
    }

    public static final boolean booleanOrTrue(Boolean bool) {
        // Treats a missing setting as enabled.
        return bool != null ? bool.booleanValue() : true;
    }

    // Bits of mask select the arguments that take their default values.
    public static void setBackgroundDefault(RemoteViews remoteViews, int viewId, boolean outer, Integer style, Long color, Integer alpha, boolean updateImage, boolean circle, long defaultColor, long innerDefaultColor, int mask, Object obj) {
        // Bits 4, 8 and 16 clear style, color and alpha; 32 forces a new drawable, 64 turns off
        // the circle shape, and 128 and 256 supply the outer and inner fallback colors.
        if ((mask & 4) != 0) {
            style = null;
        }
        if ((mask & 8) != 0) {
            color = null;
        }
        if ((mask & 16) != 0) {
            alpha = null;
        }
        if ((mask & 32) != 0) {
            updateImage = true;
        }
        if ((mask & 64) != 0) {
            circle = false;
        }
        if ((mask & 128) != 0) {
            defaultColor = 4281813333L;
        }
        if ((mask & 256) != 0) {
            innerDefaultColor = 4280300092L;
        }
        setBackground(remoteViews, viewId, outer, style, color, alpha, updateImage, circle, defaultColor, innerDefaultColor);
    }

    // Style 0 is filled, 1 is outlined, 2 hides the background.
    public static final void setBackground(RemoteViews remoteViews, int viewId, boolean outer, Integer style, Long color, Integer alpha, boolean updateImage, boolean circle, long defaultColor, long innerDefaultColor) {
        // A null style counts as 0, filled.
        int styleValue;
        if (style != null) {
            styleValue = style;
        } else {
            styleValue = 0;
        }
        // A style other than 0, 1 or 2 leaves the view untouched.
        if (styleValue == 0 || styleValue == 1) {
            remoteViews.setViewVisibility(viewId, View.VISIBLE);
            // Without updateImage only the tint and alpha change, and the drawable already on the
            // view stays. Filled style picks the circle drawable when circle is set and otherwise
            // the outer or inner rounded one; outlined style ignores circle and picks the outer or
            // inner stroke.
            if (updateImage) {
                remoteViews.setImageViewResource(viewId, styleValue == 0 ? circle ? R.drawable.ratio_circle : outer ? R.drawable.widget_rounded : R.drawable.widget_rounded_inner : outer ? R.drawable.widget_rounded_stroke : R.drawable.widget_rounded_inner_stroke);
            }
            // An explicit color wins; otherwise outer chooses between the two fallbacks. The long
            // is later cast to int, which keeps its low 32 bits as the ARGB value.
            long colorValue;
            if (color != null) {
                colorValue = color.longValue();
            } else if (outer) {
                colorValue = defaultColor;
            } else {
                colorValue = innerDefaultColor;
            }
            setColorFilterValue(remoteViews, viewId, colorValue);
            // A null alpha leaves the view's current image alpha in place.
            if (alpha != null) {
                setImageAlpha(remoteViews, viewId, alpha.intValue());
            }
        } else if (styleValue == 2) {
            remoteViews.setViewVisibility(viewId, View.GONE);
        }
    }

    // Bits of mask select the arguments that take their default values.
    public static void setChronometerVisibilityDefault(RemoteViews remoteViews, boolean fajr, boolean dhuhr, boolean asr, boolean maghrib, boolean isha, int mask, Object obj) {
        // Bits 1, 2, 4, 8 and 16 force fajr, dhuhr, asr, maghrib and isha to false.
        if ((mask & 1) != 0) {
            fajr = false;
        }
        if ((mask & 2) != 0) {
            dhuhr = false;
        }
        if ((mask & 4) != 0) {
            asr = false;
        }
        if ((mask & 8) != 0) {
            maghrib = false;
        }
        if ((mask & 16) != 0) {
            isha = false;
        }
        setChronometerVisibility(remoteViews, fajr, dhuhr, asr, maghrib, isha);
    }

    /**
     * Sets all five per-prayer chronometers at once, so exactly the rows passed true are shown and
     * the rest are gone.
     */
    public static final void setChronometerVisibility(RemoteViews remoteViews, boolean fajr, boolean dhuhr, boolean asr, boolean maghrib, boolean isha) {
        remoteViews.setViewVisibility(R.id.chronometer_fajr, fajr ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.chronometer_dhuhr, dhuhr ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.chronometer_asr, asr ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.chronometer_maghrib, maghrib ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.chronometer_isha, isha ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls ImageView.setColorFilter(int) on the target through RemoteViews, which tints the image
     * with color in SRC_ATOP mode.
     */
    public static final void setColorFilter(RemoteViews remoteViews, int viewId, int color) {
        remoteViews.setInt(viewId, "setColorFilter", color);
    }

    /**
     * Same as setColorFilter, but takes a long color and casts it to int, so the low 32 bits are
     * the ARGB value.
     */
    public static final void setColorFilterValue(RemoteViews remoteViews, int viewId, long color) {
        remoteViews.setInt(viewId, "setColorFilter", (int) color);
    }

    /**
     * ImageView.setImageAlpha takes 0 to 255, where 0 is transparent and 255 is opaque.
     */
    private static final void setImageAlpha(RemoteViews remoteViews, int viewId, int alpha) {
        remoteViews.setInt(viewId, "setImageAlpha", alpha);
    }

    /**
     * Only bold equal to 1 wraps the text in a b tag; null or any other value sets plain text. The
     * string goes in unescaped, so characters such as < or & in it are read as markup.
     */
    private static final void setTextWithOptionalBold(RemoteViews remoteViews, int viewId, String str, Integer bold) {
        CharSequence charSequence;
        if (bold != null && bold.intValue() == 1) {
            // Flag 0 selects the legacy parsing mode of Html.fromHtml.
            charSequence = Html.fromHtml("<b>" + str + "</b>", 0);
        } else {
            charSequence = str;
        }
        remoteViews.setTextViewText(viewId, charSequence);
    }

    // Bits of mask select the arguments that take their default values.
    public static void setTextDefault(RemoteViews remoteViews, int viewId, String str, Integer bold, Integer textSize, Number color, int defaultColor, int mask, Object obj) {
        // Bits 4, 8 and 16 clear bold, text size and color, and bit 32 sets the fallback color to
        // -1; every caller here passes 32, so a null color there ends as -1.
        Integer boldValue;
        Integer textSizeValue;
        Number colorValue;
        int defaultColorValue;
        if ((mask & 4) != 0) {
            boldValue = null;
        } else {
            boldValue = bold;
        }
        if ((mask & 8) != 0) {
            textSizeValue = null;
        } else {
            textSizeValue = textSize;
        }
        if ((mask & 16) != 0) {
            colorValue = null;
        } else {
            colorValue = color;
        }
        if ((mask & 32) != 0) {
            defaultColorValue = -1;
        } else {
            defaultColorValue = defaultColor;
        }
        setText(remoteViews, viewId, str, boldValue, textSizeValue, colorValue, defaultColorValue);
    }

    /**
     * Sets text and bold first, then the size only if one is given, so a null size keeps the
     * view's current size. The color is always set, from color when present and from defaultColor
     * otherwise.
     */
    public static final void setText(RemoteViews remoteViews, int viewId, String str, Integer bold, Integer textSize, Number color, int defaultColor) {
        setTextWithOptionalBold(remoteViews, viewId, str, bold);
        if (textSize != null) {
            setTextSize(remoteViews, viewId, textSize.intValue());
        }
        if (color != null) {
            // intValue on a Long color keeps its low 32 bits, the ARGB value.
            defaultColor = color.intValue();
        }
        remoteViews.setTextColor(viewId, defaultColor);
    }

    private static final void setTextSize(RemoteViews remoteViews, int viewId, int size) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so size is in scaled pixels and follows the user's
        // font scale.
        remoteViews.setTextViewTextSize(viewId, 2, (float) size);
    }

    // Bits of mask select the arguments that take their default values.
    public static void setSelectionIndicatorsDefault(RemoteViews remoteViews, int color, int textColor, boolean fajr, boolean dhuhr, boolean asr, boolean maghrib, boolean isha, int mask, Object obj) {
        // Bits 4, 8, 16, 32 and 64 force fajr through isha to false; e.g. 120 from
        // setPrayerHighlight sets 8, 16, 32 and 64 and leaves fajr as passed.
        if ((mask & 4) != 0) {
            fajr = false;
        }
        if ((mask & 8) != 0) {
            dhuhr = false;
        }
        if ((mask & 16) != 0) {
            asr = false;
        }
        if ((mask & 32) != 0) {
            maghrib = false;
        }
        if ((mask & 64) != 0) {
            isha = false;
        }
        setSelectionIndicators(remoteViews, color, textColor, fajr, dhuhr, asr, maghrib, isha);
    }

    /**
     * For each chosen prayer, shows its indicator, tints it with color and sets its time text to
     * textColor.
     */
    public static final void setSelectionIndicators(RemoteViews remoteViews, int color, int textColor, boolean fajr, boolean dhuhr, boolean asr, boolean maghrib, boolean isha) {
        // An indicator that is not chosen is left as it is, and its prayer time keeps whatever
        // text color it already had.
        if (fajr) {
            remoteViews.setViewVisibility(R.id.iv_selected_fajr, View.VISIBLE);
            setColorFilter(remoteViews, R.id.iv_selected_fajr, color);
            remoteViews.setTextColor(R.id.tv_fajr_time, textColor);
        }
        if (dhuhr) {
            remoteViews.setViewVisibility(R.id.iv_selected_dhuhr, View.VISIBLE);
            setColorFilter(remoteViews, R.id.iv_selected_dhuhr, color);
            remoteViews.setTextColor(R.id.tv_dhuhr_time, textColor);
        }
        if (asr) {
            remoteViews.setViewVisibility(R.id.iv_selected_asr, View.VISIBLE);
            setColorFilter(remoteViews, R.id.iv_selected_asr, color);
            remoteViews.setTextColor(R.id.tv_asr_time, textColor);
        }
        if (maghrib) {
            remoteViews.setViewVisibility(R.id.iv_selected_maghrib, View.VISIBLE);
            setColorFilter(remoteViews, R.id.iv_selected_maghrib, color);
            remoteViews.setTextColor(R.id.tv_maghrib_time, textColor);
        }
        if (isha) {
            remoteViews.setViewVisibility(R.id.iv_selected_isha, View.VISIBLE);
            setColorFilter(remoteViews, R.id.iv_selected_isha, color);
            remoteViews.setTextColor(R.id.tv_isha_time, textColor);
        }
    }
}
