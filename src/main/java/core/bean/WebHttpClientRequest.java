/*
 * Adds a Class value, unmarshalClass, to the HTTP request settings. Each constructor hands the
 * shared fields to the parent constructor with the same arguments and then stores that class.
 */
package core.bean;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.RequestEntity;

public class WebHttpClientRequest extends HttpClientRequest {

	/**
	 * Null after the no-argument constructor until setUnmarshalClass is called. As a raw Class,
	 * the compiler does not check what type it refers to.
	 */
	private Class unmarshalClass = null;
	
	public WebHttpClientRequest(){
		
	}
	
	/**
	 * Parent defaults apply here: timeout is 20000, and headers, name-value pairs and the entity
	 * are null.
	 */
	public WebHttpClientRequest(Class unmarshalClass ,String url, boolean isPost,Object nameValuePairParamsBean){
		super(url,isPost,nameValuePairParamsBean);
		this.unmarshalClass = unmarshalClass;
	}	
	
	public WebHttpClientRequest(Class unmarshalClass ,String url, boolean isPost,Object nameValuePairParamsBean, int timeout, Header[] headers, NameValuePair[] nameValuePairParams){
		super(url,isPost,nameValuePairParamsBean,timeout,headers,nameValuePairParams);
		this.unmarshalClass = unmarshalClass;
	}
	/**
	 * The only variant that forwards an entity body to the parent.
	 */
	public WebHttpClientRequest(Class unmarshalClass ,String url, boolean isPost,Object nameValuePairParamsBean, int timeout, Header[] headers, NameValuePair[] nameValuePairParams, RequestEntity requestEntity){
		super(url,isPost,nameValuePairParamsBean,timeout,headers,nameValuePairParams,requestEntity);
		this.unmarshalClass = unmarshalClass;
	}
	
	public Class getUnmarshalClass() {
		return unmarshalClass;
	}
	public void setUnmarshalClass(Class unmarshalClass) {
		this.unmarshalClass = unmarshalClass;
	}
	
	
}
