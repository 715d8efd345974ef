/*
 * Callback contract that builds a reply text from request fields and a parameter object.
 */
package core.util.weixin;

import java.util.Map;

public interface WeiXinCallBack<T> {

	public StringBuffer handleResultText(Map<String,String> request,
			Object paramObject);
	
	

}
