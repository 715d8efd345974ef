/*
 * One article of a news reply. Each public field becomes an XML element written as CDATA.
 */
package weixin.bean.parameter;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

/**
 * 被动回复图文消息中的一篇图文
 */
public class Item
{
	public @XmlCDATA
	String Title;
	public @XmlCDATA
	String Description;
	public @XmlCDATA
	String PicUrl;
	public @XmlCDATA
	String Url;
}
