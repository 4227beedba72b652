/*
 * Shows a centred horizontal row of dot images, one per page, with one dot swapped to a selected
 * image. The row is rebuilt only once both a positive count and a non-zero icon pair have been
 * given, in either order. After that, setSelected swaps images between the previous position and
 * the new one.
 */
package com.bl.widget.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DotIndicator extends LinearLayout {
    private int lastSelected;
    private int count;
    private int[] iconsResIds;


    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setHorizontalGravity(Gravity.CENTER);
        this.setVerticalGravity(Gravity.CENTER);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        initView();
    }

    public void addIndicatorIcon(int normalResId, int selectedResId) {
        // A zero for either id is ignored, and any previous pair is kept.
        if (normalResId == 0 || selectedResId == 0) {
            return;
        }
        iconsResIds = new int[2];
        iconsResIds[0] = normalResId;
        iconsResIds[1] = selectedResId;
        initView();
    }

    /**
     * Rebuilds every dot with the normal image and resets the selection to -1, so a caller must
     * call setSelected again after any rebuild.
     */
    private void initView() {
        if (count <= 0 || iconsResIds == null) {
            return;
        }
        this.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(iconsResIds[0]);
            iv.setPadding(5, 0, 5, 0);
            this.addView(iv);
        }
        lastSelected = -1;

    }

    public void setSelected(int position) {
        // Positions at or past count are ignored, and so is reselecting the current dot, which
        // avoids redundant image swaps.
        if (position >= count) {
            return;
        }
        if (position == lastSelected) {
            return;
        }

        ImageView i = (ImageView) this.getChildAt(position);
        ImageView lastI = null;
        if (lastSelected != -1) {
            lastI = (ImageView) this.getChildAt(lastSelected);
        }
        if (lastI != null)
            lastI.setImageResource(iconsResIds[0]);

        i.setImageResource(iconsResIds[1]);

        lastSelected = position;
    }


}
