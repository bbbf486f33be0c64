/*
 * Stateless helpers for HTTP work: appending a query string to a URL, opening a URL in a viewing
 * activity, and producing the MD5 hex strings the request classes send for passwords.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Http工具类
 * 
 */
public final class HttpUtils {
	public static Map<String, String> paramCache;

	/**
	 * 拼接URL
	 */
	public static String buildUrl(String url, Map<String, Object> parameters) {
		// The caller must supply the "?" or other separator in url; pairs are appended as
		// key=value& in the map's iteration order, null values become empty, the last & is dropped
		// and any remaining space is removed; e.g. base "p?" with a=1 and b=null gives "p?a=1&b=".
		StringBuilder sb = new StringBuilder(url);
		for (String k : parameters.keySet()) {
			try {
				sb.append(URLEncoder.encode(k, "utf-8"))
						.append("=")
						.append(URLEncoder
								.encode(parameters.get(k) == null ? "" : parameters.get(k).toString(), "utf-8"))
						.append("&");
			} catch (UnsupportedEncodingException e) {
				Log.e("Alimama", "", e);
			}
		}

		if (sb.toString().endsWith("&")) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString().replaceAll(" ", "");
	}

	/**
	 * 启动浏览器
	 */
	public static boolean startViewUri(Context context, String url) {
		try {
			context.startActivity(new Intent("android.intent.action.VIEW", Uri
					.parse(url)));
			// Returns false instead of throwing when no activity can be started for the URL.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * MD5编码
	 */
	public static String md5(String code) {
		if (code == null) {
			return null;
		}
		String result;
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.reset();
			messagedigest.update(code.getBytes());
			byte abyte0[] = messagedigest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < abyte0.length; i++) {
				// %02X prints a Byte unsigned as two upper-case hex digits, e.g. -1 becomes "FF",
				// so the hash is always 32 characters.
				hexString.append(String.format("%02X", new Object[] { Byte.valueOf(abyte0[i]) }));
			}
			result = hexString.toString();
		} catch (Exception e) {
			// If MD5 is unavailable, the input filtered by this pattern is returned instead of a
			// hash.
			String s = code.replaceAll("[^[a-z][A-Z][0-9][.][_]]", "");
			return s;
		}
		return result;
	}
}
