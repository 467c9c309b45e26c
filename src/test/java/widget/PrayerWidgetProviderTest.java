/*
 * End-to-end check of the widget as placed on a home screen: the test writes a full day and widget
 * 1's settings into the same preferences store the provider reads, lets Robolectric's
 * AppWidgetManager create the widget, which runs PrayerWidgetProvider.onUpdate, and then inspects
 * the inflated view. The en-rUS qualifier fixes the locale, so times read with AM and PM.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.islam.prayer_times.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Places the widget in Robolectric's AppWidgetManager, as a launcher would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class PrayerWidgetProviderTest {

    @Test
    public void placedWidgetShowsStoredDay() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are stored before the widget is created and
        // reads them.
        context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit()
                .putString("date", "wednesday, 16 december")
                .putString("alternateDate", "25 jumada al-akhirah 1448")
                .putString("dateDetails", "winter")
                .putString("location", "Cairo")
                .putString("fajr", "05:10")
                .putString("dhuhr", "11:55")
                .putString("asr", "14:45")
                .putString("maghrib", "17:00")
                .putString("isha", "18:25")
                .putString("nextPrayer", "asr")
                .putString("currentPrayer", "dhuhr")
                .putString("widgetSettings_1", "{\"prayerTextColor\": 4294967040}")
                .commit();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int appWidgetId = shadowOf(appWidgetManager).createWidget(PrayerWidgetProvider.class, R.layout.widget_vertical);
        View widget = shadowOf(appWidgetManager).getViewFor(appWidgetId);

        assertEquals(1, appWidgetId);
        // Only the first letter is raised: december stays lower case.
        assertEquals("Wednesday, 16 december", text(widget, R.id.tv_date_top));
        assertEquals("25 jumada al-akhirah 1448", text(widget, R.id.tv_date_bottom));
        assertEquals("Cairo", text(widget, R.id.tv_location));
        assertEquals("Fajr", text(widget, R.id.tv_fajr_time_label));
        assertEquals("Dhuhr", text(widget, R.id.tv_dhuhr_time_label));
        // "05:10" passes through formatTime's h:mm pattern and so loses its leading zero.
        assertEquals("5:10 AM", text(widget, R.id.tv_fajr_time));
        assertEquals("11:55 AM", text(widget, R.id.tv_dhuhr_time));
        assertEquals("2:45 PM", text(widget, R.id.tv_asr_time));
        assertEquals("5:00 PM", text(widget, R.id.tv_maghrib_time));
        assertEquals("6:25 PM", text(widget, R.id.tv_isha_time));
        // Widget 1's own prayer color, yellow; the highlighted Asr gets black on the light default.
        assertEquals(0xFFFFFF00, ((TextView) widget.findViewById(R.id.tv_isha_time)).getCurrentTextColor());
        // With no highlightMode set, the next prayer, asr, is highlighted rather than the current
        // one, dhuhr.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.iv_selected_asr).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.iv_selected_dhuhr).getVisibility());
        assertEquals(0xFF000000, ((TextView) widget.findViewById(R.id.tv_asr_time)).getCurrentTextColor());

        Chronometer countdown = widget.findViewById(R.id.chronometer_asr);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.chronometer_fajr).getVisibility());
        assertTrue(countdown.isCountDown());
        // getBase is on the elapsedRealtime clock, so base minus now is the time left to asr; it
        // is at most a day because a time already passed counts to tomorrow.
        long left = countdown.getBase() - SystemClock.elapsedRealtime();
        assertTrue(left > 0 && left <= 24 * 60 * 60 * 1000);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
