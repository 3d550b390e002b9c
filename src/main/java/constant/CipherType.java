package constant;

public enum CipherType {
	AES, DES
}
