/*
 * Header fields shared by the reply beans below, with CreateTime defaulting to construction time
 * in epoch milliseconds.
 */
package weixin.bean.parameter;

import java.util.Date;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

public class MsgPassiveBean
{
	// 公众号
	public @XmlCDATA
	String ToUserName;
	// 用户名
	public @XmlCDATA
	String FromUserName;
	// 发送时间
	public Long CreateTime= new Date().getTime();
}
