/*
 * Sends every request through one shared DefaultHttpClient on a thread-safe pooled connection
 * manager. send treats any status other than 200 as failure and returns null, and the public
 * methods turn the entity into a UTF-8 string, a stream or the raw entity. Exceptions from the
 * network or the client pass up to the caller.
 */
package unnamed;

import java.io.InputStream;
import java.net.ProxySelector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * http请求执行器，所有请求共用一个线程安全的HttpClient
 */
public final class HttpExecutor {
	private static HttpExecutor instance = new HttpExecutor();

	public static HttpExecutor getInstance() {
		return instance;
	}

	private final DefaultHttpClient client;

	/**
	 * One thread-safe client; its route planner asks ProxySelector.getDefault(), so the JVM's
	 * http.proxyHost/http.proxyPort apply.
	 */
	private HttpExecutor() {
		BasicHttpParams params = new BasicHttpParams();
		// Connecting times out after 15 s, and a read stalled for 30 s times out.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		SchemeRegistry registry = new SchemeRegistry();
		// Only http on port 80 and https on port 443 are registered, so other schemes cannot be
		// routed.
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// A pooled manager lets several threads call execute at the same time on this singleton.
		client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		client.setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
	}

	/**
	 * 执行请求，状态码不是200时释放连接并返回null
	 */
	private HttpEntity send(HttpUriRequest request) throws Exception {
		HttpResponse response = client.execute(request);
		HttpEntity entity = response.getEntity();
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			// Consuming the body returns the connection to the pool. Without it, every failed
			// request would hold one connection.
			EntityUtils.consume(entity);
			return null;
		}
		return entity;
	}

	/**
	 * post 请求，返回UTF-8编码的字符串
	 */
	public String execute(HttpFormPost post) throws Exception {
		HttpEntity entity = send(post);
		// toString reads the whole body, which also frees the connection.
		return entity == null ? null : EntityUtils.toString(entity, "UTF-8");
	}

	/**
	 * post 请求，返回输入流，由调用者关闭
	 */
	public InputStream executeForStream(HttpFormPost post) throws Exception {
		HttpEntity entity = send(post);
		// The connection is returned to the pool only once the stream is fully read or closed.
		return entity == null ? null : entity.getContent();
	}

	/**
	 * get 请求，返回响应实体
	 */
	public HttpEntity execute(HttpGetRequest get) throws Exception {
		// The caller must consume the returned entity to free its connection. A null return means
		// the status was not 200.
		return send(get);
	}
}
