/*
 * Represents one scrolling barrage message: an avatar bitmap, a user name and content text over a
 * translucent rounded background. It is drawn at a position that moves left by a fixed step on
 * every doDraw. The step is sBaseSpeed times the item's own factor. sBaseSpeed is a static shared
 * by all items and is rescaled from the screen width whenever an item is created. doDraw also
 * records the canvas size and the background's size. isOut uses these to tell when the item has
 * left the screen, and willHit uses them to tell whether a following item would catch up with it.
 */
package com.bl.widget.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;

public class DanmakuItem implements IDanmakuItem {

    private float mCurrX;
    private float mCurrY;
    /**
     * Per-item multiplier applied to sBaseSpeed.
     */
    private float mFactor;
    private String userName;
    private String memberId;
    private String avatarUrl;
    private String content;
    private WeakReference<Context> mContext;
    private int mTextColor = Color.WHITE;
    private SpannableStringBuilder mContent;
    private int mContentWidth, mContentHeight;
    private int mTextSize;
    private int mContainerWidth;
    private int mContainerHeight;
    private StaticLayout staticLayout;
    private StaticLayout borderStaticLayout;
    /**
     * Pixels moved per frame at factor 1. It is static, so reassigning it changes the speed of
     * every item.
     */
    private static float sBaseSpeed = 4.0f;

    /**
     * Shared by all items; each measure call sets its text size.
     */
    private static TextPaint strokePaint = new TextPaint();
    private Paint paintHeader;
    private RectF rectFHeader;
    private RectF rectFbg;
    private Paint paintBg;
    private Paint paintName,paintContent;

    private static int sBaseTime = 250;
    private Rect boundsName,boundsContent;
    /**
     * Avatar drawn at the left edge. release recycles it, so the item owns the bitmap after
     * construction.
     */
    private Bitmap mBitmap;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    /**
     * Builds the avatar variant without calling measure, so width and height stay 0 until the
     * first doDraw. userName and contentStr must be non-null, because init measures both.
     */
    public DanmakuItem(Context context, String userName, String avatarUrl, String memberId, String contentStr, int startX, int startY, int textColor, int textSize,
                       float factor,Bitmap bitmap) {
        mContext = new WeakReference<>(context);
        this.mCurrX = startX;
        this.mCurrY = startY;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.memberId = memberId;
        this.mBitmap = bitmap;
        this.content = contentStr;
        this.mFactor = factor;
        setTextColor(textColor);
        setTextSize(textSize);
        init(context);
    }

    /**
     * Builds the text layouts in measure before init runs; userName must be non-null for init.
     */
    public DanmakuItem(Context context, SpannableStringBuilder contentStr, String userName, String avatarUrl, int startX, int startY, int textColor, int textSize, float factor) {
        mContext = new WeakReference<>(context);
        this.mContent = contentStr;
        this.mCurrX = startX;
        this.mCurrY = startY;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        setTextColor(textColor);
        setTextSize(textSize);
        this.mFactor = factor;
        this.content = contentStr.toString();
        measure(context);
        init(context);
    }

    public DanmakuItem(Context context, CharSequence contentStr, int startX) {
        // Color 0 keeps white, size 0 falls back to 12 dp, and factor 1 means the base speed.
        this(context, new SpannableStringBuilder(contentStr), "", "", startX, 0, 0, 0, 1);
    }

    public DanmakuItem(Context context, CharSequence contentStr, int startX, int startY) {
        this(context, new SpannableStringBuilder(contentStr), "", "", startX, startY, 0, 0, 1);
    }

    private void init(Context context){
        paintHeader = new Paint();
        paintHeader.setAntiAlias(true);
        rectFHeader = new RectF();
        paintName = new Paint();
        paintName.setColor(Color.WHITE);
        paintName.setStrokeWidth(3);
        paintName.setTextSize(DisplayUtils.dip2px(14));
        boundsName = new Rect();
        paintName.getTextBounds(userName,0,userName.length(),boundsName);

        paintContent = new Paint();
        paintContent.setColor(context.getResources().getColor(R.color.cs_live_yellow));
        paintContent.setTextSize(DisplayUtils.dip2px(16));
        boundsContent = new Rect();
        paintContent.getTextBounds(content,0,content.length(),boundsContent);
        // Turns on anti-aliasing and bitmap filtering for the canvas, so the scaled avatar is
        // smoothed.
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        paintBg = new Paint();
        // Black at alpha 76 of 255, about 30 percent opacity.
        paintBg.setARGB(76,0,0,0);
        rectFbg = new RectF();

        //这里需要屏幕宽度数据转化到720的屏幕
        sBaseSpeed = DisplayUtils.ScreenWidth/720*4f;
    }

