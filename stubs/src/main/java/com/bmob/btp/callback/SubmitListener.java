// Stand-in for the backend SDK's file-service callback SubmitListener (SDK not served).
package com.bmob.btp.callback;

public interface SubmitListener extends BaseListener {
}
