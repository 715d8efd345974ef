/*
 * Article entry with a title, description, picture URL and link, all set through the constructor
 * and read through getters that mark each value for CDATA output when marshalled to XML.
 */
package weixin.bean.parameter;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

public class Item2
{
	/**
	 * The picUrl argument is stored in the field picurl, and getPicurl reads it back.
	 */
	public Item2(String title, String description, String picUrl, String url)
	{
		this.title = title;
		this.description = description;
		this.picurl = picUrl;
		this.url = url;

	}
	private String title;
	private String description;
	private String picurl;
	private String url;

	public @XmlCDATA
	String getTitle()
	{
		return title;
	}

	public void setTitle(String Title)
	{

	}

	public @XmlCDATA
	String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
	}

	public @XmlCDATA
	String getPicurl()
	{
		return picurl;
	}

	public void setPicurl(String PicUrl)
	{
		picurl = PicUrl;
	}

	public @XmlCDATA
	String getUrl()
	{
		return url;
	}

	public void setUrl(String Url)
	{

	}
}
