// Stand-in for the backend SDK's file-service callback VideoPlayListener (SDK not served).
package com.bmob.btp.callback;

public interface VideoPlayListener extends BaseListener {
}
