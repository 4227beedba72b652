/*
 * Contract for one scrolling barrage item: setters and getters for position and speed, doDraw to
 * paint it and advance it one frame, isOut and release for its end, and willHit to test it against
 * the item ahead.
 */
package com.bl.widget.barrage;

import android.graphics.Canvas;

public interface IDanmakuItem {

    void setTextSize(int textsize);

    void setTextColor(int color);

    void setStartPosition(int x, int y);

    void setSpeedFactor(float mFactor);

    void setClick();

    float getSpeedFactor();

    void doDraw(Canvas canvas);

    boolean isOut();

    void release();

    int getWidth();

    int getHeight();

    float getCurrX();

    float getCurrY();

    String getUserName();

    String getAvatarUrl();

    String getMemberId();

    boolean willHit(IDanmakuItem lastItem);
}
