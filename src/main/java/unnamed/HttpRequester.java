/*
 * Static helpers that post a form built with HttpFormPost through HttpExecutor and return the
 * response either as a String or as a stream; both give null when anything throws.
 */
package unnamed;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * httpclient请求器，通过该类发送http请求
 */
public final class HttpRequester {
	private static HttpRequester instance = new HttpRequester();

	public static HttpRequester getInstance() {
		return instance;
	}

	/**
	 * Cached pool that creates threads on demand and reuses idle ones; the post methods below run
	 * on the calling thread.
	 */
	public static ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * post 请求，返回结果是字符串
	 * 
	 * @param url
	 * @param params
	 * @return String 返回字符串
	 */
	public static String postForString(String url, Map<String, Object> params) {
		String result = null;
		try {
			HttpFormPost fp = new HttpFormPost(url);
			fp.setFormParams(params);
			result = HttpExecutor.getInstance().execute(fp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * post 请求，返回结果是字符流
	 * 
	 * @param url
	 * @param params
	 * @return InputStream 返回输入流
	 */
	public static InputStream postForStream(String url, Map<String, Object> params) {
		InputStream in = null;
		try {
			HttpFormPost fp = new HttpFormPost(url);
			fp.setFormParams(params);
			in = HttpExecutor.getInstance().executeForStream(fp);
		} catch (Exception e) {
		}
		// Returned unclosed, so closing the stream is left to the caller.
		return in;
	}

	
}
