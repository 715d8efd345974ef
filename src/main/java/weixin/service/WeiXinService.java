/*
 * Declares the public-account calls: get a token, list and look up followers, send customer
 * messages, create and delete the menu, and parse pushed XML into a message. Every call except the
 * first and the XML parser takes the access_token that getAccessToken returns.
 */
package weixin.service;

import weixin.bean.parameter.ButtonTreeBean;
import weixin.bean.parameter.MsgCustomNewsBean;
import weixin.bean.parameter.MsgCustomTextBean;
import weixin.bean.parameter.TokenBean;
import weixin.bean.result.TokenResultBean;
import weixin.bean.result.UserInfoResultBean;
import weixin.bean.result.UserListResultBean;
import weixin.bean.result.WeiXinMessageBean;

/**
 * 微信公众号接口
 */
public interface WeiXinService
{
	TokenResultBean getAccessToken(TokenBean bean);

	/**
	 * Pass the previous page's next_openid to continue the list.
	 */
	UserListResultBean getUserList(String access_token, String next_openid);

	UserInfoResultBean getUserInfo(String access_token, String openid);

	/**
	 * The two overloads choose text or news by the bean's static type, and both report only
	 * success or failure.
	 */
	boolean sendCustomMessage(String access_token, MsgCustomTextBean bean);

	boolean sendCustomMessage(String access_token, MsgCustomNewsBean bean);

	boolean creatButtons(String access_token, ButtonTreeBean bean);

	boolean deleteButtonUrl(String access_token, ButtonTreeBean bean);

	WeiXinMessageBean resolveWeiXinMessage(String xml);
}
