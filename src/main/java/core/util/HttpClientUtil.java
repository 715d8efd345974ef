/*
 * Sends one HTTP GET or POST with Commons HttpClient 3 and hands the outcome to a caller-supplied
 * callback as a ResultBean. simpleHttpCall(request) turns a parameter bean's fields and any
 * explicit pairs into one NameValuePair array, then dispatches on isPost. Both senders merge the
 * params with any query string already in the URL. They re-register the global "https" protocol
 * with MySecureProtocolSocketFactory on every call. They release the connection only after the
 * callback returns, so the response must be read inside the callback.
 */
package core.util;

import core.bean.HttpClientRequest;
import core.bean.ResultBean;
import core.callback.HttpClientCallBack;
import core.util.weixin.MySecureProtocolSocketFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

/**
 * HttpClient工具類
 *
 */
public class HttpClientUtil {

	/**
	 * Returns null for empty params (callers only pass non-empty ones) and params unchanged when
	 * there is no query string. Otherwise it lists the params first, then the query pairs that
	 * have exactly one '=' with a non-empty name and value. For "a=1&b=&c=x=y&d=2", it keeps a=1
	 * and d=2 and drops b and c.
	 */
	private static NameValuePair[] queryStringAddToParams(NameValuePair[] params, String queryString) {
		if (params == null || params.length <= 0) {
			return null;
		}
		if (StringUtil.isEmptyString(queryString)) {
			return params;
		}
		// 擬增加QueryString對應的參數並和傳入的參數合併
		List<NameValuePair> list = new ArrayList<>();
		for (NameValuePair np : params) {
			list.add(np);
		}
		String[] splitQuerys = queryString.split("&");
		for (String s : splitQuerys) {
			if (StringUtil.isEmptyString(s)) {
				continue;
			}
			String[] pa = s.split("=");
			if (pa == null || pa.length != 2 || StringUtil.isEmptyString(pa[0]) || StringUtil.isEmptyString(pa[1])) {
				continue;
			}
			// QueryString已編碼,先解碼,setQueryString會再編碼一次
			try {
				list.add(new NameValuePair(URLDecoder.decode(pa[0], "utf-8"), URLDecoder.decode(pa[1], "utf-8")));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every JVM must support, so this branch is not expected to
				// run.
				throw new IllegalStateException(e);
			}
		}
		return list.toArray(new NameValuePair[0]);
	}

		
	
	/**
	 * Connection timeout is set only when timeout is positive; no socket read timeout is set here.
	 * Returns the callback's value, or null when the callback is null, throws, or the call itself
	 * fails.
	 */
	public static <T> T simpleHttpCallGet(String url, NameValuePair[] params, Header[] headers, int timeout,
			HttpClientCallBack<T> callback) {
		String charset = "utf-8";// 編碼集合
		// 註冊HTTPS協議
		ProtocolSocketFactory fcty = new MySecureProtocolSocketFactory();
		// Protocol.registerProtocol writes a JVM-wide registry, so this replaces the "https"
		// handling for every HttpClient in the process.
		Protocol.registerProtocol("https", new Protocol("https", fcty, 443));
		// 初始化client
		HttpClient client = new HttpClient();
		ResultBean res = null;
		// 設定連接超時時間
		if (timeout > 0) {
			client.getHttpConnectionManager().getParams().setConnectionTimeout(timeout);
		}
		GetMethod getMethod = new GetMethod(url);
		// 設定頭部編碼編碼和重試機制
		getMethod.getParams().setContentCharset(charset);
		getMethod.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, charset);
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
		// 設定請求參數
		if (params != null && params.length > 0) {
			// The URL's own query string is replaced by the merged array, so its pairs survive
			// only if they passed queryStringAddToParams' filter.
			getMethod.setQueryString(queryStringAddToParams(params, getMethod.getQueryString()));
		}
		System.out.println(getMethod.getQueryString());
		// 設定頭信息
		if (headers != null && headers.length > 0) {
			for (Header header : headers) {
				getMethod.addRequestHeader(header);
			}
		}
		// 執行并接收
		int status;
		try {
			status = client.executeMethod(getMethod);
			if (status == HttpStatus.SC_OK) {
				// On success the ResultBean carries the live GetMethod itself; the callback reads
				// status, headers and body from it.
				res = new ResultBean<HttpMethod>(true, "", "", getMethod);
			} else {
				res = ResultBean.resultFail("HTTP_ERR_" + status, "HTTP Call Error , error num is " + status);
			}
		} catch (HttpException e) {
			res = ResultBean.resultFail("HttpException", e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			res = ResultBean.resultFail("IOException", e.getMessage());
			e.printStackTrace();
		}
		
		try {
			// Even on this early return the finally block still releases the connection.
			if (callback == null) {
				return null;
			}
			return callback.handleResult(res);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//這裡一定要釋放連接
			getMethod.releaseConnection();
		}
		return null;
	}


