package weixin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weixin.bean.parameter.ButtonTreeBean;
import weixin.bean.parameter.ButtonType;
import weixin.bean.parameter.Item2;
import weixin.bean.parameter.MsgCustomNewsBean;
import weixin.bean.parameter.MsgCustomTextBean;
import weixin.bean.parameter.News;
import weixin.bean.parameter.Text;
import weixin.bean.parameter.TokenBean;
import weixin.bean.result.TokenResultBean;
import weixin.bean.result.UserListResultBean;
import weixin.bean.result.WeiXinMessageBean;
import weixin.stub.WeiXinApiServer;

public class WeiXinServiceImplTest
{
	private WeiXinApiServer server;
	private WeiXinServiceImpl service;
	private String token;

	@Before
	public void start() throws Exception
	{
		Map<String, String> followers = new LinkedHashMap<String, String>();
		followers.put("o1", "Alice");
		followers.put("o2", "Bob");
		followers.put("o3", "Carol");
		server = new WeiXinApiServer("wxapp", "wxsecret", followers, 2);
		System.setProperty("weixin.api", server.start(0));
		service = new WeiXinServiceImpl();
		token = service.getAccessToken(tokenBean("wxsecret")).getAccess_token();
	}

	@After
	public void stop()
	{
		server.stop();
		System.clearProperty("weixin.api");
	}

	private static TokenBean tokenBean(String secret)
	{
		TokenBean bean = new TokenBean();
		bean.setAppid("wxapp");
		bean.setSecret(secret);
		return bean;
	}

	@Test
	public void tokenOnlyForTheRightSecret()
	{
		assertEquals(32, token.length());
		TokenResultBean refused = service.getAccessToken(tokenBean("other"));
		assertEquals(40001, refused.getErrcode());
		assertNull(refused.getAccess_token());
	}

	@Test
	public void followersArePagedAndLookedUp()
	{
		UserListResultBean page = service.getUserList(token, "");
		assertEquals(3, page.getTotal());
		assertEquals(Arrays.asList("o1", "o2"), page.getData().getOpenid());
		page = service.getUserList(token, page.getNext_openid());
		assertEquals(Arrays.asList("o3"), page.getData().getOpenid());
		assertEquals(0, service.getUserList(token, page.getNext_openid()).getCount());
		assertEquals(40001, service.getUserList("bad", "").getErrcode());

		assertEquals("Bob", service.getUserInfo(token, "o2").getNickname());
		assertEquals(1, service.getUserInfo(token, "o2").getSubscribe());
		assertEquals(40003, service.getUserInfo(token, "nobody").getErrcode());
	}

	@Test
	public void customMessagesGoToFollowersOnly()
	{
		MsgCustomTextBean text = new MsgCustomTextBean();
		text.setTouser("o1");
		text.setText(new Text());
		text.getText().setContent("你好");
		assertTrue(service.sendCustomMessage(token, text));

		MsgCustomNewsBean news = new MsgCustomNewsBean();
		news.setTouser("o2");
		news.setNews(new News());
		news.getNews().getArticles().add(new Item2("t1", "d1", "http://p/1", "http://u/1"));
		news.getNews().getArticles().add(new Item2("t2", "d2", "http://p/2", "http://u/2"));
		assertTrue(service.sendCustomMessage(token, news));

		text.setTouser("stranger");
		assertFalse(service.sendCustomMessage(token, text));
		assertFalse(service.sendCustomMessage("bad", news));
	}

	private static ButtonTreeBean.Button button(String name, String type, String keyOrUrl, ButtonTreeBean.Button... sub)
	{
		ButtonTreeBean.Button button = new ButtonTreeBean.Button();
		button.setName(name);
		button.setType(type);
		if (ButtonType.click.equals(type))
		{
			button.setKey(keyOrUrl);
		}
		else if (type != null)
		{
			button.setUrl(keyOrUrl);
		}
		if (sub.length > 0)
		{
			button.setSub_button(Arrays.asList(sub));
		}
		return button;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void menuIsCreatedCheckedAndDeleted()
	{
		ButtonTreeBean menu = new ButtonTreeBean();
		menu.setButton(Arrays.asList(button("今日", ButtonType.click, "V1001"),
				button("菜单", null, null, button("搜索", ButtonType.view, "http://www.example.com/"), button("赞", ButtonType.click, "V1002"))));
		assertTrue(service.creatButtons(token, menu));
		List<Map<String, Object>> created = (List<Map<String, Object>>) server.getMenu().get("button");
		assertEquals("V1001", created.get(0).get("key"));
		assertFalse(created.get(0).containsKey("url"));
		assertEquals(2, ((List<?>) created.get(1).get("sub_button")).size());

		ButtonTreeBean bad = new ButtonTreeBean();
		bad.setButton(Arrays.asList(button("搜索", ButtonType.view, null)));
		assertFalse(service.creatButtons(token, bad));

		assertTrue(service.deleteButtonUrl(token, null));
		assertNull(server.getMenu());
	}

	@Test
	public void pushedMessagesAreRead()
	{
		WeiXinMessageBean text = service.resolveWeiXinMessage("<xml><ToUserName><![CDATA[gh_1]]></ToUserName><FromUserName><![CDATA[o1]]></FromUserName>"
				+ "<CreateTime>1348831860</CreateTime><MsgType><![CDATA[text]]></MsgType><Content><![CDATA[hello]]></Content><MsgId>1234567890123456</MsgId></xml>");
		assertEquals("gh_1", text.ToUserName);
		assertEquals("o1", text.FromUserName);
		assertEquals("hello", text.Content);
		assertEquals(Long.valueOf(1234567890123456L), text.MsgId);

		WeiXinMessageBean click = service.resolveWeiXinMessage("<xml><ToUserName><![CDATA[gh_1]]></ToUserName><FromUserName><![CDATA[o2]]></FromUserName>"
				+ "<CreateTime>1348831860</CreateTime><MsgType><![CDATA[event]]></MsgType><Event><![CDATA[CLICK]]></Event><EventKey><![CDATA[V1001]]></EventKey></xml>");
		assertEquals("event", click.MsgType);
		assertEquals("CLICK", click.Event);
		assertEquals("V1001", click.EventKey);
		assertEquals(Long.valueOf(1348831860L), click.CreateTime);
	}

	@Test
	public void mainPrintsTokenAndFollowers() throws Exception
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "utf-8"));
		try
		{
			WeiXinServiceImpl.main(new String[] { "wxapp", "wxsecret" });
		}
		finally
		{
			System.setOut(stdout);
		}
		String printed = out.toString("utf-8");
		assertTrue(printed, printed.matches("(?s).*access_token: \\w{32}\n.*o1 Alice\n.*o2 Bob\n.*o3 Carol\n.*"));
	}
}
