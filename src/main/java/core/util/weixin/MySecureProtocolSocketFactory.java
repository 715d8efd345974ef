/*
 * Plugs the JDK's default SSL socket factory into Commons HttpClient's HTTPS socket creation. Each
 * overload fetches the default factory and delegates to it. Only the overload that takes
 * connection params can apply a connect timeout.
 */
package core.util.weixin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * HTTPS連接的Socket工廠,使用JDK默認的SSLSocketFactory.
 *
 */
public class MySecureProtocolSocketFactory implements SecureProtocolSocketFactory {

	private SSLSocketFactory getFactory() {
		// getDefault uses the JVM's default SSL context, so trust and key material come from JVM
		// configuration.
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return getFactory().createSocket(host, port, localAddress, localPort);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException {
		// A null params or a timeout of 0 both mean no timeout, and the plain overload connects at
		// once.
		int timeout = params == null ? 0 : params.getConnectionTimeout();
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		// 有連接超時時間時,先綁定本地地址再按超時連接
		SocketFactory factory = getFactory();
		// The socket is created unconnected so that bind and a timed connect can follow. The
		// four-argument createSocket connects inside the call and takes no timeout.
		Socket socket = factory.createSocket();
		socket.bind(new InetSocketAddress(localAddress, localPort));
		// The timeout is in milliseconds. A host that does not answer within it makes connect
		// throw SocketTimeoutException.
		socket.connect(new InetSocketAddress(host, port), timeout);
		return socket;
	}

	public Socket createSocket(String host, int port) throws IOException {
		return getFactory().createSocket(host, port);
	}

	/**
	 * Layers SSL over an already connected socket. autoClose decides whether closing the SSL
	 * socket also closes the one underneath.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return getFactory().createSocket(socket, host, port, autoClose);
	}

}
