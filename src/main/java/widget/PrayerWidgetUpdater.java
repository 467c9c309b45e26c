/*
 * Rebuilds one widget instance from the vertical layout and stored widget data, with per-prayer
 * countdowns forced on, and hands the finished views to the widget manager.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.islam.prayer_times.R;

public final class PrayerWidgetUpdater {

    public static final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, SharedPreferences widgetData) {
        appWidgetManager.updateAppWidget(appWidgetId, PrayerWidgetViews.createWidgetViews(context, R.layout.widget_vertical, appWidgetId, widgetData, true));
    }
}
