/*
 * Two static boolean flags, both false at start, writable from anywhere.
 */
package ir.symedex.hamyarPlus;

public class AppFlags {

    public static boolean studentMoved = false;
    public static boolean reopenClassList = false;
}
