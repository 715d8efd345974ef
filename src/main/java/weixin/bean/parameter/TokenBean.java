/*
 * Request parameters for fetching an access token, with grant_type preset to client_credential.
 * The HTTP test shows these fields sent as query parameters in declaration order.
 */
package weixin.bean.parameter;

/**
 * 获取access_token的请求参数,每个字段都作为查询参数发送
 */
public class TokenBean
{
	private String grant_type = "client_credential";
	private String appid;
	private String secret;

	public String getGrant_type()
	{
		return grant_type;
	}

	public void setGrant_type(String grant_type)
	{
		this.grant_type = grant_type;
	}

	public String getAppid()
	{
		return appid;
	}

	public void setAppid(String appid)
	{
		this.appid = appid;
	}

	public String getSecret()
	{
		return secret;
	}

	public void setSecret(String secret)
	{
		this.secret = secret;
	}

}
