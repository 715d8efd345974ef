/*
 * A text-type customer message. msgtype is fixed to text and has no setter.
 */
package weixin.bean.parameter;

/**
 * <h1> 客服文本消息 </h1>
 */
public class MsgCustomTextBean extends MsgCustom
{
	private final String msgtype = "text";
	private Text text;

	public String getMsgtype()
	{
		return msgtype;
	}

	public Text getText()
	{
		return text;
	}

	public void setText(Text text)
	{
		this.text = text;
	}

}
