/*
 * Plain bean carrying one content string, with no XML annotations.
 */
package weixin.bean.parameter;

public class Text
{

	private String Content;

	public String getContent()
	{
		return Content;
	}

	public void setContent(String content)
	{
		Content = content;
	}

}
