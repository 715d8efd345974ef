package core.util.jsoup;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class JsoupUtilTest {

	/** The site that main names can't be reached from here: an HTTP proxy on this machine answers for it. */
	@Test
	public void mainPrintsTheListedSingers() throws Exception {
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/artist/cn/male", ex -> {
			byte[] page = ("<html><body><ul><li class=\"list-item\"><h3><a name=\"A\">A</a></h3>"
					+ "<ul><li><a title=\"t1\" href=\"/s/1\">歌手1</a></li></ul></li></ul></body></html>").getBytes("utf-8");
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(200, page.length);
			OutputStream out = ex.getResponseBody();
			out.write(page);
			out.close();
		});
		proxy.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "utf-8"));
		try {
			JsoupUtil.main(new String[0]);
		} finally {
			System.setOut(stdout);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			proxy.stop(0);
		}
		String printed = out.toString("utf-8");
		assertTrue(printed, printed.contains("标签：A\n"));
		assertTrue(printed, printed.contains("歌手：t1   歌手1   /s/1\n"));
	}
}
