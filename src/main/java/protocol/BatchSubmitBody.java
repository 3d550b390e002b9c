package protocol;

import java.io.ByteArrayOutputStream;
import java.util.List;

public final class BatchSubmitBody extends RequestBody {
	private final Object[] header;
	private final List<ReportItem> items;

	public BatchSubmitBody(String appKey, String deviceId, String platform, String version, int count,
			List<ReportItem> items) {
		header = new Object[] { appKey, deviceId, platform, version, count };
		this.items = items;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] head = encode(header);
		bytes.write(head, 0, head.length);
		for (ReportItem item : items) {
			byte[] b = encode(item.toBytes());
			bytes.write(b, 0, b.length);
		}
		return bytes.toByteArray();
	}
}
