/*
 * Entry point for widget updates: opens the app's widget preferences store once per call and hands
 * it, with each requested id, to PrayerWidgetUpdater.updateWidget.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The widget's entry point: Android's AppWidgetManager calls onUpdate with the ids to draw.
 */
public class PrayerWidgetProvider extends AppWidgetProvider {

    /** The store that the app writes the widget's data to. */
    private static final String PREFERENCES_NAME = "HomeWidgetPreferences";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The name must match the store the app and the tests write to, or every value loads as
        // null.
        SharedPreferences widgetData = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        for (int appWidgetId : appWidgetIds) {
            PrayerWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId, widgetData);
        }
    }
}
