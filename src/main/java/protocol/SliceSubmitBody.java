package protocol;

public final class SliceSubmitBody extends RequestBody {
	private final Object[] fields;

	public SliceSubmitBody(String fileName, int audioBitrate, int audioSampleRate, String resolution,
			int videoBitrate, int videoFps, int reserved, int startTime) {
		fields = new Object[] { fileName, audioBitrate, audioSampleRate, resolution, videoBitrate, videoFps,
				reserved, startTime };
	}

	@Override
	public byte[] toBytes() {
		return encode(fields);
	}
}
