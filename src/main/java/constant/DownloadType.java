package constant;

/**
 * Download modes: 0 is a first download, RESUME goes on from the bytes already stored.
 */
public final class DownloadType {
	public static final byte RESUME = 1;
}
