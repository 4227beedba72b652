/*
 * Binds one emoticon, or the delete key, into an EmoticonsAdapter view holder at a position.
 */
package com.bl.widget.emotionkeyboard.interfaces;

import android.view.ViewGroup;

import com.bl.widget.emotionkeyboard.adpater.EmoticonsAdapter;

public interface EmoticonDisplayListener<T> {
    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T emoticon, boolean isDelBtn);
}
