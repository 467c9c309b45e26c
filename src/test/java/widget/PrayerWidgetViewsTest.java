/*
 * Exercises PrayerWidgetViews.createWidgetViews directly: each test stores a settings JSON for
 * widget 7, builds the RemoteViews and applies them onto a fresh FrameLayout, so visibility, text,
 * colors, tints and drawables can be read off real views. The day stored before each test has
 * maghrib as current and isha as next, so highlight rules can tell them apart, and
 * getTimeDifferenceInMillis is checked on its own against the clock.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.islam.prayer_times.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules createWidgetViews applies, read off its RemoteViews applied to a real view. */
@RunWith(RobolectricTestRunner.class)
public class PrayerWidgetViewsTest {

    /**
     * Any id works as long as show stores the settings under the same one the builder is given.
     */
    private static final int WIDGET_ID = 7;

    private Context context;
    private SharedPreferences preferences;

    @Before
    public void storeDay() {
        context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("date", "wednesday")
                .putString("alternateDate", "jumada")
                .putString("dateDetails", "winter")
                .putString("location", "Cairo")
                .putString("fajr", "05:10")
                .putString("dhuhr", "11:55")
                .putString("asr", "14:45")
                .putString("maghrib", "17:00")
                .putString("isha", "18:25")
                .putString("nextPrayer", "isha")
                .putString("currentPrayer", "maghrib")
                .commit();
    }

