// Stand-in for the backend SDK's file-service callback IListener (SDK not served).
package com.bmob.btp.callback;

public interface IListener {
}
