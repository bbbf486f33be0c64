/*
 * An HttpGet that carries a form-urlencoded Content-Type header, added by both constructors; the
 * no-argument one leaves the URI to be set later.
 */
package unnamed;

import org.apache.http.client.methods.HttpGet;

/**
 * 封装通过httpget请求数据的类
 */
public final class HttpGetRequest extends HttpGet {
	@SuppressWarnings("unused")
	private boolean enabled = true;

	public HttpGetRequest() {
		super();
		addHeader("Content-Type", "application/x-www-form-urlencoded");
	}

	public HttpGetRequest(String base) {
		super(base);
		addHeader("Content-Type", "application/x-www-form-urlencoded");
	}
}