    /**
     * Overwrites and commits this widget's settings before every build, so consecutive calls
     * within one test share no settings; forceUpdateChronometer true makes the prayer's own
     * chronometer show, false the single shared one.
     */
    private View show(String settings, boolean forceUpdateChronometer) {
        preferences.edit().putString("widgetSettings_" + WIDGET_ID, settings).commit();
        return PrayerWidgetViews.createWidgetViews(context, R.layout.widget_vertical, WIDGET_ID, preferences, forceUpdateChronometer)
                .apply(context, new FrameLayout(context));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static int visibility(View widget, int id) {
        return widget.findViewById(id).getVisibility();
    }

    /**
     * Tints are set as a color filter, which the tests read back as a PorterDuffColorFilter's
     * color.
     */
    private static int tint(View widget, int id) {
        return ((PorterDuffColorFilter) ((ImageView) widget.findViewById(id)).getColorFilter()).getColor();
    }

    @Test
    public void dateStylesHideOrOrderTheRows() {
        // -1 is none of formatDates' styles, yet it hides the whole date block instead of falling
        // back to style 0 as 9 does below.
        assertEquals(View.GONE, visibility(show("{\"dateStyle\": -1}", true), R.id.rl_date));

        View swapped = show("{\"dateStyle\": 1}", true);
        assertEquals(View.VISIBLE, visibility(swapped, R.id.rl_date));
        assertEquals("Jumada", text(swapped, R.id.tv_date_top));
        assertEquals("Wednesday", text(swapped, R.id.tv_date_bottom));

        View detailed = show("{\"dateStyle\": 2}", true);
        assertEquals("Winter", text(detailed, R.id.tv_date_top));
        // Style 2: dateDetails on top, then wednesday + " • " + jumada, with only the leading w
        // capitalized.
        assertEquals("Wednesday • jumada", text(detailed, R.id.tv_date_bottom));

        View unknown = show("{\"dateStyle\": 9}", true);
        assertEquals("Wednesday", text(unknown, R.id.tv_date_top));
        assertEquals("Jumada", text(unknown, R.id.tv_date_bottom));
    }

    @Test
    public void headerSettingsStyleHeaderTextOnly() {
        // 4294901760 is 0xFFFF0000, opaque red.
        View widget = show("{\"headerBold\": 1, \"textSize\": 20, \"headerTextColor\": 4294901760}", true);
        TextView location = widget.findViewById(R.id.tv_location);

        // Bold arrives as a StyleSpan over Cairo's five characters, not as a view property.
        StyleSpan[] spans = ((Spanned) location.getText()).getSpans(0, 5, StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // textSize is in sp, so the expected pixels come from the display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()), location.getTextSize(), 0.01f);
        assertEquals(0xFFFF0000, location.getCurrentTextColor());
        // The header color also reaches the date rows.
        assertEquals(0xFFFF0000, ((TextView) widget.findViewById(R.id.tv_date_top)).getCurrentTextColor());
        // Prayer rows keep plain text and the white default, so header settings never spill onto
        // them.
        assertTrue(!(((TextView) widget.findViewById(R.id.tv_fajr_time)).getText() instanceof Spanned));
        assertEquals(0xFFFFFFFF, ((TextView) widget.findViewById(R.id.tv_fajr_time)).getCurrentTextColor());
    }

    @Test
    public void highlightModesPickPrayerAndReadableText() {
        View none = show("{\"highlightMode\": -1}", true);
        for (int id : new int[]{R.id.iv_selected_fajr, R.id.iv_selected_dhuhr, R.id.iv_selected_asr, R.id.iv_selected_maghrib, R.id.iv_selected_isha}) {
            assertEquals(View.GONE, visibility(none, id));
        }

        // A dark current-prayer color gets white text.
        View current = show("{\"highlightMode\": 0, \"currentPrayerColor\": 4278194256, \"prayerTextColor\": 4278190335}", true);
        assertEquals(View.VISIBLE, visibility(current, R.id.iv_selected_maghrib));
        assertEquals(View.GONE, visibility(current, R.id.iv_selected_isha));
        // 4278194256 is 0xFF001050 and 4278190335 is 0xFF0000FF; the highlight takes the current
        // color, the text on it turns white, and isha keeps prayerTextColor.
        assertEquals(0xFF001050, tint(current, R.id.iv_selected_maghrib));
        assertEquals(0xFFFFFFFF, ((TextView) current.findViewById(R.id.tv_maghrib_time)).getCurrentTextColor());
        assertEquals(0xFF0000FF, ((TextView) current.findViewById(R.id.tv_isha_time)).getCurrentTextColor());

        // A light next-prayer color gets black text.
        View next = show("{\"highlightMode\": 1, \"nextPrayerColor\": 4294967295}", true);
        assertEquals(View.VISIBLE, visibility(next, R.id.iv_selected_isha));
        assertEquals(View.GONE, visibility(next, R.id.iv_selected_maghrib));
        // White, 4294967295 (0xFFFFFFFF), is light, so the highlighted text turns black.
        assertEquals(0xFF000000, ((TextView) next.findViewById(R.id.tv_isha_time)).getCurrentTextColor());

        // Mode 2 tints each highlight with its own color; asr is neither current nor next, so it
        // stays bare.
        View both = show("{\"highlightMode\": 2, \"currentPrayerColor\": 4278194256, \"nextPrayerColor\": 4294967295}", true);
        assertEquals(View.VISIBLE, visibility(both, R.id.iv_selected_maghrib));
        assertEquals(0xFF001050, tint(both, R.id.iv_selected_maghrib));
        assertEquals(View.VISIBLE, visibility(both, R.id.iv_selected_isha));
        assertEquals(0xFFFFFFFF, tint(both, R.id.iv_selected_isha));
        assertEquals(View.GONE, visibility(both, R.id.iv_selected_asr));
    }

    @Test
    public void backgroundStylesFillOutlineOrHide() {
        // 4278255360 is 0xFF00FF00; the alpha goes to the image alpha, not the tint, and prayer
        // style 1 swaps to the stroke drawable with the default tint 0xFF20323C, since no prayer
        // color is set.
        View widget = show("{\"dateBackgroundStyle\": 0, \"dateBackgroundColor\": 4278255360, \"dateBackgroundAlpha\": 128, \"prayerBackgroundStyle\": 1}", true);
        ImageView date = widget.findViewById(R.id.date_bg_default);
        ImageView prayer = widget.findViewById(R.id.prayer_bg_default);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals(R.drawable.widget_rounded, shadowOf(date.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF00FF00, tint(widget, R.id.date_bg_default));
        assertEquals(128, date.getImageAlpha());
        assertEquals(R.drawable.widget_rounded_inner_stroke, shadowOf(prayer.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF20323C, tint(widget, R.id.prayer_bg_default));

        assertEquals(View.GONE, visibility(show("{\"dateBackgroundStyle\": 2}", true), R.id.date_bg_default));
    }

    @Test
    public void countdownFollowsSettingAndChronometerChoice() {
        // false hides both the per-prayer and the single chronometer.
        View off = show("{\"showCountdown\": false}", true);
        assertEquals(View.GONE, visibility(off, R.id.chronometer_isha));
        assertEquals(View.GONE, visibility(off, R.id.chronometer));

        View single = show("{\"headerTextColor\": 4294901760}", false);
        Chronometer chronometer = single.findViewById(R.id.chronometer);
        assertEquals(View.VISIBLE, chronometer.getVisibility());
        assertEquals(View.GONE, visibility(single, R.id.chronometer_isha));
        assertTrue(chronometer.isCountDown());
        // The single chronometer takes headerTextColor.
        assertEquals(0xFFFF0000, chronometer.getCurrentTextColor());

        assertEquals(View.GONE, visibility(show("{\"showCountdown\": false}", false), R.id.chronometer));
    }

    @Test
    public void unreadableSettingsTakeFallbacks() {
        // Text that isn't JSON yields no settings, so every fallback shows: style-0 dates, the
        // next prayer highlighted in 0xFFC1E8FF, date background 0xFF374955 and the countdown on.
        View widget = show("not json", true);
        assertEquals("Wednesday", text(widget, R.id.tv_date_top));
        assertEquals(View.VISIBLE, visibility(widget, R.id.iv_selected_isha));
        assertEquals(0xFFC1E8FF, tint(widget, R.id.iv_selected_isha));
        assertEquals(0xFF374955, tint(widget, R.id.date_bg_default));
        assertEquals(View.VISIBLE, visibility(widget, R.id.chronometer_isha));
    }

    @Test
    public void endTimeAlreadyPastCountsToTomorrow() {
        // A time one minute in the past, in the default time zone, so the method must roll it over
        // to tomorrow.
        String minuteAgo = new SimpleDateFormat("HH:mm", Locale.US).format(System.currentTimeMillis() - 60_000);
        // 86_400_000 − 60_000 = 86_340_000; exact equality means the result is expected in whole
        // minutes, seconds dropped.
        long millis = PrayerWidgetViews.getTimeDifferenceInMillis(minuteAgo);
        // A minute short of a day, or two if the minute turned meanwhile.
        assertTrue(millis == 86_340_000 || millis == 86_280_000);
    }
}
