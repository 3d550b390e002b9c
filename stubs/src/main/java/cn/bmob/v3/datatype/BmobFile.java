// Stand-in for the backend SDK's file value (SDK not served): a stored file's name and URL.
package cn.bmob.v3.datatype;

public class BmobFile {
	private final String filename;
	private final String url;

	public BmobFile(String filename, String url) {
		this.filename = filename;
		this.url = url;
	}

	public String getFilename() {
		return filename;
	}

	public String getUrl() {
		return url;
	}
}
