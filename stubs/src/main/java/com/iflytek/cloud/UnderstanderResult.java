// Stand-in for the iFlytek speech SDK (not served): one understanding result (semantic JSON).
package com.iflytek.cloud;

public class UnderstanderResult {
	private final String result;

	public UnderstanderResult(String result) {
		this.result = result;
	}

	public String getResultString() {
		return result;
	}
}
