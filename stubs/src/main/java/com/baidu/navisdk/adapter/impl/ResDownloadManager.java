// Stand-in for the Baidu navigation SDK's voice/data resource downloader: no resource server exists here, so a
// request only counts and reports "nothing new" to its listener.
package com.baidu.navisdk.adapter.impl;

public class ResDownloadManager {
    public interface ResListener {
        void onResult(boolean updated);
    }

    private static final ResDownloadManager instance = new ResDownloadManager();
    private volatile int requests;

    public static ResDownloadManager getInstance() {
        return instance;
    }

    public void requestResource(ResListener listener) {
        requests++;
        if (listener != null) {
            listener.onResult(false);
        }
    }

    public int getRequestCount() {
        return requests;
    }
}