	/**
	 * Behaves like simpleHttpCallGet, with three differences. A timeout of 0 becomes a 5000 ms
	 * socket read timeout, and a negative value is passed through unchanged. Params still go into
	 * the query string, and the body comes only from requestEntity. One redirect is followed as a
	 * GET.
	 */
	public static <T> T simpleHttpCallPost(String url, NameValuePair[] params, Header[] headers,
			RequestEntity requestEntity, int timeout, HttpClientCallBack<T> callback) {
		String charset = "utf-8";// 編碼集合
		// 註冊HTTPS協議
		ProtocolSocketFactory fcty = new MySecureProtocolSocketFactory();
		Protocol.registerProtocol("https", new Protocol("https", fcty, 443));
		// 初始化client
		HttpClient client = new HttpClient();
		ResultBean res = null;
		PostMethod postMethod = new PostMethod(url);
		// 設定頭部編碼
		postMethod.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, charset);
		// 設定公共超時時間
		if (timeout == 0) {
			timeout = 5000;
		}
		postMethod.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, timeout);
		// 設定公共重試機制
		postMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
		// 設定請求參數,注意postMethod也能使用QueryString作請求參數
		if (params != null && params.length > 0) {
			postMethod.setQueryString(queryStringAddToParams(params, postMethod.getQueryString()));
		}
		/**
		 * 設定頭信息
		 */
		if (headers != null && headers.length > 0) {
			for (Header header : headers) {
				postMethod.addRequestHeader(header);
			}
		}
		//設定請求信息
		if(requestEntity!=null){
			postMethod.setRequestEntity(requestEntity);
		}
		// 執行并接收
		int status;
		try {
			status = client.executeMethod(postMethod);
			if (status == HttpStatus.SC_OK) {
				res = new ResultBean<HttpMethod>(true, "", "", postMethod);
			} else if (status == HttpStatus.SC_MOVED_TEMPORARILY || status == HttpStatus.SC_MOVED_PERMANENTLY
					|| status == HttpStatus.SC_SEE_OTHER || status == HttpStatus.SC_TEMPORARY_REDIRECT) {
				// 執行重定向操作
				Header headerlocation = postMethod.getResponseHeader("location");
				Cookie[] cookies = client.getState().getCookies();
				if (headerlocation != null) {
					String newUrl = headerlocation.getValue();
					if (StringUtil.isEmptyString(newUrl)) {
						newUrl = "/";
					}
					// 相對地址按POST的地址解析
					GetMethod getMethod = new GetMethod(new URI(postMethod.getURI(), newUrl, true).toString());
					StringBuilder cookieValue = new StringBuilder();
					// Cookies are joined in external form as "n1=v1; n2=v2" into a single Cookie
					// header.
					for (Cookie cookie : cookies) {
						if (cookieValue.length() > 0) {
							cookieValue.append("; ");
						}
						cookieValue.append(cookie.toExternalForm());
					}
					getMethod.setRequestHeader("Cookie", cookieValue.toString());
					int resstatus = status;
					status = client.executeMethod(getMethod);
					if (status == HttpStatus.SC_OK) {
						// The second argument records the redirect status, e.g. "302", while the
						// value object is the GET that produced the 200.
						res = new ResultBean<HttpMethod>(true, resstatus + "", "", getMethod);
					} else {
						// A failed redirect GET is released here because the failure result no
						// longer refers to it.
						getMethod.releaseConnection();
						res = ResultBean.resultFail("HTTP_ERR_" + status, "HTTP Call Error , error num is " + status);
					}
				}
			} else {
				res = ResultBean.resultFail("HTTP_ERR_" + status, "HTTP Call Error , error num is " + status);
			}
		} catch (HttpException e) {
			res = ResultBean.resultFail("HttpException", e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			res = ResultBean.resultFail("IOException", e.getMessage());
			e.printStackTrace();
		}
		try {
			System.out.println(postMethod.getResponseBodyAsString());
			if (callback == null) {
				return null;
			}
			return callback.handleResult(res);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//這裡一定要釋放連接
			postMethod.releaseConnection();
			// A redirect GET kept as the result's value object is released too, after the callback
			// has used it.
			if (res != null && res.getValueObject() instanceof GetMethod) {
				GetMethod gm = (GetMethod) res.getValueObject();
				gm.releaseConnection();
			}
		}
		return null;
	}
	
	/**
	 * 使用傳統httpclient方式發送http請求，可post,可get.
	 * @param request HttpClientRequest bean
	 * @param callback 回調處理接口
	 * @return
	 * @throws Exception
	 */
	public static <T> T simpleHttpCall(HttpClientRequest request, HttpClientCallBack<T> callback) throws Exception{
		// Bean fields come first, then the explicit pairs. If both are empty, params stays null
		// and the URL's query string is left untouched.
		Object nameValuePairParamsBean = request.getNameValuePairParamsBean();
		List<NameValuePair> listparam = paramBeanToNameValuePairList(nameValuePairParamsBean);
		NameValuePair[] nameValuePairParams = request.getNameValuePairParams();
		if(nameValuePairParams!=null){
			for(NameValuePair np:nameValuePairParams){
				listparam.add(np);
			}
		}
		NameValuePair[] params=null;
		if(listparam.size()>0){
			params=listparam.toArray(new NameValuePair[0]);
		}
		return simpleHttpCall(request.getUrl(),request.getIsPost(),params,request.getHeaders(),request.getRequestEntity(),request.getTimeout(),callback);
	}

	/**
	 * 使用傳統httpclient方式發送http請求，可post,可get.
	 * 
	 * @param url
	 * @param isPost
	 * @param params
	 * @param headers
	 * @param requestEntity
	 * @param timeout
	 * @param callback
	 * @return
	 */
	public static <T> T simpleHttpCall(String url,boolean isPost, NameValuePair[] params, Header[] headers,
			RequestEntity requestEntity, int timeout, HttpClientCallBack<T> callback){
		// requestEntity is only used on the POST path; GET ignores it.
		if(isPost){
			return simpleHttpCallPost(url,params,headers,requestEntity,timeout,callback);
		}
		else{
			return simpleHttpCallGet(url,params,headers,timeout,callback);
		}
	}
	
	
	/**
	 * Returns null rather than an empty array when the bean is null or yields no fields.
	 */
	public static NameValuePair[] paramBeanToNameValuePairs(Object paramBean) throws Exception {
		List<NameValuePair> listparam = paramBeanToNameValuePairList(paramBean);
		if (listparam.size() == 0) {
			return null;
		} else {
			return listparam.toArray(new NameValuePair[0]);
		}
	}


	/**
	 * paramBean對象轉換為NameValuePair
	 * @param paramBean
	 * @return
	 * @throws Exception 
	 */
	private static List<NameValuePair> paramBeanToNameValuePairList(Object paramBean) throws Exception {
		// Each field's value is read through a public no-argument getter named "get" plus the
		// capitalised field name, so "userName" uses getUserName(). getDeclaredMethod only
		// searches the bean's own class, so a missing getter there, or an "is" getter, throws
		// NoSuchMethodException. A null value becomes a pair with a null value.
		List<NameValuePair> listparam = new ArrayList<>();
		if (paramBean == null) {
			return listparam;
		}
		Field[] paramBeanFields = ClassUtil.getClassFields(paramBean.getClass(), true);
		for (Field f : paramBeanFields) {
			f.setAccessible(true);
			String name = f.getName();
			String methodSuffix = name.substring(0, 1).toUpperCase() + name.substring(1, name.length());
			Method getMethod = paramBean.getClass().getDeclaredMethod("get" + methodSuffix);
			String value = Objects.toString(getMethod.invoke(paramBean), null);
			listparam.add(new NameValuePair(name, value));
		}
		return listparam;
	}



	/**
	 * Sends a sample GET with eight query parameters and a 20000 ms connection timeout. pwd is the
	 * MD5 of sn and pwd concatenated. With no callback, the result is discarded.
	 */
	public static void main(String[] args) {
		try {
			/**
			 * 調用北京短信接口
			 */
			String url="http://sdk.entinfo.cn:8061/mdsmssend.ashx";
			String sn="YOUR_SN";
			String pwd="YOUR_PASSWORD";
			NameValuePair[] ns = new NameValuePair[8];
			ns[0] = new NameValuePair("sn", sn);
			ns[1] = new NameValuePair("msgfmt", "");
			ns[2] = new NameValuePair("mobile", "13800000000,13800000001,13800000002");
			ns[3] = new NameValuePair("content", "你的验证码为：72【示例商户】");
			ns[4] = new NameValuePair("ext", "");
			ns[5] = new NameValuePair("stime", "");
			ns[6] = new NameValuePair("rrid", "111234");
			ns[7] = new NameValuePair("pwd", MD5Util.getMD5String(sn+pwd));
			
			HttpClientUtil.simpleHttpCallGet(url, ns, null, 20000,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
