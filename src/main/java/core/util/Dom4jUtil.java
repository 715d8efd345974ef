/*
 * Parses an XML string into a dom4j document and writes it back out in pretty-print layout.
 * External general entities, external parameter entities and external DTD loading are switched off
 * before the string is read, so parsing only uses the text that was passed in.
 */
package core.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * XML轉換工具類
 *
 */
public class Dom4jUtil {


	/**
	 * 格式化xml
	 * @param xml 待格式化的xml字符串
	 * @return 格式化后的xml字符串
	 * @throws DocumentException 
	 * @throws IOException 
	 */
	public static String formatXML_cdata(String xml) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();
		// 禁止載入外部實體和DTD
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// When the parser rejects one of these features, the SAXException is wrapped, so
			// callers only ever see DocumentException or IOException.
			throw new DocumentException(e);
		}
		Document document = reader.read(new StringReader(xml));
		OutputFormat format = OutputFormat.createPrettyPrint();
		StringWriter out = new StringWriter();
		XMLWriter writer = new XMLWriter(out, format);
		writer.write(document);
		// Closing flushes the writer into the StringWriter, so this must run before out.toString()
		// or the result may be cut short.
		writer.close();
		return out.toString();
	}



}
