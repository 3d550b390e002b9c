// Stand-in for the backend SDK's error type (SDK not served).
package cn.bmob.v3.exception;

public class BmobException extends Exception {
	private final int errorCode;

	public BmobException(int code, String msg) {
		super(msg);
		errorCode = code;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
