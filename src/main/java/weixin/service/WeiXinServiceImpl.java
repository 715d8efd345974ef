/*
 * Client for the WeiXin API that fetches access tokens, lists followers and their profiles, sends
 * customer messages, creates and deletes menus, and parses incoming message XML. Every HTTP call
 * goes through call, which unmarshals the JSON answer into the requested result class and turns a
 * failed call into a logged null. The helper get sends name-value parameters, and postJson sends a
 * bean as a JSON body and reduces the answer to whether errcode is 0. The constructor builds each
 * endpoint URL from one base address.
 */
package weixin.service;

import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import core.bean.ResultBean;
import core.bean.WebHttpClientRequest;
import core.tools.JAXBHttpCallTools;
import core.tools.JSONHttpCallTools;

import weixin.bean.parameter.ButtonTreeBean;
import weixin.bean.parameter.MsgCustomNewsBean;
import weixin.bean.parameter.MsgCustomTextBean;
import weixin.bean.parameter.TokenBean;
import weixin.bean.result.TokenResultBean;
import weixin.bean.result.UserInfoResultBean;
import weixin.bean.result.UserListResultBean;
import weixin.bean.result.WeiXinMessageBean;
import weixin.bean.result.WeiXinResultBean;

public class WeiXinServiceImpl implements WeiXinService
{

	private static Log log = LogFactory.getLog(WeiXinServiceImpl.class);
	private String getTokenUrl;
	/**
	 * This field is static but set by the constructor, so the most recently built instance's base
	 * address applies to every instance. It stays null until the first construction.
	 */
	private static String getUserListUrl;
	private static String getUserInfoUrl;
	private static String customSendUrl;
	private static String creatButtonUrl;
	private static String deleteButtonUrl;

	/**
	 * The base address comes from the system property weixin.api, so runs and tests can point the
	 * client at another server.
	 */
	public WeiXinServiceImpl()
	{
		String api = System.getProperty("weixin.api", "https://api.weixin.qq.com/cgi-bin");
		getTokenUrl = api + "/token";
		getUserListUrl = api + "/user/get";
		getUserInfoUrl = api + "/user/info";
		customSendUrl = api + "/message/custom/send";
		creatButtonUrl = api + "/menu/create";
		deleteButtonUrl = api + "/menu/delete";
	}

	/**
	 * Calls the API and returns the unmarshalled answer, or null when the call itself failed.
	 */
	private static Object call(WebHttpClientRequest request)
	{
		ResultBean res = JSONHttpCallTools.unmarshalHttpCall(request);
		// A null result or isSuccess false means the call or unmarshalling failed. Errors the API
		// reports inside the body pass through, and isOk and main read errcode for those
		// themselves.
		if (res == null || !res.isSuccess())
		{
			// The message part is added only when a result object exists.
			log.error("call " + request.getUrl() + " failed" + (res == null ? "" : ": " + res.getMessage()));
			return null;
		}
		return res.getValueObject();
	}

	private static Object get(Class unmarshalClass, String url, NameValuePair... params)
	{
		return call(new WebHttpClientRequest(unmarshalClass, url, false, null, 20000, null, params));
	}

	/**
	 * POSTs the bean as JSON and tells whether the answer's errcode is 0.
	 */
	private static boolean postJson(String url, String access_token, Object bean)
	{
		try
		{
			// Catching IOException covers the encoding exception StringRequestEntity can throw.
			// Such a failure returns false, the same as a rejected call.
			StringRequestEntity entity = new StringRequestEntity(JSONHttpCallTools.object2JsonString(bean), "application/json", "utf-8");
			// The access token travels as a name-value parameter, and the bean goes in the JSON
			// body.
			return isOk(call(new WebHttpClientRequest(WeiXinResultBean.class, url, true, null, 20000, null,
					new NameValuePair[] { new NameValuePair("access_token", access_token) }, entity)));
		}
		catch (IOException e)
		{
			log.error("cannot write " + bean, e);
			return false;
		}
	}

	private static boolean isOk(Object result)
	{
		// A null result from call counts as failure. Otherwise only errcode 0 passes, so an
		// errcode of 1 gives false. The cast holds because both callers request WeiXinResultBean.
		return result != null && ((WeiXinResultBean) result).getErrcode() == 0;
	}

	@Override
	public TokenResultBean getAccessToken(TokenBean bean)
	{
		// Uses the request form that takes the token bean instead of name-value parameters. It
		// returns null when the call fails.
		return (TokenResultBean) call(new WebHttpClientRequest(TokenResultBean.class, getTokenUrl, false, bean));
	}

	@Override
	public UserListResultBean getUserList(String access_token,
			String next_openid)
	{
		// main passes an empty next_openid for the first page and then each page's own
		// next_openid.
		return (UserListResultBean) get(UserListResultBean.class, getUserListUrl, new NameValuePair("access_token", access_token), new NameValuePair("next_openid", next_openid));
	}

	@Override
	public UserInfoResultBean getUserInfo(String access_token, String openid)
	{
		return (UserInfoResultBean) get(UserInfoResultBean.class, getUserInfoUrl, new NameValuePair("access_token", access_token), new NameValuePair("openid", openid));
	}

	@Override
	public boolean sendCustomMessage(String access_token,
			MsgCustomTextBean bean)
	{
		return postJson(customSendUrl, access_token, bean);
	}

	@Override
	public boolean sendCustomMessage(String access_token,
			MsgCustomNewsBean bean)
	{
		return postJson(customSendUrl, access_token, bean);
	}

	@Override
	public boolean creatButtons(String access_token, ButtonTreeBean bean)
	{
		return postJson(creatButtonUrl, access_token, bean);
	}

	@Override
	public boolean deleteButtonUrl(String access_token, ButtonTreeBean bean)
	{
		// Only the access token is sent, and the answer is judged by errcode just as in postJson.
		return isOk(get(WeiXinResultBean.class, deleteButtonUrl, new NameValuePair("access_token", access_token)));
	}

	@Override
	public WeiXinMessageBean resolveWeiXinMessage(String xml)
	{
		try
		{
			// On a JAXB failure the full XML is logged and null is returned.
			return JAXBHttpCallTools.unmarshalInputStreamToObject(WeiXinMessageBean.class, xml);
		}
		catch (JAXBException e)
		{
			log.error("cannot read message " + xml, e);
			return null;
		}
	}

	/**
	 * args: appid secret; prints the token and each follower's openid and nickname.
	 */
	public static void main(String[] args)
	{
		WeiXinServiceImpl service = new WeiXinServiceImpl();
		TokenBean tokenBean = new TokenBean();
		tokenBean.setAppid(args[0]);
		tokenBean.setSecret(args[1]);
		TokenResultBean token = service.getAccessToken(tokenBean);
		System.out.println(token.getErrcode() == 0 ? "access_token: " + token.getAccess_token() : "errcode " + token.getErrcode() + ": " + token.getErrmsg());
		// An empty next_openid asks for the first page of followers.
		UserListResultBean users = service.getUserList(token.getAccess_token(), "");
		// The loop ends once a page comes back with a count of 0. Each page's next_openid starts
		// the next request.
		while (users.getCount() > 0)
		{
			for (String openid : users.getData().getOpenid())
			{
				// Makes one getUserInfo call per follower on the current page.
				System.out.println(openid + " " + service.getUserInfo(token.getAccess_token(), openid).getNickname());
			}
			users = service.getUserList(token.getAccess_token(), users.getNext_openid());
		}
	}

}
