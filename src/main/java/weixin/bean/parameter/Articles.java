/*
 * Holder for a public, mutable list of items that starts out empty.
 */
package weixin.bean.parameter;

import java.util.ArrayList;
import java.util.List;

public class Articles
{

	public List<Item> item;

	{
		item =  new ArrayList<Item>();
	}
	

}
