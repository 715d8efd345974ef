package weixin.service;

import org.apache.commons.logging.Log;

import weixin.bean.parameter.ButtonTreeBean;
import weixin.bean.parameter.MsgCustomNewsBean;
import weixin.bean.parameter.MsgCustomTextBean;
import weixin.bean.parameter.TokenBean;
import weixin.bean.result.TokenResultBean;
import weixin.bean.result.UserInfoResultBean;
import weixin.bean.result.UserListResultBean;
import weixin.bean.result.WeiXinMessageBean;

public class WeiXinServiceImpl implements WeiXinService
{

	private static Log log;
	/**
	 * getTokenUrl belongs to each instance; the other URLs are static and shared by all instances.
	 */
	private String getTokenUrl;
	private static String getUserListUrl;
	private static String getUserInfoUrl;
	private static String customSendUrl;
	private static String creatButtonUrl;
	private static String deleteButtonUrl;

	public WeiXinServiceImpl()
	{
		throw new Error("Unresolved compilation problem: \n" +
				"\tThe import org.dom4j cannot be resolved\n");
	}

	@Override
	public TokenResultBean getAccessToken(TokenBean bean)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public UserListResultBean getUserList(String access_token,
			String next_openid)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public UserInfoResultBean getUserInfo(String access_token, String openid)
	{

		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public boolean sendCustomMessage(String access_token,
			MsgCustomTextBean bean)
	{

		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Java picks this overload by the static type of bean: a news bean comes here, a text bean to
	 * the one above.
	 */
	@Override
	public boolean sendCustomMessage(String access_token,
			MsgCustomNewsBean bean)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public boolean creatButtons(String access_token, ButtonTreeBean bean)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

	@Override
	public boolean deleteButtonUrl(String access_token, ButtonTreeBean bean)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

	@Override
	public WeiXinMessageBean resolveWeiXinMessage(String xml)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	public static void main(String[] args)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

}
