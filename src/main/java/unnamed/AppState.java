/*
 * Holds one public static AppState reference; nothing in this class ever creates or assigns it.
 */
package unnamed;

public final class AppState {
	/**
	 * 单实例对象
	 */
	public static AppState instance;
}
