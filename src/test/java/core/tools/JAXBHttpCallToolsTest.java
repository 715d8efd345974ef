/*
 * Tests XML binding of passive replies through JAXBHttpCallTools. It covers marshalling beans to
 * CDATA-wrapped XML and unmarshalling from a string or a stream. It checks that a document with a
 * DTD is refused, and it fetches XML from a local HTTP server into a ResultBean. The HTTP test
 * starts its own server on a free port and stops it in finally.
 */
package core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.xml.bind.JAXBException;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import core.bean.ResultBean;
import core.bean.WebHttpClientRequest;
import weixin.bean.parameter.Articles;
import weixin.bean.parameter.Item;
import weixin.bean.parameter.MsgPassiveNewsBean;
import weixin.bean.parameter.MsgPassiveTextBean;

public class JAXBHttpCallToolsTest
{
	/**
	 * Shared reply XML. The < inside CDATA is literal, so reading it back must give a < b.
	 */
	private static final String TEXT = "<xml><ToUserName><![CDATA[o1]]></ToUserName><Content><![CDATA[a < b]]></Content></xml>";

	@Test
	public void marshalsPassiveRepliesWithCdata() throws Exception
	{
		MsgPassiveTextBean text = new MsgPassiveTextBean();
		text.ToUserName = "o1";
		text.FromUserName = "gh_1";
		text.Content = "a < b";
		// MsgType and CreateTime are never set here, yet both appear in the output, so the bean
		// supplies them itself.
		String xml = JAXBHttpCallTools.unmarshalObjectToXml(MsgPassiveTextBean.class, text);
		assertTrue(xml, xml.startsWith("<xml>"));
		assertTrue(xml, xml.contains("<ToUserName><![CDATA[o1]]></ToUserName>"));
		assertTrue(xml, xml.contains("<MsgType><![CDATA[text]]></MsgType>"));
		assertTrue(xml, xml.contains("<Content><![CDATA[a < b]]></Content>"));
		// Compares against whatever CreateTime the bean took when it was built.
		assertTrue(xml, xml.contains("<CreateTime>" + text.CreateTime + "</CreateTime>"));

		MsgPassiveNewsBean news = new MsgPassiveNewsBean();
		news.ArticleCount = 1;
		news.Articles = new Articles();
		Item item = new Item();
		item.Title = "t";
		// As element text the & would need escaping; inside CDATA it must appear raw.
		item.Url = "http://example.com/?a=1&b=2";
		news.Articles.item.add(item);
		// Whitespace is stripped so the check ignores the marshaller's indentation and line
		// breaks.
		xml = JAXBHttpCallTools.unmarshalObjectToXml(MsgPassiveNewsBean.class, news).replaceAll("\\s", "");
		assertTrue(xml, xml.contains("<MsgType><![CDATA[news]]></MsgType><ArticleCount>1</ArticleCount><Articles><item><Title><![CDATA[t]]></Title><Url><![CDATA[http://example.com/?a=1&b=2]]></Url></item></Articles>"));
	}

	@Test
	public void unmarshalsFromStringAndStreamAndRefusesDtd() throws Exception
	{
		// The String and InputStream overloads must agree. The stream carries UTF-8 bytes.
		assertEquals("a < b", JAXBHttpCallTools.unmarshalInputStreamToObject(MsgPassiveTextBean.class, TEXT).Content);
		assertEquals("o1", JAXBHttpCallTools.unmarshalInputStreamToObject(MsgPassiveTextBean.class, new ByteArrayInputStream(TEXT.getBytes("utf-8"))).ToUserName);
		try
		{
			// A document with an inline DTD and an external entity must raise JAXBException;
			// reaching fail means the DTD was read.
			JAXBHttpCallTools.unmarshalInputStreamToObject(MsgPassiveTextBean.class, "<!DOCTYPE xml [<!ENTITY e SYSTEM \"file:///etc/passwd\">]><xml><Content>&e;</Content></xml>");
			fail("a DTD was read");
		}
		catch (JAXBException expected)
		{
		}
	}

	@Test
	public void unmarshalHttpCallReadsXmlAndReportsBadXml() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back after start.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// /bad answers with an unclosed element, and every other path answers with TEXT.
			byte[] body = (ex.getRequestURI().getPath().equals("/bad") ? "<xml><Content>" : TEXT).getBytes("utf-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try
		{
			// The true flag here and false below select POST and GET, as the JSON tests show, and
			// both must parse the answer.
			ResultBean res = JAXBHttpCallTools.unmarshalHttpCall(new WebHttpClientRequest(MsgPassiveTextBean.class, base + "/ok", true, null));
			assertEquals("a < b", ((MsgPassiveTextBean) res.getValueObject()).Content);
			res = JAXBHttpCallTools.unmarshalHttpCall(new WebHttpClientRequest(MsgPassiveTextBean.class, base + "/bad", false, null));
			assertFalse(res.isSuccess());
			// A parse failure comes back as a fail result whose code starts with the exception
			// name, rather than as a thrown exception.
			assertTrue(res.getCode(), res.getCode().startsWith("JAXBException"));
		}
		finally
		{
			server.stop(0);
		}
	}
}
