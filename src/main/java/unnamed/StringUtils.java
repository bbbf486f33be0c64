/*
 * Treats null and whitespace-only strings such as "  " as empty; isNotEmpty is its exact negation.
 */
package unnamed;

/**
 * 字符串工具类
 */
public final class StringUtils {
	public static boolean isNotEmpty(String s) {
		return s != null && !"".equals(s.trim());
	}

	public static boolean isEmpty(String s) {
		return s == null || "".equals(s.trim());
	}
}
