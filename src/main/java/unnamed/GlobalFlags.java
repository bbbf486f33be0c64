/*
 * Process-wide flag that is false again each time the process starts.
 */
package unnamed;

public final class GlobalFlags {

    public static boolean signedToday = false;

    public GlobalFlags() {
    }
}
