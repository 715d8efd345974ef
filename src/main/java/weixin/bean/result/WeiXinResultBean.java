/*
 * Base of the JSON results, holding errcode and errmsg. Unknown keys are ignored, so each subclass
 * binds only the fields it declares.
 */
package weixin.bean.result;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 接口的通用返回 {"errcode":0,"errmsg":"ok"}; 调用被拒绝时 errcode 非0
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeiXinResultBean
{
	/**
	 * A primitive int, so a reply with no errcode reads as 0.
	 */
	private int errcode;
	private String errmsg;

	public int getErrcode()
	{
		return errcode;
	}

	public void setErrcode(int errcode)
	{
		this.errcode = errcode;
	}

	public String getErrmsg()
	{
		return errmsg;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

}
