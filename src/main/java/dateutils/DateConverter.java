package dateutils;

import java.util.Calendar;

/**
 * Converts one moment, in the device's time zone, to the Persian (Jalali) calendar. CurrentDate
 * reports what a converter of the present moment holds.
 */
public class DateConverter {
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    final int year;
    final int month;
    final int day;
    /** 1 is Saturday, 7 is Friday. */
    final int dayOfWeek;
    final int hour;
    final int minute;

    public DateConverter(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) % 7 + 1;

        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gy2 = gm > 2 ? gy + 1 : gy;
        // Days since the Jalali epoch, counted through the Gregorian leap rules.
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + calendar.get(Calendar.DAY_OF_MONTH) + DAYS_BEFORE_MONTH[gm - 1];
        // 12053 days are 33 Jalali years, 1461 days are four.
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = jy;
        // The first six months have 31 days, the next five 30, and Esfand 29 or 30.
        month = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        day = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
    }
}
