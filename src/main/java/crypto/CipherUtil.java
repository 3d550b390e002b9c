package crypto;

import constant.CipherType;

public final class CipherUtil {

	private final static SymmetricCipher aesCipher = new AesCipher();
	private final static SymmetricCipher desCipher = new DesCipher();

	public final static byte[] encrypt(byte[] sSrc, byte[] key, CipherType type) {
		return type == CipherType.AES ? aesCipher.encrypt(sSrc, key) : desCipher
				.encrypt(sSrc, key);
	}

	public final static byte[] decrypt(byte[] sSrc, byte[] key, CipherType type) {
		return type == CipherType.AES ? aesCipher.decrypt(sSrc, key) : desCipher
				.decrypt(sSrc, key);
	}

}
