package json;

import com.google.gson.Gson;

/**
 * Maps a reply's result onto an object of the caller's class.
 */
public class JsonMapper {
	private Gson gson;

	public JsonMapper create() {
		gson = new Gson();
		return this;
	}

	public <T> T fromResponse(BmobResponse response, Class<T> type) {
		return gson.fromJson(response.getResult().toString(), type);
	}
}
