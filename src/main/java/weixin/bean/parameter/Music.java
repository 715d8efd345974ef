/*
 * Music payload with a title, a description, two audio URLs and a thumbnail media id. Each value
 * has a getter marked for CDATA output and a plain setter. JAXB derives the element names from the
 * getter names.
 */
package weixin.bean.parameter;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

public class Music
{
	private String Title;
	private String Description;
	private String MusicURL;
	private String HQMusicUrl;
	private String ThumbMediaId;
	public @XmlCDATA
	String getTitle()
	{
		return Title;
	}
	public void setTitle(String title)
	{
		Title = title;
	}
	public @XmlCDATA
	String getDescription()
	{
		return Description;
	}
	public void setDescription(String description)
	{
		Description = description;
	}
	/**
	 * This getter spells URL in capitals while getHQMusicUrl does not, and renaming either changes
	 * the property name JAXB derives from it.
	 */
	public @XmlCDATA
	String getMusicURL()
	{
		return MusicURL;
	}
	public void setMusicURL(String musicURL)
	{
		MusicURL = musicURL;
	}
	public @XmlCDATA
	String getHQMusicUrl()
	{
		return HQMusicUrl;
	}
	public void setHQMusicUrl(String hQMusicUrl)
	{
		HQMusicUrl = hQMusicUrl;
	}
	public @XmlCDATA
	String getThumbMediaId()
	{
		return ThumbMediaId;
	}
	public void setThumbMediaId(String thumbMediaId)
	{
		ThumbMediaId = thumbMediaId;
	}
	
	

}
