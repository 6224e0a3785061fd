/*
 * Turns an elapsed time in milliseconds into a short Persian phrase that names a count of the
 * largest unit that fits at least once, followed by a fixed suffix. Counts are truncated, not
 * rounded.
 */
package ir.symedex.hamyarPlus;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeAgoFormatter {
    /**
     * Ordered largest to smallest and matched by index with unitNames; a month counts as 30 days
     * and a year as 365.
     */
    public static final List<Long> unitMillis = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    public static final List<String> unitNames = Arrays.asList(
            "سال","ماه","روز","ساعت","دقیقه","ثانیه");

    public static String formatElapsed(long diff) {

        StringBuffer text = new StringBuffer("");
        // Example: 7,200,000 ms gives 0 years, months and days, then 2 hours, so the loop stops at
        // the hour unit. 119,999 ms truncates to 1 minute.
        for (int i = 0; i < unitMillis.size(); i++) {
            Long res = diff / unitMillis.get(i);
            if (res > 0) {
                text.append(res).append(" ").append(unitNames.get(i)).append(" ").append("پیش ");
                break;
            }
        }

        // A diff under one second, or a negative one, adds no unit, so the fixed fallback phrase
        // is used.
        if ("".equals(text.toString())) {
            text.append("همین الان");
        }
        return text.toString();
    }

}
