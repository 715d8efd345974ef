/*
 * Holds one follower's profile from the user-info call, plus the inherited errcode and errmsg for
 * failures. Accessor names match the JSON keys, so renaming one stops that key from binding.
 */
package weixin.bean.result;

/**
 * 关注者基本信息的返回
 */
public class UserInfoResultBean extends WeiXinResultBean
{
	/**
	 * A primitive int, so a reply without this key reads as 0, the same as a sent 0.
	 */
	private int subscribe;
	private String openid;
	private String nickname;
	/**
	 * Also primitive, so a missing sex reads as 0.
	 */
	private int sex;
	private String language;
	private String city;
	private String province;
	private String country;
	private String headimgurl;
	/**
	 * Declared long, not int. A missing value reads as 0.
	 */
	private long subscribe_time;

	public int getSubscribe()
	{
		return subscribe;
	}

	public void setSubscribe(int subscribe)
	{
		this.subscribe = subscribe;
	}

	public String getOpenid()
	{
		return openid;
	}

	public void setOpenid(String openid)
	{
		this.openid = openid;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getProvince()
	{
		return province;
	}

	public void setProvince(String province)
	{
		this.province = province;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getHeadimgurl()
	{
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl)
	{
		this.headimgurl = headimgurl;
	}

	public long getSubscribe_time()
	{
		return subscribe_time;
	}

	public void setSubscribe_time(long subscribe_time)
	{
		this.subscribe_time = subscribe_time;
	}

}
