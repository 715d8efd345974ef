/*
 * The token reply. access_token and expires_in fill on success, and the inherited errcode fills on
 * failure, as the JSON test shows with 7200 and 40001.
 */
package weixin.bean.result;

/**
 * 获取access_token的返回
 */
public class TokenResultBean extends WeiXinResultBean
{
	private String access_token;
	private int expires_in;

	public String getAccess_token()
	{
		return access_token;
	}

	public void setAccess_token(String access_token)
	{
		this.access_token = access_token;
	}

	public int getExpires_in()
	{
		return expires_in;
	}

	public void setExpires_in(int expires_in)
	{
		this.expires_in = expires_in;
	}

}
