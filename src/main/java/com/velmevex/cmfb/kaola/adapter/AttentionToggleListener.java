/*
 * Toggles whether a content item is followed, taking the button's current label as the state: 关注
 * saves a UserAttentionContent copied field by field from the Content, and 取消关注 deletes every
 * stored record with that cid. Each branch also updates SessionManager's content-id list, which
 * ContentListAdapter reads to pick the label, and then flips the label so the next click goes the
 * other way.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.bean.Content;

import java.util.Date;

import net.tsz.afinal.FinalDb;

/**
 * 切换关注状态
 */
class AttentionToggleListener implements View.OnClickListener{
    final ContentListAdapter adapter;
    Content content;
    Button button;

    AttentionToggleListener(ContentListAdapter adapter, Content content,Button button) {
        this.adapter = adapter;
        this.content = content;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String buttonText = button.getText().toString();
        Log.i("holder.btn_attentionsetOnClickListener :", buttonText);
        if ("关注".equals(buttonText)) {
            //change the attention status
            UserAttentionContent newAttention = new UserAttentionContent();
            newAttention.setCategoryId(content.getCategoryId());
            newAttention.setCategoryName(content.getCategoryName());
            newAttention.setCid(content.getCid());
            newAttention.setImg(content.getImg());
            newAttention.setName(content.getName());
            newAttention.setDescription(content.getDescription());
            newAttention.setType(content.getType());
            newAttention.setCreatDate(new Date());
            FinalDb.create(adapter.context).save(newAttention);
            // The contains check means this path adds a cid to the id list at most once, even when
            // the same item is saved again.
            if (!adapter.manager.getContentIds().contains(content.getCid())) {
                adapter.manager.getContentIds().add(content.getCid());
            }
            //change the UI
            button.setText("取消关注");
        } else if ("取消关注".equals(buttonText)) {
            // quotes in the id are doubled so it stays inside the quoted value
            FinalDb.create(adapter.context).deleteByWhere(UserAttentionContent.class, "cid=\"" + String.valueOf(content.getCid()).replace("\"", "\"\"") + "\"");
            adapter.manager.getContentIds().remove(content.getCid());
            button.setText("关注");
        }
        // The toast reports the label as it was before the click, e.g. 关注成功！ after following; a
        // label matching neither branch changes nothing but still shows the toast.
        Toast.makeText(adapter.context,buttonText+"成功！",Toast.LENGTH_SHORT).show();
    }
}
