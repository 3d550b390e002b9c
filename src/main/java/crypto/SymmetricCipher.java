package crypto;

public interface SymmetricCipher {

	byte[] encrypt(byte[] sSrc, byte[] sKey);

	byte[] decrypt(byte[] sSrc, byte[] sKey);
}
