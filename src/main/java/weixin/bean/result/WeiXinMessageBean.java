/*
 * A message or event pushed to the account, parsed from XML whose root is xml. The public fields
 * bind by their exact element names, capital letters included.
 */
package weixin.bean.result;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 微信推送给公众号的消息或事件, 根元素为 <xml>
 */
@XmlRootElement(name = "xml")
public class WeiXinMessageBean
{
	// 公众号
	public String ToUserName;
	// 发送者openid
	public String FromUserName;
	/**
	 * A boxed Long, so a missing element stays null rather than 0.
	 */
	public Long CreateTime;
	// text, event ...
	public String MsgType;
	public String Content;
	public Long MsgId;
	// 事件类型, 如 CLICK
	public String Event;
	public String EventKey;
}
