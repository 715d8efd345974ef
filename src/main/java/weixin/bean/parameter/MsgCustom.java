/*
 * The recipient id is the only field, and its getter marks it for CDATA output when the bean is
 * marshalled.
 */
package weixin.bean.parameter;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

/**
 * <h1> 客服消息 </h1>
 */
public class MsgCustom
{
	// 用户的openid
	private String touser;

	public @XmlCDATA
	String getTouser()
	{
		return touser;
	}

	public void setTouser(String touser)
	{
		this.touser = touser;
	}

}
