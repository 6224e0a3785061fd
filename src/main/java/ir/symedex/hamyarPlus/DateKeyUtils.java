package ir.symedex.hamyarPlus;

/**
 * Turns a Jalali year, month and day, given as text, into one comparable number.
 */
public class DateKeyUtils {

    /**
     * year * 10000 + month * 100 + day, so ("1405", "09", "5") gives 14050905. Non-numeric text
     * throws NumberFormatException.
     */
    public static Integer toDateKey(String year, String month, String day) {
        return Integer.parseInt(year) * 10000 + Integer.parseInt(month) * 100 + Integer.parseInt(day);
    }
}
