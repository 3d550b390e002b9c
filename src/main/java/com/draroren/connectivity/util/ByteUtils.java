package com.draroren.connectivity.util;

public class ByteUtils {

	public static int toUnsignedInt(byte b) {
		return b & 0xFF;
	}
	
	
	/**
	 * Masking avoids sign extension; there is no zero padding, so 0x0A prints as "a".
	 */
	public static String toHexString(byte[] v){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.length; i++) {
			sb.append(Integer.toHexString(v[i] & 0xFF));
			if (i != v.length - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

}
