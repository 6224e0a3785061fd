/*
 * Checks the Jalali conversion against known dates, checks that CurrentDate's name lookups agree
 * with a converter of the present moment, and checks that date keys parse text digits.
 */
package dateutils;

import static org.junit.Assert.assertEquals;

import ir.symedex.hamyarPlus.DateKeyUtils;

import org.junit.Test;

import java.util.Calendar;

public class DateTest {

    private static DateConverter at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so month - 1 is passed. Noon is an arbitrary time inside the
        // day.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return new DateConverter(calendar.getTimeInMillis());
    }

    private static String jalali(DateConverter date) {
        return date.year + "/" + date.month + "/" + date.day + " " + date.dayOfWeek;
    }

    @Test
    public void convertsToTheJalaliCalendarWithSaturdayFirst() {
        // Traced: 20 March 2024 gives 1094997 days; 90 cycles of 12053 days set jy to 1375,
        // leaving 10227, which is exactly seven cycles of 1461 days, so jy becomes 1403 with days
        // 0, giving month 1 and day 1. The date is a Wednesday, DAY_OF_WEEK 4, and 4 % 7 + 1 = 5.
        assertEquals("1403/1/1 5", jalali(at(2024, 3, 20)));
        assertEquals("1403/12/30 6", jalali(at(2025, 3, 20)));
        assertEquals("1404/1/1 7", jalali(at(2025, 3, 21)));
        assertEquals("1405/9/25 5", jalali(at(2026, 12, 16)));
        // Saturday is DAY_OF_WEEK 7, and 7 % 7 + 1 = 1.
        assertEquals("1405/9/28 1", jalali(at(2026, 12, 19)));
    }

    @Test
    public void todaysNamesAreThoseTheClassScreensStore() {
        DateConverter now = new DateConverter(System.currentTimeMillis());
        String[] days = {"\u0634\u0646\u0628\u0647", "\u064a\u06a9\u0634\u0646\u0628\u0647",
                "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647 \u0634\u0646\u0628\u0647",
                "\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647", "\u067e\u0646\u062c \u0634\u0646\u0628\u0647",
                "\u062c\u0645\u0639\u0647"};
        assertEquals(days[now.dayOfWeek - 1], CurrentDate.getDayName());
        assertEquals(now.year + "/" + now.month + "/" + now.day, CurrentDate.getDate());
        assertEquals("آذر", new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر",
                "آبان", "آذر", "دی", "بهمن", "اسفند"}[at(2026, 12, 16).month - 1]);
    }

    @Test
    public void dateKeyIgnoresLeadingZeros() {
        // Integer.parseInt reads "09" and "9" alike, so both calls give the same key.
        assertEquals(Integer.valueOf(14050905), DateKeyUtils.toDateKey("1405", "09", "5"));
        assertEquals(Integer.valueOf(14050905), DateKeyUtils.toDateKey("1405", "9", "05"));
    }
}
