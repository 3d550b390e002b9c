package result;

/**
 * Result codes of the file service's replies.
 */
public enum ResultCode {
	Success(0);

	private final int code;

	ResultCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
