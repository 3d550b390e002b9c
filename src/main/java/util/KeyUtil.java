package util;

import java.security.SecureRandom;

/**
 * Random 16-byte AES keys.
 */
public final class KeyUtil {
	private static final SecureRandom random = new SecureRandom();

	public static byte[] randomKey() {
		byte[] key = new byte[16];
		random.nextBytes(key);
		return key;
	}
}
