/*
 * Handles a click on a play row's offline button: it queues the row's PlayInfo for download
 * through the adapter's SessionManager and shows a long toast saying it was added to the offline
 * list.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.view.View;
import android.widget.Toast;

import com.draroren.kaola.http.bean.PlayInfo;

class AddOfflineListener implements View.OnClickListener{
    final PlayListAdapter adapter;
    private final PlayInfo info;

    AddOfflineListener(PlayListAdapter adapter, PlayInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.manager.addDownload(info);
        Toast.makeText(adapter.context,"已经添加到离线列表",Toast.LENGTH_LONG).show();
    }
}
