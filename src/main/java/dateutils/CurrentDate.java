package dateutils;

/**
 * Today's Persian date and the time, read at the moment each getter is called.
 */
public class CurrentDate {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * The same text as the day lists of Add_class and Edit_class, which tbl_class.rooz stores.
     */
    private static final String[] DAY_NAMES = {"\u0634\u0646\u0628\u0647", "\u064a\u06a9\u0634\u0646\u0628\u0647",
            "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647 \u0634\u0646\u0628\u0647",
            "\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647", "\u067e\u0646\u062c \u0634\u0646\u0628\u0647",
            "\u062c\u0645\u0639\u0647"};

    private static DateConverter now() {
        return new DateConverter(System.currentTimeMillis());
    }

    public static Integer getYear() {
        return now().year;
    }

    public static Integer getMonth() {
        return now().month;
    }

    public static Integer getDay() {
        return now().day;
    }

    public static String getMonthName() {
        return MONTH_NAMES[now().month - 1];
    }

    public static String getDayName() {
        return DAY_NAMES[now().dayOfWeek - 1];
    }

    /** 1 is Saturday, 7 is Friday. */
    public static Integer getDayOfWeek() {
        return now().dayOfWeek;
    }

    public static Integer getHour() {
        return now().hour;
    }

    public static Integer getMinute() {
        return now().minute;
    }

    /** year/month/day, unpadded. */
    public static String getDate() {
        DateConverter date = now();
        return date.year + "/" + date.month + "/" + date.day;
    }
}
