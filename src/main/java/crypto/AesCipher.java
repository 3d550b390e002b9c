package crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher implements SymmetricCipher {

	/**
	 * 建构密匙
	 */
	private static Key buildKey(byte[] key) {
		return new SecretKeySpec(key, "AES");
	}

	/**
	 * 加密方法
	 * 
	 * @param sSrc
	 *            源数据
	 * @param key
	 *            密匙
	 * @return 加密数据
	 */
	@Override
	public final byte[] encrypt(byte[] sSrc, byte[] key) {
		Key aesKey = buildKey(key);
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, aesKey);
			return cipher.doFinal(sSrc);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解密方法
	 * 
	 * @param sSrc
	 *            源数据
	 * @param key
	 *            密匙
	 * @return 解密数据
	 */
	@Override
	public final byte[] decrypt(byte[] sSrc, byte[] key) {
		Key aesKey = buildKey(key);
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey);
			return cipher.doFinal(sSrc);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
