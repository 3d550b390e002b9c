/*
 * Builds a request signature. appkey, appsecret, timestamp and sign are joined in that order,
 * URL-encoded as UTF-8, lowercased, MD5-hashed and returned as lowercase hex. Returns null if
 * encoding or hashing throws.
 */
package com.draroren.kaola.util;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class Md5Utils {
	public static String md5Sign(String appkey, String appsecret, String timestamp, String sign) {
		StringBuilder sb = new StringBuilder("");
		sb.append(appkey).append(appsecret).append(timestamp).append(sign);

		MessageDigest messageDigest = null;
		String md5 = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");
			String newStr = URLEncoder.encode(sb.toString(), "UTF-8");
			newStr = newStr.toLowerCase();
			md5 = toHex(messageDigest.digest(newStr.getBytes()));
			System.out.println(md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5;
	}

	private static String toHex(byte[] data) {
		StringBuffer sb = new StringBuffer();
		String tmp = null;
		for (int i = 0; i < data.length; i++) {
			// Masking to 0..255 drops sign extension, so byte -1 becomes ff and byte 10 becomes a,
			// padded to 0a. Each byte always yields two characters.
			tmp = Integer.toHexString(0xFF & data[i]);
			if (tmp.length() == 1) {
				sb.append("0").append(tmp);
			} else {
				sb.append(tmp);
			}
		}
		String retstr = sb.toString().toLowerCase();
		return retstr;
	}
}
