/*
 * News reply marshalled under a root element named xml, with a fixed message type, an article
 * count and an article holder.
 */
package weixin.bean.parameter;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

@XmlRootElement(name = "xml")
public class MsgPassiveNewsBean extends MsgPassiveBean
{
	public @XmlCDATA final String MsgType = "news";
	/**
	 * Not derived from Articles, so callers set it to match the number of items.
	 */
	public int ArticleCount;
	public Articles Articles;

}
