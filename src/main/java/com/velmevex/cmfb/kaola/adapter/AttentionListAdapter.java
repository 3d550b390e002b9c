/*
 * Binds the user's followed items, UserAttentionContent records, to list rows, reusing recycled
 * rows through AttentionViewHolder and loading each icon by URL into a NetworkImageView. The list
 * comes in through setAttentionList, and each row's cancel button gets a CancelAttentionListener
 * that deletes the record, reloads the whole list from the database straight into this adapter's
 * attentionList and refreshes it. That listener also edits SessionManager's followed-id list,
 * which ContentListAdapter reads for its button labels.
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
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

public class AttentionListAdapter extends BaseAdapter {
    Context context;
    SessionManager manager;
    List<UserAttentionContent> attentionList;

    public AttentionListAdapter(Context context) {
        this.context = context;
        manager = SessionManager.getInstance(this.context);
    }

    /**
     * Must be called before the list view asks for a count, since getCount dereferences
     * attentionList; it swaps the reference without notifying, so a caller replacing the list of a
     * live view must call notifyDataSetChanged itself.
     */
    public void setAttentionList(List<UserAttentionContent> attentionList) {
        this.attentionList = attentionList;
    }

    @Override
    public int getCount() {
        return attentionList.size();
    }

    @Override
    public Object getItem(int i) {
        return attentionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id shifts whenever an item before it is
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //get view
        UserAttentionContent content = attentionList.get(i);
        AttentionViewHolder holder;
        if (convertView != null) {
            holder = (AttentionViewHolder) convertView.getTag();
        } else {
            holder = new AttentionViewHolder(this);
            convertView = View.inflate(context, LayoutIds.list_attention_item, null);
            holder.icon = (NetworkImageView) convertView.findViewById(ViewIds.iv_content_icon);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.tv_content_name);
            holder.descView = (TextView) convertView.findViewById(ViewIds.tv_content_desc);
            holder.actionButton = (Button) convertView.findViewById(ViewIds.btn_cancel_attention);
            convertView.setTag(holder);
        }

        //set image
        String url = content.getImg();
        // The literal text "null" counts as a missing URL, so a record stored with that text shows
        // no image rather than requesting one.
        if (url != null && !"".equals(url) && !"null".equals(url)) {
            url.replace(url, "100_100");
            FileUtils.log("AttentionListViewAdapter", url);
            holder.icon.setImageUrl(url, ImageLoader.getInstance().getImageLoader());
        } else {
            // Clears the image and cancels its load on a recycled row, so the previous entry's
            // picture is not shown.
            holder.icon.setImageUrl(null, ImageLoader.getInstance().getImageLoader());
        }

        //set the content name and description
        holder.nameView.setText(content.getName());
        holder.descView.setText(content.getDescription());

        //set cancel button listener
        holder.actionButton.setOnClickListener(new CancelAttentionListener(this,content));

        return convertView;
    }
}
