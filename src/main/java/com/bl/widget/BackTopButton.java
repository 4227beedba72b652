/*
 * Shows a floating button that slides into view once the attached ListView, ScrollView or
 * RecyclerView has scrolled at least twice its own height, slides back below the parent otherwise,
 * and scrolls the list to the top when tapped. Visibility is always forced to VISIBLE; showing and
 * hiding is done only through translationY, with onLayout first pushing the button past the
 * parent's bottom edge. The isShowing and isHiding flags let the show or hide calls fired on every
 * touch or scroll event start at most one animation per change of direction.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;

public class BackTopButton extends LinearLayout implements View.OnClickListener {

    private WeakReference<Context> mContext;
    /**
     * list滑动距离
     */
    private SparseArray recordSp = new SparseArray(0);
    /**
     * Position of the ListView's first visible item at the last touch; getScrolledY reads it, so
     * it must be set before that call.
     */
    private int mCurrentFirstVisibleItem = 0;
    private ViewGroup viewGroup;
    private ImageView imageView;

    private boolean isHiding;
    private boolean isShowing;
    private ViewPropertyAnimator showAnimator;
    private ViewPropertyAnimator hideAnimator;


    public BackTopButton(Context context) {
        super(context);
        mContext = new WeakReference<Context>(context);
        addView();
    }

    public BackTopButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<Context>(context);
        addView();
        setVisibility(VISIBLE);
    }

    public BackTopButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The button's side is 60/375 of the screen width, e.g. 172 pixels on a 1080-pixel-wide screen
     * after truncation; the click listener sits on this layout, not on the image.
     */
    private void addView() {
        removeAllViews();
        imageView = new ImageView(mContext.get());
        LayoutParams layoutParams = new LayoutParams((int) (DisplayUtils.ScreenWidth * 60.0f / 375),
                (int) (DisplayUtils.ScreenWidth * 60.0f / 375));
        imageView.setLayoutParams(layoutParams);
        imageView.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_ic_to_top));
        addView(imageView);
        setOnClickListener(this);
    }


    /**
     * Only these three view types get a listener; any other ViewGroup is stored for backToTop but
     * never drives show or hide. ListView and ScrollView are checked on touch events only, so a
     * fling that continues after the finger lifts is judged at the next touch.
     */
    public void setScrollLayout(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;

        if (viewGroup instanceof ListView) {
            viewGroup.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ListView lv = (ListView) v;
                    int scrollY = 0;

                    int firstVisibleItem = lv.getFirstVisiblePosition();
                    mCurrentFirstVisibleItem = firstVisibleItem;

                    View firstChildView = lv.getChildAt(0);
                    // Stores the height and top offset of the first visible item under its
                    // position for getScrolledY; positions that were never first visible during a
                    // touch add nothing to the total.
                    if (firstChildView != null) {
                        ItemRecord itemRecord = (ItemRecord) recordSp.get(firstVisibleItem);
                        if (itemRecord == null) {
                            itemRecord = new ItemRecord();
                        }
                        itemRecord.height = firstChildView.getHeight();
                        itemRecord.top = firstChildView.getTop();
                        recordSp.append(firstVisibleItem, itemRecord);
                        scrollY = getScrolledY();
                    }
                    if (scrollY >= v.getHeight() * 2) {
                        showWithAnimation();
                    } else {
                        hideWithAnimation();
                    }
                    // Returning false leaves the touch for the list to handle, so scrolling keeps
                    // working.
                    return false;
                }
            });
        } else if (viewGroup instanceof ScrollView) {
            viewGroup.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getScrollY() >= v.getHeight() * 2) {
                        showWithAnimation();
                    } else {
                        hideWithAnimation();
                    }
                    return false;
                }
            });
        } else if (viewGroup instanceof RecyclerView) {
            ((RecyclerView) viewGroup).addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Running sum of dy since the listener was added, which counts from the list's
                // position at that moment.
                private int scrollY;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    scrollY += dy;
                    if (scrollY >= recyclerView.getHeight() * 2) {
                        showWithAnimation();
                    } else {
                        hideWithAnimation();
                    }
                }
            });
        }
    }

    public void backToTop() {
        if (viewGroup != null) {
            if (viewGroup instanceof ScrollView) {
                ((ScrollView) viewGroup).fullScroll(ScrollView.FOCUS_UP);
            } else if (viewGroup instanceof RecyclerView) {
                ((RecyclerView) viewGroup).smoothScrollToPosition(0);
            } else if (viewGroup instanceof ListView) {
                ((ListView) viewGroup).setSelection(0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getParent() instanceof ViewGroup) {
            if (changed) {
                // On a layout change the button is moved down by the distance from its top to the
                // parent's bottom, placing it just outside the parent so it starts hidden;
                // showWithAnimation later brings the translation back to 0.
                setTranslationY(((ViewGroup) getParent()).getHeight() - getTop());
            }
        }
    }

    /**
     * Ignores the requested value and always makes the view visible, so setVisibility(GONE) does
     * not remove the button.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(VISIBLE);
    }

    class ItemRecord {
        int height = 0;
        int top = 0;
    }

    @Override
    public void onClick(View v) {
        backToTop();
        hideWithAnimation();
    }

    public void showWithAnimation() {
        if (!isShowing) {
            isShowing = true;
            isHiding = false;
            animate().translationY(0).setDuration(600);
        }
    }

    /**
     * Without a parent the flags still flip but no animation starts, and further hide calls do
     * nothing until show runs.
     */
    public void hideWithAnimation() {
        if (!isHiding) {
            isHiding = true;
            isShowing = false;
            if (getParent() instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) getParent();
                animate().translationY(parent.getHeight() - getTop()).setDuration(600);
            }
        }
    }

    /**
     * Adds the recorded heights of items above the first visible one and subtracts that item's
     * top, which is zero or negative when it is partly scrolled off. Example: items 0 to 2
     * recorded at 100 px each and item 3 first visible at top -40 give 300 - (-40) = 340.
     */
    private int getScrolledY() {
        int top = 0;
        for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
            ItemRecord itemRecord = (ItemRecord) recordSp.get(i);
            if (itemRecord != null) {
                top += itemRecord.height;
            }
        }
        ItemRecord itemRecord = (ItemRecord) recordSp.get(mCurrentFirstVisibleItem);
        if (itemRecord == null) {
            itemRecord = new ItemRecord();
        }
        return (top - itemRecord.top);
    }
}
