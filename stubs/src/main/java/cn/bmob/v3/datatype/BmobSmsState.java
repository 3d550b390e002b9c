// Stand-in for the backend SDK's SMS state value (SDK not served).
package cn.bmob.v3.datatype;

public class BmobSmsState {
	private final String smsState;
	private final String verifyState;

	public BmobSmsState(String smsState, String verifyState) {
		this.smsState = smsState;
		this.verifyState = verifyState;
	}

	public String getSmsState() {
		return smsState;
	}

	public String getVerifyState() {
		return verifyState;
	}
}
