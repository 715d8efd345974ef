/*
 * Null-safe emptiness check. A whitespace-only string such as " " counts as non-empty.
 */
package core.util;

/**
 * 字符串工具類
 *
 */
public class StringUtil {

	/**
	 * null或空串都視為空
	 */
	public static boolean isEmptyString(String s) {
		return s == null || s.length() == 0;
	}

}
