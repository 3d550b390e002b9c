// Stand-in for the backend SDK's file-service callback ThumbnailListener (SDK not served).
package com.bmob.btp.callback;

public interface ThumbnailListener extends BaseListener {
}
