/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具類
 *
 */
public class MD5Util {

	/**
	 * 字符串UTF-8字節的MD5,32位小寫十六進制
	 */
	public static String getMD5String(String s) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff turns a byte of -1 into 255, printed as ff. %02x pads a value such as 10 to
			// 0a.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

}
