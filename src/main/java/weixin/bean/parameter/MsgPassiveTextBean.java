/*
 * Text reply marshalled under a root element named xml, adding a fixed message type and content to
 * the inherited header.
 */
package weixin.bean.parameter;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

@XmlRootElement(name = "xml")
public class MsgPassiveTextBean extends MsgPassiveBean
{

	// 消息类型
	public @XmlCDATA final String MsgType = "text";
	// 消息内容
	public @XmlCDATA
	String Content;
}
