/*
 * A news-type customer message. msgtype is fixed to news and has no setter.
 */
package weixin.bean.parameter;

/**
 * <h1> 客服图文消息 </h1>
 */
public class MsgCustomNewsBean extends MsgCustom
{
	private final String msgtype = "news";
	private News news;

	public String getMsgtype()
	{
		return msgtype;
	}

	public News getNews()
	{
		return news;
	}

	public void setNews(News news)
	{
		this.news = news;
	}

}
