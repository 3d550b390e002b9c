package protocol;

/**
 * Who a batch report comes from.
 */
public interface ReportHeader {
	String getAppKey();

	String getDeviceId();

	String getPlatform();

	String getVersion();
}
