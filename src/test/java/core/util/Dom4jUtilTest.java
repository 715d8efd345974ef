/*
 * Checks that formatXML_cdata pretty-prints XML with a declaration and two-space indent, keeps
 * CDATA sections, and does not resolve external entities.
 */
package core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Dom4jUtilTest {

	@Test
	public void formatsAndKeepsCdata() throws Exception {
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<xml>\n  <Content><![CDATA[a < b]]></Content>\n  <N>1</N>\n</xml>\n",
				Dom4jUtil.formatXML_cdata("<xml><Content><![CDATA[a < b]]></Content><N>1</N></xml>"));
	}

	@Test
	public void loadsNoExternalEntity() throws Exception {
		String xml = Dom4jUtil.formatXML_cdata("<!DOCTYPE xml [<!ENTITY e SYSTEM \"file:///etc/hostname\">]><xml><N>&e;</N></xml>");
		// The entity's content is not loaded, so N comes out as an empty element.
		assertTrue(xml, xml.contains("<N/>"));
	}
}
