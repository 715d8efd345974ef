/*
 * Converts between XML and Java objects with JAXB, and runs an HTTP call whose response body is
 * unmarshalled into the request's target class. Both unmarshal overloads parse through a StAX
 * reader from newSecureInputFactory, so every parse runs with DTD and external entity support
 * turned off. unmarshalHttpCall gives HttpClientUtil.simpleHttpCall a callback. The callback reads
 * the body of the executed GET or POST method and wraps the object in a new success ResultBean.
 * Each failure becomes a failed ResultBean instead of an exception.
 */
package core.tools;

import core.bean.ResultBean;
import core.bean.WebHttpClientRequest;
import core.callback.HttpClientCallBack;
import core.util.HttpClientUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.io.output.ByteArrayOutputStream;

public class JAXBHttpCallTools
{
	/**使用jaxb将xml输入流转化为java对象*/
	@SuppressWarnings("unchecked")
	public static <T> T unmarshalInputStreamToObject(Class<T> clazz,InputStream instream) throws JAXBException 
	{
		// A new JAXBContext is built on every call; nothing is cached between calls.
		JAXBContext context = JAXBContext.newInstance(clazz);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		try
		{
			return (T) unmarshaller.unmarshal(newSecureInputFactory().createXMLStreamReader(instream));
		}
		catch (XMLStreamException e)
		{
			// StAX reader errors are rewrapped so callers only need to handle JAXBException.
			throw new JAXBException(e);
		}
	}

	/**
	 * 使用jaxb将xml字符串转化为java对象
	 * @param clazz java pojo类
	 * @param xml 要解析的xml字符串
	 * @return
	 * @throws JAXBException
	 */
	@SuppressWarnings("unchecked")
	public static <T> T unmarshalInputStreamToObject(Class<T> clazz,String xml) throws JAXBException 
	{
		JAXBContext context = JAXBContext.newInstance(clazz);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		try
		{
			return (T) unmarshaller.unmarshal(newSecureInputFactory().createXMLStreamReader(new StringReader(xml)));
		}
		catch (XMLStreamException e)
		{
			throw new JAXBException(e);
		}
	}

	/** 禁用DTD和外部实体的解析工厂 */
	private static XMLInputFactory newSecureInputFactory()
	{
		// Both properties are set before any reader is created, so readers made from this factory
		// inherit them.
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		return factory;
	}
	
	/**
	 * 使用jaxb将java对象转成xml字符串
	 * @param clazz java pojo类
	 * @param obj 要解析的java对象
	 * @return
	 * @throws JAXBException 
	 * @throws UnsupportedEncodingException 
	 */
	public static String unmarshalObjectToXml(Class clazz,Object obj) throws JAXBException, UnsupportedEncodingException 
	{
		JAXBContext context = JAXBContext.newInstance(clazz);
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "utf-8");
		// Fragment mode leaves out the XML declaration, so the string starts at the root element.
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		marshaller.marshal(obj,out);
		// Bytes are decoded with the same utf-8 charset set as JAXB_ENCODING above, which keeps
		// non-ASCII text intact.
		String xml = new String(out.toByteArray(),"utf-8");
		try 
		{
			out.flush();
			out.close();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return xml;
	}
	

	
	public static ResultBean unmarshalHttpCall(final WebHttpClientRequest request)
	{
		try
		{
			return HttpClientUtil.simpleHttpCall(request, new HttpClientCallBack<ResultBean>()
			{
				@Override
				public ResultBean handleResult(ResultBean res) throws IOException
				{
					Object unmarshalObject=null;
					try
					{
						// The request's POST flag decides the cast: valueObject is read as
						// PostMethod when true and as GetMethod otherwise.
						if(request.getIsPost())
						{
							PostMethod postMethod = (PostMethod) res.getValueObject();
							
							unmarshalObject = JAXBHttpCallTools.unmarshalInputStreamToObject(request.getUnmarshalClass(), postMethod.getResponseBodyAsStream());
						}
						else
						{
							GetMethod getMethod = (GetMethod) res.getValueObject();
							unmarshalObject = JAXBHttpCallTools.unmarshalInputStreamToObject(request.getUnmarshalClass(), getMethod.getResponseBodyAsStream());
						}
						// A new ResultBean is returned rather than res, carrying the unmarshalled
						// object as its value.
						ResultBean resbean = ResultBean.resultSuccess();
						resbean.setValueObject(unmarshalObject);
						return resbean;
					}
					catch (JAXBException e)
					{
						e.printStackTrace();
						// The code embeds the JAXB error code; when none is set, string
						// concatenation gives JAXBException[null].
						return ResultBean.resultFail("JAXBException[" + e.getErrorCode() + "]", e.getMessage());
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
						return ResultBean.resultFail("IOException", e1.getMessage());
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
						return ResultBean.resultFail("Exception", e2.getMessage());
					}
				}
			});
		}
		catch (Exception e3)
		{
			e3.printStackTrace();
			// Any exception thrown out of simpleHttpCall lands here and is reported under this
			// fixed code, whatever its actual type.
			return ResultBean.resultFail("EmptyRequriedParamException", e3.getMessage());
		}
	}
}
