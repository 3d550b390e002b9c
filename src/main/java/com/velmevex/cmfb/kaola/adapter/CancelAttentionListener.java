/*
 * Unfollows one item shown in the attention list: it deletes the record, reloads every remaining
 * record into the adapter, drops the cid from SessionManager's id list so content rows label it 关注
 * again, then redraws the list. Reloading after the delete is what removes the row.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.view.View;
import android.widget.Toast;

import com.draroren.kaola.db.bean.UserAttentionContent;

import net.tsz.afinal.FinalDb;

/**
 * 取消关注
 */
class CancelAttentionListener implements View.OnClickListener {
    final AttentionListAdapter adapter;
    private final UserAttentionContent content;

    CancelAttentionListener(AttentionListAdapter adapter, UserAttentionContent content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        FinalDb.create(adapter.context).delete(content);
        Toast.makeText(adapter.context,"取消关注成功！",Toast.LENGTH_LONG).show();
        adapter.attentionList = FinalDb.create(adapter.context).findAll(UserAttentionContent.class);
        adapter.manager.getContentIds().remove(content.getCid());
        adapter.notifyDataSetChanged();
    }
}
