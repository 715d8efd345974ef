/*
 * Wraps the outcome of a call: a success flag, an error code and message, and a typed payload. The
 * factories build a success with no payload or a failure with a code and message. Only the payload
 * can be changed afterwards, so a callback can swap a raw response for its parsed form.
 */
package core.bean;

/**
 * 調用結果,成功與否、錯誤碼、信息和返回的對象.
 *
 */
public class ResultBean<T> {

	private boolean success;
	private String code;
	private String message;
	private T valueObject;

	public ResultBean(boolean success, String code, String message, T valueObject) {
		this.success = success;
		this.code = code;
		this.message = message;
		this.valueObject = valueObject;
	}

	public static <T> ResultBean<T> resultSuccess() {
		// Code and message are empty strings here, not null.
		return new ResultBean<T>(true, "", "", null);
	}

	public static <T> ResultBean<T> resultFail(String code, String message) {
		return new ResultBean<T>(false, code, message, null);
	}

	public boolean isSuccess() {
		return success;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getValueObject() {
		return valueObject;
	}

	public void setValueObject(T valueObject) {
		this.valueObject = valueObject;
	}

}
