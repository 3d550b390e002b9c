package protocol;

/**
 * The first handshake's reply: the key code that the second handshake sends back.
 */
public final class ShakeHandResponse {
	private final String keyCode;

	public ShakeHandResponse(String keyCode) {
		this.keyCode = keyCode;
	}

	public String getKeyCode() {
		return keyCode;
	}
}
