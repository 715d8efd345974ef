/*
 * Tests JSONHttpCallTools. It covers conversion from JSON to objects and back, HTTP calls against
 * a local server that echoes the request method, and the text printed by main. After the server
 * stops, a call returns null instead of a fail result.
 */
package core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import core.bean.ResultBean;
import core.bean.WebHttpClientRequest;
import weixin.bean.parameter.ButtonTreeBean;
import weixin.bean.parameter.ButtonType;
import weixin.bean.result.TokenResultBean;

public class JSONHttpCallToolsTest
{
	@Test
	public void convertsBothWaysAndLeavesUnsetButtonFieldsOut() throws Exception
	{
		// The unknown key other must be skipped, which the base class's ignoreUnknown allows.
		TokenResultBean token = JSONHttpCallTools.jsonString2Object("{\"access_token\":\"t\",\"expires_in\":7200,\"other\":1}", TokenResultBean.class);
		assertEquals("t", token.getAccess_token());
		assertEquals(7200, token.getExpires_in());
		// An error reply binds through the same class, with errcode inherited from the base.
		assertEquals(40001, JSONHttpCallTools.jsonString2Object("{\"errcode\":40001,\"errmsg\":\"bad\"}", TokenResultBean.class).getErrcode());

		ButtonTreeBean.Button button = new ButtonTreeBean.Button();
		button.setName("n");
		// ButtonType.click serializes as the string click.
		button.setType(ButtonType.click);
		button.setKey("k");
		// url and sub_button stay null and are left out. The expected string also fixes the key
		// order.
		assertEquals("{\"name\":\"n\",\"type\":\"click\",\"key\":\"k\"}", JSONHttpCallTools.object2JsonString(button));
	}

	@Test
	public void unmarshalHttpCallReadsTheAnswer() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// Echoes the HTTP method as the token, so each assertion sees which verb was sent.
			byte[] body = ("{\"access_token\":\"" + ex.getRequestMethod() + "\"}").getBytes();
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try
		{
			ResultBean res = JSONHttpCallTools.unmarshalHttpCall(new WebHttpClientRequest(TokenResultBean.class, url, false, null));
			assertEquals("GET", ((TokenResultBean) res.getValueObject()).getAccess_token());
			// true sends POST and false sends GET.
			res = JSONHttpCallTools.unmarshalHttpCall(new WebHttpClientRequest(TokenResultBean.class, url, true, null));
			assertEquals("POST", ((TokenResultBean) res.getValueObject()).getAccess_token());
		}
		finally
		{
			server.stop(0);
		}
		// A call that fails leaves the callback by an exception, so no result comes back.
		assertNull(JSONHttpCallTools.unmarshalHttpCall(new WebHttpClientRequest(TokenResultBean.class, url, false, null)));
	}

	@Test
	public void mainPrintsTheToken()
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try
		{
			// stdout is restored in finally even if main throws, so later tests print normally.
			JSONHttpCallTools.main(new String[0]);
		}
		finally
		{
			System.setOut(stdout);
		}
		// trim drops surrounding whitespace such as a trailing line break.
		assertEquals("ACCESS_TOKEN_PLACEHOLDER", out.toString().trim());
	}
}
