package protocol;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class UploadBody extends RequestBody {
	private final String fileName;
	private final long fileSize;
	private final int typeCode;
	private final String path;

	public UploadBody(String fileName, long fileSize, int typeCode, String path) {
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.typeCode = typeCode;
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	/**
	 * Server file name, size, type code and the file content.
	 */
	@Override
	public byte[] toBytes() {
		try {
			return encode(fileName, fileSize, typeCode, Files.readAllBytes(new File(path).toPath()));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
