/*
 * Both methods ignore their arguments, so nothing is ever logged.
 */
package unnamed;

/**
 * Debug log of the UnionPay pieces; logs nothing.
 */
public final class DebugLogger {
	public static void log(String tag, String msg) {
	}

	public static void debug(String tag, String msg) {
	}
}
