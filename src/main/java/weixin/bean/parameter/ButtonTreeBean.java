/*
 * Models a custom menu for JSON. The root holds a list of buttons, and each button may hold its
 * own sub_button list of the same type, so the class nests into a tree. Accessor names match the
 * JSON keys, underscores included.
 */
package weixin.bean.parameter;

import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * <h1> 自定义菜单 </h1> {"button":[...]}
 */
public class ButtonTreeBean
{
	private List<Button> button;

	public List<Button> getButton()
	{
		return button;
	}

	public void setButton(List<Button> button)
	{
		this.button = button;
	}

	/**
	 * 菜单按钮: click 类型带 key, view 类型带 url, 或者只有 sub_button 子菜单; 未设置的字段不输出
	 */
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Button
	{
		private String name;
		private String type;
		private String key;
		private String url;
		/**
		 * A button with this list acts as a submenu. A leaf that never sets it omits the key
		 * because of NON_NULL, as the JSON test shows only name, type and key.
		 */
		private List<Button> sub_button;

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getType()
		{
			return type;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public String getKey()
		{
			return key;
		}

		public void setKey(String key)
		{
			this.key = key;
		}

		public String getUrl()
		{
			return url;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}

		public List<Button> getSub_button()
		{
			return sub_button;
		}

		public void setSub_button(List<Button> sub_button)
		{
			this.sub_button = sub_button;
		}
	}
}
