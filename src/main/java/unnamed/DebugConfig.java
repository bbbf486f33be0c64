/*
 * A single static flag, false by default, that AppLogger reads.
 */
package unnamed;

/**
 * Debug switch read by AppLogger.
 */
public final class DebugConfig {
	public static boolean debug;
}
