/*
 * Tests HttpClientUtil.simpleHttpCall against a local echo server that starts before each test and
 * stops after it. The KEEP callback swaps the raw method for its body text, so the assertions
 * compare exactly what the server received. The tests cover query building from a bean and pairs,
 * headers, POST bodies, absolute and relative redirects, and how HTTP errors and refused
 * connections become fail results.
 */
package core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import core.bean.HttpClientRequest;
import core.bean.ResultBean;
import core.callback.HttpClientCallBack;
import weixin.bean.parameter.TokenBean;

public class HttpClientUtilTest {

	private HttpServer server;
	private String base;

	/** Answers with what it was asked: method, query, header X-Test and body; /moved redirects, /moved/relative by a relative location. */
	@Before
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			if (ex.getRequestURI().getPath().startsWith("/moved")) {
				// /moved answers with an absolute Location and /moved/relative with a path-only
				// one, both pointing at /target.
				ex.getResponseHeaders().set("Location", (ex.getRequestURI().getPath().equals("/moved") ? base : "") + "/target?from=moved");
				ex.sendResponseHeaders(302, -1);
				ex.close();
				return;
			}
			// The echo is method, path?query, the X-Test header (null when absent) and the body,
			// separated by spaces.
			byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getRawQuery()
					+ " " + ex.getRequestHeaders().getFirst("X-Test") + " " + IOUtils.toString(ex.getRequestBody(), StandardCharsets.UTF_8))
					.getBytes(StandardCharsets.UTF_8);
			// /missing answers 404 with the same echo body.
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		// Set only after start, because port 0 is resolved then. The handler reads it at request
		// time.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * On success, replaces the HttpMethod payload with its body text. Fail results pass through
	 * unchanged.
	 */
	private static final HttpClientCallBack<ResultBean> KEEP = new HttpClientCallBack<ResultBean>() {
		public ResultBean handleResult(ResultBean res) throws IOException {
			if (res.isSuccess()) {
				res.setValueObject(((HttpMethod) res.getValueObject()).getResponseBodyAsString());
			}
			return res;
		}
	};

	@Test
	public void getSendsBeanAndPairsAsQueryWithHeaders() throws Exception {
		TokenBean bean = new TokenBean();
		bean.setAppid("app");
		bean.setSecret("s");
		HttpClientRequest request = new HttpClientRequest(base + "/get?x=1", false, bean, 5000,
				new Header[] { new Header("X-Test", "h") }, new NameValuePair[] { new NameValuePair("n", "v 1") });
		ResultBean res = HttpClientUtil.simpleHttpCall(request, KEEP);
		assertTrue(res.isSuccess());
		// Bean fields come first in declaration order, then the pairs, then the URL's own x=1. The
		// space in v 1 is encoded as +, and the GET body is empty.
		assertEquals("GET /get?grant_type=client_credential&appid=app&secret=s&n=v+1&x=1 h ", res.getValueObject());
	}

	@Test
	public void postSendsEntityAndFollowsRedirect() throws Exception {
		HttpClientRequest request = new HttpClientRequest(base + "/post", true, null, 5000, null,
				new NameValuePair[] { new NameValuePair("a", "b") }, new StringRequestEntity("payload", "text/plain", "utf-8"));
		ResultBean res = HttpClientUtil.simpleHttpCall(request, KEEP);
		// Pairs go into the query even for POST, while the entity becomes the body. No X-Test
		// header was given, so it echoes null.
		assertEquals("POST /post?a=b null payload", res.getValueObject());

		request.setUrl(base + "/moved");
		res = HttpClientUtil.simpleHttpCall(request, KEEP);
		assertTrue(res.isSuccess());
		// Success with code 302: the redirect is followed, and the final request is a GET without
		// the payload.
		assertEquals("302", res.getCode());
		assertEquals("GET /target?from=moved null ", res.getValueObject());
		request.setUrl(base + "/moved/relative");
		res = HttpClientUtil.simpleHttpCall(request, KEEP);
		// A path-only Location resolves against the same host.
		assertEquals("GET /target?from=moved null ", res.getValueObject());
	}

	@Test
	public void failedCallsComeBackAsFailResults() throws Exception {
		ResultBean res = HttpClientUtil.simpleHttpCall(base + "/missing", false, null, null, null, 5000, KEEP);
		assertFalse(res.isSuccess());
		// A 404 becomes a fail result coded HTTP_ERR_ plus the status, for GET and POST alike.
		assertEquals("HTTP_ERR_404", res.getCode());
		res = HttpClientUtil.simpleHttpCall(base + "/missing", true, null, null, null, 5000, KEEP);
		assertEquals("HTTP_ERR_404", res.getCode());

		// Once the server is stopped the connection fails, and the result carries the code
		// IOException instead of the call throwing.
		server.stop(0);
		res = HttpClientUtil.simpleHttpCall(base + "/get", false, null, null, null, 5000, KEEP);
		assertEquals("IOException", res.getCode());
		res = HttpClientUtil.simpleHttpCall(base + "/get", true, null, null, null, 5000, KEEP);
		assertEquals("IOException", res.getCode());
	}
}
