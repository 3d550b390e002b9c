/*
 * Lists a playlist's PlayInfo entries and, when listType is "0", numbers each title and shows an
 * offline button whose state comes from SessionManager's offlineDownloads and downloadingItems
 * maps, both keyed by aid. The adapter registers itself as an Observer of SessionManager in its
 * constructor, so download changes reported through update call notifyDataSetChanged and every row
 * rereads those maps. Clicks on an enabled offline button go to AddOfflineListener, which queues
 * the download.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PlayListAdapter extends BaseAdapter implements Observer {
    Context context;
    SessionManager manager;
    private List<PlayInfo> playInfos;
    private Map<String, OfflineDownload> downloadMap;
    private String listType;

    public PlayListAdapter(Context context, List<PlayInfo> playInfos, String listType) {
        this.context = context;
        this.playInfos = playInfos;
        manager = SessionManager.getInstance(this.context);
        this.listType = listType;
        manager.addObserver(this);
    }

    public void setPlayInfos(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }


    @Override
    public int getCount() {
        return playInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return playInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //get view
        PlayInfo info = playInfos.get(i);
        PlayViewHolder holder;
        if (convertView != null) {
            holder = (PlayViewHolder) convertView.getTag();
        } else {
            holder = new PlayViewHolder(this);
            convertView = View.inflate(context, LayoutIds.list_play_item, null);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.tv_play_title);

            holder.offlineButton = (Button) convertView.findViewById(ViewIds.btn_offline);
            convertView.setTag(holder);
        }

        // Type "0" lists show the episode number, e.g. number 12 titled X becomes 第12期:X; any
        // other type shows the bare title.
        if ("0".equals(listType)) {
            holder.titleView.setText("第" + info.getNumber() + "期:" + info.getTitle());
        } else {
            holder.titleView.setText(info.getTitle());
        }

        if ("0".equals(listType)) {
            OfflineDownload offlineDownload = manager.offlineDownloads.get(info.getAid());
            OfflineDownload downloadingItem = manager.downloadingItems.get(info.getAid());
            // An aid found in both maps shows 已离线, since the finished map is checked first.
            if (offlineDownload != null) {
                holder.offlineButton.setText("已离线");
                // Disabling the button stops any listener left from the row's earlier use from
                // firing.
                holder.offlineButton.setEnabled(false);
            } else if (downloadingItem != null) {
                holder.offlineButton.setText("正在离线");
                holder.offlineButton.setEnabled(false);
            } else {
                holder.offlineButton.setText("离线");
                holder.offlineButton.setEnabled(true);

                //set button listener
                holder.offlineButton.setOnClickListener(new AddOfflineListener(this,info));
            }
        } else {
            // Lists of other types hide the button; listType is fixed per adapter, so no recycled
            // row of this adapter ever needs it shown again.
            holder.offlineButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only a HashMap or an Integer argument triggers a redraw; any other notification is
        // ignored.
        if (o instanceof HashMap) {
            downloadMap = (Map<String, OfflineDownload>) o;
            FileUtils.log("ContentPlayListViewAdapter", "data update");
            notifyDataSetChanged();
        } else if (o instanceof Integer) {
            notifyDataSetChanged();
        }

    }
}
