/*
 * Binds Content items to rows with an icon, name, description and follow button. Every bind
 * rewrites each field of the row, so a recycled row keeps no data from its earlier item. The
 * button label comes from SessionManager's content-id list, the same list AttentionToggleListener
 * and CancelAttentionListener change, so labels agree after a notifyDataSetChanged.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.SessionManager;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

public class ContentListAdapter extends BaseAdapter {
    private List<Content> contents;
    Context context;
    SessionManager manager;

    public ContentListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
        manager = SessionManager.getInstance(context);
    }

    /**
     * Swaps the backing list without notifying; the caller must call notifyDataSetChanged
     * afterwards for the view to show it.
     */
    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int i) {
        return contents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //get view
        Content content = contents.get(i);
        ContentViewHolder holder;
        if (convertView != null) {
            holder = (ContentViewHolder) convertView.getTag();
        } else {
            holder = new ContentViewHolder(this) ;
            convertView = View.inflate(context, LayoutIds.list_content_item, null);
            holder.icon = (NetworkImageView) convertView.findViewById(ViewIds.iv_content_icon);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.tv_content_name);
            holder.descView = (TextView) convertView.findViewById(ViewIds.tv_content_desc);
            holder.actionButton = (Button) convertView.findViewById(ViewIds.btn_attention);
            convertView.setTag(holder);
        }
        //set image
        if (content.getImg() != null && !"null".equals(content.getImg()) && !"".equals(content.getImg())) {
            // Asks for a smaller image by replacing every "default" in the URL with "100_100",
            // e.g. a/default.jpg becomes a/100_100.jpg; a URL without "default" is used unchanged.
            String newUrl = content.getImg().replace("default", "100_100");
            holder.icon.setImageUrl(newUrl, ImageLoader.getInstance().getImageLoader());
        } else {
            // A null URL clears the icon of a recycled row and cancels any load still running for
            // it.
            holder.icon.setImageUrl(null, ImageLoader.getInstance().getImageLoader());
        }

        //set the content name
        holder.nameView.setText(content.getName());

        //set the content description
        if (content.getDescription() != null && !"null".equals(content.getDescription()) && !"".equals(content.getDescription())) {
            holder.descView.setText(content.getDescription());
        } else {
            holder.descView.setText("");
        }

        //set the button name
        if (manager.getContentIds().contains(content.getCid())) {
            holder.actionButton.setText("取消关注");
        } else {
            holder.actionButton.setText("关注");
        }

        //set button listener
        holder.actionButton.setOnClickListener(new AttentionToggleListener(this,content,holder.actionButton));
        return convertView;
    }
}
