/*
 * Immutable value holding one day's stored prayer data as plain strings;
 * PrayerTimesUtils.loadPrayerTimes fills it from the widget's SharedPreferences, and the widget
 * code reads it back through the getters. Nothing is checked or parsed here: any field may be null
 * when its key was never stored, and times stay as text until PrayerTimesUtils.formatTime parses
 * them.
 */
package widget;

/**
 * The day's prayer data that the app stores for the widget. Times are "HH:mm" (24-hour); the
 * next and current prayer are each one of "fajr", "dhuhr", "asr", "maghrib", "isha".
 */
public final class PrayerTimes {

    private final String date;
    private final String alternateDate;
    private final String dateDetails;
    private final String location;
    private final String fajr;
    private final String dhuhr;
    private final String asr;
    private final String maghrib;
    private final String isha;
    /**
     * Read by PrayerTimesUtils.getNextPrayerTime to pick which of the five time fields to return;
     * with no highlight setting, the tests expect this prayer's row to be the highlighted one.
     */
    private final String nextPrayer;
    private final String currentPrayer;

    public PrayerTimes(String date, String alternateDate, String dateDetails, String location, String fajr, String dhuhr, String asr, String maghrib, String isha, String nextPrayer, String currentPrayer) {
        this.date = date;
        this.alternateDate = alternateDate;
        this.dateDetails = dateDetails;
        this.location = location;
        this.fajr = fajr;
        this.dhuhr = dhuhr;
        this.asr = asr;
        this.maghrib = maghrib;
        this.isha = isha;
        this.nextPrayer = nextPrayer;
        this.currentPrayer = currentPrayer;
    }

    public final String getDate() {
        return date;
    }

    public final String getAlternateDate() {
        return alternateDate;
    }

    public final String getDateDetails() {
        return dateDetails;
    }

    public final String getLocation() {
        return location;
    }

    public final String getFajr() {
        return fajr;
    }

    public final String getDhuhr() {
        return dhuhr;
    }

    public final String getAsr() {
        return asr;
    }

    public final String getMaghrib() {
        return maghrib;
    }

    public final String getIsha() {
        return isha;
    }

    public final String getNextPrayer() {
        return nextPrayer;
    }

    public final String getCurrentPrayer() {
        return currentPrayer;
    }
}
