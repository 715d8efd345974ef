/*
 * Hook that turns an HTTP call's ResultBean into a typed result.
 */
package core.callback;

import core.bean.ResultBean;

import java.io.IOException;

public interface HttpClientCallBack<T>
{
	public T handleResult(ResultBean res) throws IOException;
}