    private void measure(Context context) {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(mTextColor);
        paint.setTextSize(mTextSize);
        strokePaint.setTextSize(mTextSize);

        // The font height and the text layout width give an initial size, which the first draw
        // replaces.
        mContentHeight = getFontHeight(paint);
        staticLayout = new StaticLayout(mContent, paint, (int) Layout.getDesiredWidth(mContent, 0, mContent.length(), paint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        mContentWidth = staticLayout.getWidth();

        //按屏幕宽度适配速度,这里使用720做为基准
        sBaseSpeed = DisplayUtils.ScreenWidth/720*4f;

        // Uses the same width as the fill layout, measured with the fill paint, so both layouts
        // wrap the same way.
        borderStaticLayout = new StaticLayout(mContent, strokePaint, (int) Layout.getDesiredWidth(mContent, 0, mContent.length(), paint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }
    @Override
    public void setClick() {
    }

    @Override
    public void doDraw(Canvas canvas) {
        int containerWidth = canvas.getWidth();
        int containerHeight = canvas.getHeight();
        // willHit compares against this cached container size.
        if (containerWidth != mContainerWidth || containerHeight != mContainerHeight) {
            mContainerWidth = containerWidth;
            mContainerHeight = containerHeight;
        }

        // The avatar is a 28 dp square whose left edge is the current x and whose vertical center
        // is the current y.
        rectFHeader.set(mCurrX, mCurrY - DisplayUtils.dip2px(14), mCurrX + DisplayUtils.dip2px(28),mCurrY + DisplayUtils.dip2px(14));
        canvas.setDrawFilter(paintFlagsDrawFilter);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap,null,rectFHeader,paintHeader);
        }
        // Text starts 9 dp right of the avatar. The name baseline sits 3 dp above y, and the
        // content baseline sits below y by the name's text height plus 4 dp.
        canvas.drawText(userName,mCurrX+ rectFHeader.width()+ DisplayUtils.dip2px(9),mCurrY-DisplayUtils.dip2px(3),paintName);
        canvas.drawText(content,mCurrX+ rectFHeader.width()+DisplayUtils.dip2px(9),mCurrY+boundsName.height()+DisplayUtils.dip2px(4),paintContent);
        // The background spans from 5 dp left of x to 80 dp plus the content width right of x, and
        // from 20 dp above y to 22 dp below it.
        rectFbg.set(mCurrX-DisplayUtils.dip2px(5), mCurrY - DisplayUtils.dip2px(20), mCurrX + DisplayUtils.dip2px(80)+boundsContent.width(),mCurrY + DisplayUtils.dip2px(22));
        canvas.drawRoundRect(rectFbg,DisplayUtils.dip2px(25),DisplayUtils.dip2px(25),paintBg);

        // From here on, the reported size is the background's, not the text layout's.
        mContentWidth = (int) rectFbg.width();
        mContentHeight = (int) rectFbg.height();
        // Example: base speed 4 and factor 1.5 move the item 6 px left per frame.
        mCurrX -= sBaseSpeed * mFactor;//每帧向左移动
    }

    @Override
    public void setTextSize(int textsize) {
        // Size is in dp; zero or a negative value falls back to 12 dp.
        if (textsize > 0) {
            this.mTextSize = DisplayUtils.dip2px(textsize);
        } else {
            this.mTextSize = DisplayUtils.dip2px(12);
        }
    }

    @Override
    public void setTextColor(int color) {
        // Only positive values are treated as color resource ids, and 0 keeps the current color.
        // This needs the context, which release clears, so it cannot be called after release.
        if (color > 0)
            this.mTextColor = mContext.get().getResources().getColor(color);
    }

    @Override
    public void setStartPosition(int startX, int startY) {
        mCurrX = startX;
        mCurrY = startY;
    }

    @Override
    public void setSpeedFactor(float factor) {
        this.mFactor = factor;
    }

    @Override
    public float getSpeedFactor() {
        return mFactor;
    }

    @Override
    public boolean isOut() {
        // True once x is left of minus the width; with width 300 that means x below -300.
        return mCurrX < 0 && Math.abs(mCurrX) > mContentWidth;
    }

    @Override
    public void release() {
        // Recycles the avatar, so the bitmap must not be used elsewhere afterwards.
        mContext = null;
        if(mBitmap!=null){
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public int getWidth() {
        return mContentWidth;
    }

    @Override
    public int getHeight() {
        return mContentHeight;
    }

    @Override
    public float getCurrX() {
        return mCurrX;
    }

    @Override
    public float getCurrY() {
        return mCurrY;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getMemberId() { return memberId; }

    /**
     * mContainerWidth is 0 until this item has been drawn once, so a call before that compares
     * against zero.
     */
    @Override
    public boolean willHit(IDanmakuItem lastItem) {
        // 上一条还没有完全进入屏幕
        if (lastItem.getWidth() + lastItem.getCurrX() > mContainerWidth){
            return true;
        }
        // A previous item moving at least as fast can never be caught. Otherwise the code below
        // times how long the previous item's right edge needs to reach x 0 and how far this item
        // travels meanwhile. Example: container 1080, previous right edge 540, its factor 1 and
        // base 4 give 135 frames. This item at factor 2 covers 135*8 = 1080, which is not more
        // than 1080, so there is no hit.
        if (lastItem.getSpeedFactor() >= mFactor) {
            return false;
        }
        // 还需要多长时间？
        float needTime = (lastItem.getCurrX() + lastItem.getWidth()) / (lastItem.getSpeedFactor() * sBaseSpeed);
        // 所经过的长度
        float scrollLength = needTime * mFactor * sBaseSpeed;
        // It collides when it covers more distance in that time than the container width.
        return scrollLength > mContainerWidth;
    }

    //计算字幕字体高度
    private static int getFontHeight(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from the font's top to its descent, rounded up, plus 2 px.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public static float getBaseSpeed() {
        return sBaseSpeed;
    }

    /**
     * Overrides the shared speed for all items until the next constructed item's init rescales it
     * again.
     */
    public static void setBaseSpeed(int baseSpeed) {
        DanmakuItem.sBaseSpeed = baseSpeed;
    }
}
