/*
 * Describes one page of emoticons: the emoticon list, the line and row counts whose product is the
 * page's cell count, and where the delete key goes.
 */
package com.bl.widget.emotionkeyboard.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页表情：表情列表、行数和列数，以及删除键的位置
 */
public class EmoticonPageEntity<T> extends PageEntity<EmoticonPageEntity> {

    /**
     * 删除键：不显示、跟在最后一个表情后面、放在整页最后一格
     */
    public enum DelBtnStatus {
        GONE, FOLLOW, LAST
    }

    private List<T> mEmoticonList = new ArrayList<>();
    /**
     * Multiplied by mRow to give the cell count when the delete key is LAST; both start at 0,
     * which yields no padding.
     */
    private int mLine;
    private int mRow;
    private DelBtnStatus mDelBtnStatus = DelBtnStatus.GONE;

    public List<T> getEmoticonList() {
        return mEmoticonList;
    }

    public void setEmoticonList(List<T> emoticonList) {
        // Null is replaced with an empty list, so getEmoticonList never returns null.
        mEmoticonList = emoticonList == null ? new ArrayList<T>() : emoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public void setLine(int line) {
        mLine = line;
    }

    public int getRow() {
        return mRow;
    }

    public void setRow(int row) {
        mRow = row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public void setDelBtnStatus(DelBtnStatus delBtnStatus) {
        mDelBtnStatus = delBtnStatus;
    }
}
