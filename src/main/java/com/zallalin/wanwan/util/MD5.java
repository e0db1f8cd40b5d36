/*
 * Hex helpers over java.security.MessageDigest. md5 and getMessageDigest digest the given bytes
 * and render each result byte as two lowercase hex digits, returning null when the digest cannot
 * be produced.
 */
package com.zallalin.wanwan.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static String byte2hex(byte[] b) { // 二进制转字符串
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF makes the byte unsigned, and one-digit results get a leading zero:
			// -1 gives "ff" and 10 gives "0a".
			stmp = (Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
			if (n < b.length - 1)
				hs = hs + "";
		}
		return hs;
	}

	public static final String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Looks up the high nibble, then the low nibble, of each byte, so 0xAB gives 'a'
				// then 'b'; the & 0xf drops the sign bits that the shift brings in.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}

	public static String md5(String notStr) {
		String md5 = null;
		try {
			MessageDigest md = MessageDigest.getInstance("");
			// getBytes uses the platform default charset, so the result for non-ASCII input
			// depends on it.
			md.update(notStr.getBytes());
			md5 = byte2hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			System.out.println("非法摘要算法");
		}
		return md5;
	}

}
