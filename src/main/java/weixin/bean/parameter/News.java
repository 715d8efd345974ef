/*
 * Holds a list of Item2 articles that starts out empty, and setArticles swaps in the caller's list
 * object itself.
 */
package weixin.bean.parameter;

import java.util.ArrayList;
import java.util.List;

public class News
{

	private List<Item2> Articles = new ArrayList<Item2>();

	public List<Item2> getArticles()
	{
		return Articles;
	}

	public void setArticles(List<Item2> articles)
	{
		Articles = articles;
	}

}
