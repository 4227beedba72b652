/*
 * Receives a tapped emoticon with an action type and a delete-key flag.
 */
package com.bl.widget.emotionkeyboard.interfaces;

public interface EmoticonClickListener<T> {

    /**
     * @param isDelBtn 是否是删除键
     */
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
