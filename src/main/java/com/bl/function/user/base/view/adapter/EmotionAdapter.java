/*
 * Backs a list of emotion choices, showing each title and marking as selected the one whose id
 * matches a stored emotion id. The caller's list is read directly rather than copied. setEmotionId
 * swaps the marked item and asks the list to redraw. Rows are recycled through a holder kept in
 * each view's tag.
 */
package com.bl.function.user.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberEmotion;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmotionAdapter extends BaseAdapter {
    /**
     * Held weakly so the adapter does not keep the context alive; getView inflates with whatever
     * get() returns.
     */
    private WeakReference<Context> context;
    private List<BLSCloudMemberEmotion> emotions = null;
    private String emotionId;

    public EmotionAdapter(Context context, List<BLSCloudMemberEmotion> emotionList, String emotionId){
        super();
        this.context = new WeakReference<>(context);
        this.emotions = emotionList;
        this.emotionId = emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is used as passed, so a null list makes this throw.
        return emotions.size();
    }

    @Override
    public Object getItem(int position) {
        return emotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its title view cached in a holder; recycled rows take the
        // holder back from the tag instead of searching again.
        if (convertView == null) {
            convertView = View.inflate(context.get(), R.layout.cs_layout_emotion_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.emotion_tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BLSCloudMemberEmotion emotion = emotions.get(position);
        // A null entry leaves a recycled row showing whatever it displayed before.
        if(emotion != null) {
            viewHolder.title.setText(emotion.getTitle());
            // With no stored id nothing is selected; otherwise a row is selected only when its id
            // equals the stored one, e.g. "3" against "3". A row with a null id throws here once a
            // stored id is set.
            if (emotionId == null) {
                viewHolder.title.setSelected(false);
            } else {
                if (emotion.getId().equals(emotionId)) {
                    viewHolder.title.setSelected(true);
                } else {
                    viewHolder.title.setSelected(false);
                }
            }
        }
        return convertView;
    }
    class ViewHolder {
        public TextView title;
    }
}
