/*
 * Maps JSON to and from Java objects with one shared Jackson ObjectMapper, and runs an HTTP call
 * whose UTF-8 response body is read as JSON into the request's target class. unmarshalHttpCall
 * hands HttpClientUtil.simpleHttpCall a callback. The callback picks the POST or GET method by the
 * request flag and wraps the parsed object in a new success ResultBean.
 */
package core.tools;

import core.bean.ResultBean;
import core.bean.WebHttpClientRequest;
import core.callback.HttpClientCallBack;
import core.util.HttpClientUtil;

import java.io.IOException;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import weixin.bean.result.TokenResultBean;

public class JSONHttpCallTools
{
	/**
	 * One mapper serves every call; a Jackson mapper can be shared across threads once configured,
	 * and this one is never reconfigured.
	 */
	private static ObjectMapper jsonObjectMapper = new ObjectMapper();
	
	public static <T> T jsonString2Object(String json,Class<T> cls) throws JsonParseException, JsonMappingException, IOException
	{
		return jsonObjectMapper.readValue(json, cls);
	}
	
	public static String object2JsonString(Object obj) throws JsonGenerationException, JsonMappingException, IOException
	{
		return jsonObjectMapper.writeValueAsString(obj);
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
					// Nothing is caught here: Jackson parse and mapping errors are IOExceptions
					// and leave handleResult as thrown.
					Object unmarshalObject=null;
					if(request.getIsPost())
					{
						PostMethod postMethod = (PostMethod) res.getValueObject();
						byte[] responseBody = postMethod.getResponseBody();
						// The whole body is read into memory and decoded as UTF-8, whatever
						// charset the response declares.
						unmarshalObject = JSONHttpCallTools.jsonString2Object(new String(responseBody,"utf-8"), request.getUnmarshalClass());
					}
					else
					{
						GetMethod getMethod = (GetMethod) res.getValueObject();
						byte[] responseBody = getMethod.getResponseBody();
						unmarshalObject = JSONHttpCallTools.jsonString2Object(new String(responseBody,"utf-8"), request.getUnmarshalClass());
					}
					ResultBean resbean = ResultBean.resultSuccess();
					resbean.setValueObject(unmarshalObject);
					return resbean;
				}
			});
		}
		catch (Exception e3)
		{
			// Every exception from simpleHttpCall is reported under this fixed code, whatever its
			// type.
			e3.printStackTrace();
			return ResultBean.resultFail("EmptyRequriedParamException", e3.getMessage());
		}
	}
	
	public static void main(String[] args)
	{
		// Sample token JSON, parsed into TokenResultBean to print its access token.
		String json ="{\"access_token\":\"ACCESS_TOKEN_PLACEHOLDER\",\"expires_in\":7200}";
		try
		{
			System.out.println(jsonString2Object(json, TokenResultBean.class).getAccess_token());
		}
		catch (JsonParseException e)
		{
			e.printStackTrace();
		}
		catch (JsonMappingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
