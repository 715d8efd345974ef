/*
 * One page of the follower list: the total, the count on this page, the openids wrapped inside
 * data, and next_openid, where the following page starts.
 */
package weixin.bean.result;

import java.util.List;

/**
 * 关注者列表的返回, next_openid 为下一页的起点
 */
public class UserListResultBean extends WeiXinResultBean
{
	private int total;
	private int count;
	private Data data;
	private String next_openid;

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public Data getData()
	{
		return data;
	}

	public void setData(Data data)
	{
		this.data = data;
	}

	public String getNext_openid()
	{
		return next_openid;
	}

	public void setNext_openid(String next_openid)
	{
		this.next_openid = next_openid;
	}

	/**
	 * Mirrors the JSON nesting data:{openid:[...]}, so the ids sit one level below the result.
	 */
	public static class Data
	{
		private List<String> openid;

		public List<String> getOpenid()
		{
			return openid;
		}

		public void setOpenid(List<String> openid)
		{
			this.openid = openid;
		}
	}
}
