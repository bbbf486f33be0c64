// Replacement for the app's backend server: the nine hosts (interface.couponapp.example, api.server.example, ...) under /amd/, served by an HTTP server on 127.0.0.1 that routes on the path only, so it serves the app's requests unchanged when the JVM's proxy points at it.
package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {
	private final HttpServer server;
	private final Backend backend;

	private BackendServer(HttpServer server, Backend backend) {
		this.server = server;
		this.backend = backend;
	}

	/** Starts on the given port, or on a free one for 0. */
	public static BackendServer start(int port) throws Exception {
		Backend backend = new Backend();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> serve(backend, ex));
		server.start();
		return new BackendServer(server, backend);
	}

	/** Starts on a free port and points the JVM's http proxy at it. */
	public static BackendServer startAsProxy() throws Exception {
		BackendServer s = start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
		return s;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The SMS code last sent to a phone, as its owner reads it. */
	public String sms(String phone) {
		return backend.sms.get(phone);
	}

	public void stop() {
		server.stop(0);
	}

	/** Starts on the port given (or a free one) and prints it, for trying with curl -x. */
	public static void main(String[] args) throws Exception {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getPort());
	}

	private static void serve(Backend backend, HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Object r;
		try {
			r = backend.call(path, params(ex));
		} catch (Exception e) {
			e.printStackTrace();
			r = new JSONObject(Map.of("code", 1, "msg", "请求参数有误"));
		}
		byte[] body;
		String type;
		if (r == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		} else if (r instanceof byte[]) {
			body = (byte[]) r;
			type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/vnd.android.package-archive";
		} else if (r instanceof JSONObject) {
			// ASCII only: every other char as \\uXXXX (it can only stand inside a JSON string)
			StringBuilder b = new StringBuilder();
			for (char c : r.toString().toCharArray()) {
				b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
			}
			body = b.toString().getBytes(ISO_8859_1);
			type = "application/json;charset=UTF-8";
		} else {
			body = r.toString().getBytes(UTF_8);
			type = (r.toString().startsWith("<?xml") ? "text/xml" : "text/html") + ";charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** The query and the form or multipart body; a multipart part's value holds its bytes as ISO-8859-1 chars. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		form(p, ex.getRequestURI().getRawQuery());
		String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
				int i = part.indexOf("\r\n\r\n");
				if (i > 0) {
					p.put(part.substring(0, i).replaceAll("(?s).*? name=\"([^\"]*)\".*", "$1"), part.substring(i + 4, part.length() - 2));
				}
			}
		} else {
			form(p, body);
		}
		return p;
	}

	private static void form(Map<String, String> p, String s) {
		if (s != null) {
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
				}
			}
		}
	}
}
