package json;

import org.json.JSONObject;

/**
 * A backend reply: {"result": ...}.
 */
public class BmobResponse {
	private final JSONObject json;

	public BmobResponse(JSONObject json) {
		this.json = json;
	}

	public ResultNode getResult() {
		return new ResultNode(json.opt("result"));
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
