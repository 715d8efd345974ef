/*
 * Video reply marshalled under a root element named xml, with a fixed message type and a nested
 * Video payload.
 */
package weixin.bean.parameter;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

@XmlRootElement(name = "xml")
public class MsgPassiveVideoBean extends MsgPassiveBean
{
	public @XmlCDATA final String MsgType = "video";
	/**
	 * Because the field is private, JAXB maps it through the getVideo and setVideo pair.
	 */
	private Video Video;

	public Video getVideo()
	{
		return Video;
	}

	public void setVideo(Video video)
	{
		Video = video;
	}

}
