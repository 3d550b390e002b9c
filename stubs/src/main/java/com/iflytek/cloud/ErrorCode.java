// Stand-in for the iFlytek speech SDK (not served): the error codes the app and the stand-ins use.
package com.iflytek.cloud;

public class ErrorCode {
	public static final int SUCCESS = 0;
	// No speech heard before the front end-point timeout (vad_bos).
	public static final int MSP_ERROR_NO_DATA = 10118;
	// Nothing to synthesize or upload.
	public static final int ERROR_EMPTY_UTTERANCE = 20009;
}
