/*
 * An HttpPost whose body is built from a map as a UTF-8 URL-encoded form.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 封装http Post请求
 */
public final class HttpFormPost extends HttpPost {
	public HttpFormPost() {
		super();
	}

	public HttpFormPost(String base) {
		super(base);
	}

	/**
	 * Each entry becomes one pair through the value's toString, so a null value throws, while a
	 * null map sends an empty form; {a=1, b=x y} becomes a=1&b=x+y in the map's iteration order.
	 */
	public final void setFormParams(Map<String, Object> params) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			if (null != params) {
				Set<Entry<String, Object>> entries = params.entrySet();
				for (Entry<String, Object> entry : entries) {
					nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
				}
			}
			setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
