package json;

import org.json.JSONArray;

public class ResultArray {
	private final JSONArray array;

	ResultArray(JSONArray array) {
		this.array = array;
	}

	@Override
	public String toString() {
		return String.valueOf(array);
	}
}
