/*
 * Bean holding one media id, which its getter marks for CDATA output.
 */
package weixin.bean.parameter;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

public class Image
{
	private String MediaId;

	public @XmlCDATA
	String getMediaId()
	{
		return MediaId;
	}

	public void setMediaId(String mediaId)
	{
		MediaId = mediaId;
	}

}
