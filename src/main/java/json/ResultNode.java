package json;

import org.json.JSONObject;

/**
 * A value in a reply: an object whose members are nodes again, or a plain value.
 */
public class ResultNode extends BmobResponse {
	private final Object value;

	ResultNode(Object value) {
		super(new JSONObject());
		this.value = value;
	}

	@Override
	public ResultNode getResult() {
		return this;
	}

	public ResultNode get(String key) {
		return new ResultNode(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
	}

	public ResultArray getArray(String key) {
		return new ResultArray(value instanceof JSONObject ? ((JSONObject) value).optJSONArray(key) : null);
	}

	public String asString() {
		return value == null ? null : String.valueOf(value);
	}

	public int asInt() {
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString());
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
