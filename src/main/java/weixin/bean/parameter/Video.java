/*
 * Video payload with a media id, a title and a description. Each getter is marked for CDATA, so
 * MOXy wraps these values in CDATA sections when MsgPassiveVideoBean is marshalled.
 */
package weixin.bean.parameter;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

public class Video
{
	private String MediaId;
	private String Title;
	private String Description;

	public @XmlCDATA
	String getMediaId()
	{
		return MediaId;
	}

	public void setMediaId(String mediaId)
	{
		MediaId = mediaId;
	}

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

}
