/*
 * Socket factory for Apache HttpClient that builds TLS sockets from an SSLContext whose only trust
 * manager is PinnedTrustManager. The context is created on the first socket request and then
 * reused. connectSocket creates or reuses a socket, binds it locally if asked, connects with the
 * connection timeout from HttpParams, and then sets the read timeout. All instances compare equal
 * and share one hash code.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {

	private SSLContext sslContext = null;

	private static SSLContext createSslContext() throws IOException {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered, and a null SecureRandom
			// leaves the default source in use.
			context.init(null, new TrustManager[] { new PinnedTrustManager() }, null);
			return context;
		} catch (Exception e) {
			// Any setup failure, including the trust manager's constructor exceptions, becomes an
			// IOException that keeps only the original message.
			throw new IOException(e.getMessage());
		}
	}

	private SSLContext getSslContext() throws IOException {
		if (sslContext == null) {
			sslContext = createSslContext();
		}
		return sslContext;
	}

	@Override
	public Socket connectSocket(
			Socket socket,
			String host,
			int port,
			InetAddress localAddress,
			int localPort,
			HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		int connectionTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);
		InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);

		// A passed-in socket is cast to SSLSocket, so it must already be one.
		SSLSocket sslSocket = (SSLSocket) (socket != null ? socket : this.createSocket());
		if ((localAddress != null) || (localPort > 0)) {
			// A negative local port becomes 0 so the system picks one; for example, a local
			// address with port -1 binds to port 0.
			int bindPort = localPort >= 0 ? localPort : 0;
			sslSocket.bind(new InetSocketAddress(localAddress, bindPort));
		}

		// Per Socket.connect, a connection timeout of 0 from params means waiting without limit.
		sslSocket.connect(inetSocketAddress, connectionTimeout);
		sslSocket.setSoTimeout(soTimeout);

		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(
			Socket socket,
			String host,
			int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket for the given host and port; autoClose
		// decides whether closing the TLS socket also closes the underlying one.
		return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public boolean equals(
			Object o) {
		// Any two TlsSocketFactory instances are equal, which matches hashCode below returning the
		// same value for all of them.
		return (o != null) && (o.getClass().equals(TlsSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return TlsSocketFactory.class.hashCode();
	}

	@Override
	public boolean isSecure(
			Socket socket) throws IllegalArgumentException {
		// Reports every socket as secure without inspecting it.
		return true;
	}
}
