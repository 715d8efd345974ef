/*
 * Holds the settings for one HTTP call, built from Apache Commons HttpClient types: a URL, a POST
 * flag, a parameter bean, a timeout, headers, name-value parameters and an entity body. Its
 * constructors grow step by step, each longer one setting more fields. Fields that a constructor
 * does not take stay null, and timeout keeps its 20000 ms default. Every field can be replaced
 * later through its setter, and none of the setters check their input.
 */
package core.bean;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.RequestEntity;

public class HttpClientRequest {

	private String url;
	private boolean isPost;
	private Object nameValuePairParamsBean;// 参数
	/**
	 * In milliseconds. The two shorter constructors leave it at 20000, while the longer ones
	 * always overwrite it, so passing 0 there replaces the default.
	 */
	private int timeout = 20000; // ms
	private Header[] headers;
	private NameValuePair[] nameValuePairParams; // 请求参数
	private RequestEntity requestEntity; //xml数据请求对象
	
	public HttpClientRequest(){
		
	}
	/**
	 * Leaves timeout at 20000, and headers, name-value pairs and the entity at null.
	 */
	public HttpClientRequest(String url, boolean isPost,Object nameValuePairParamsBean){
		this.url = url;
		this.isPost = isPost;
		this.nameValuePairParamsBean = nameValuePairParamsBean;
	}
	public HttpClientRequest(String url, boolean isPost,Object nameValuePairParamsBean, int timeout, Header[] headers, NameValuePair[] nameValuePairParams){
		this.url = url;
		this.isPost = isPost;
		this.nameValuePairParamsBean = nameValuePairParamsBean;
		this.timeout = timeout;
		this.headers = headers;
		this.nameValuePairParams = nameValuePairParams;
		
	}
	/**
	 * Only constructor that sets the entity; the others leave it null.
	 */
	public HttpClientRequest(String url, boolean isPost,Object nameValuePairParamsBean, int timeout, Header[] headers, NameValuePair[] nameValuePairParams, RequestEntity requestEntity){
		this.url = url;
		this.isPost = isPost;
		this.nameValuePairParamsBean = nameValuePairParamsBean;
		this.timeout = timeout;
		this.headers = headers;
		this.nameValuePairParams = nameValuePairParams;
		this.requestEntity = requestEntity;
		
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Named getIsPost rather than isPost, so JavaBeans introspection reports a property called
	 * isPost, matching setIsPost.
	 */
	public boolean getIsPost() {
		return isPost;
	}
	public void setIsPost(boolean isPost) {
		this.isPost = isPost;
	}
	public Object getNameValuePairParamsBean() {
		return nameValuePairParamsBean;
	}
	public void setNameValuePairParamsBean(Object nameValuePairParamsBean) {
		this.nameValuePairParamsBean = nameValuePairParamsBean;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in this object.
	 */
	public Header[] getHeaders() {
		return headers;
	}
	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}
	public NameValuePair[] getNameValuePairParams() {
		return nameValuePairParams;
	}
	public void setNameValuePairParams(NameValuePair[] nameValuePairParams) {
		this.nameValuePairParams = nameValuePairParams;
	}
	public RequestEntity getRequestEntity() {
		return requestEntity;
	}
	public void setRequestEntity(RequestEntity requestEntity) {
		this.requestEntity = requestEntity;
	}
	

	
}
