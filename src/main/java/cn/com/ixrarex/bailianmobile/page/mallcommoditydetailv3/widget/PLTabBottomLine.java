/*
 * Draws a tab underline. The first child is sized to a slice of this layout's width and slid with
 * translationX between the centres of three equal thirds. Sizing waits for the first changed
 * layout, when the width is known. Until then isLoad stays true and every move call does nothing.
 * Each move runs a 770 ms overshoot animation from wherever the line currently sits.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

public class PLTabBottomLine extends LinearLayout {
	
	boolean isLoad = true;
	float mWidth;
	View view;
	int delWidth = 20;
	float delWidthDp;
	int animTime = 770;

	public PLTabBottomLine(Context context) {
		super(context);
	}
 	
	public PLTabBottomLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PLTabBottomLine(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			if (isLoad) {
				initView();
				isLoad = false;
			}
		}
	}
	
	//移到右边
	public void moveToRight(){
		if (!isLoad) {
			ObjectAnimator animObj = ObjectAnimator.ofFloat(view, "translationX", new float[]{mWidth/6*5 - getWidth()/12 + delWidth})
    		.setDuration(animTime);
			OvershootInterpolator Overshoot = new OvershootInterpolator();
			animObj.setInterpolator(Overshoot);
    		animObj.start();
		}
	}
	public void moveToMiddle(){
		if (!isLoad) {
    		ObjectAnimator animObj = ObjectAnimator.ofFloat(view, "translationX", new float[]{mWidth/2 - getWidth()/12 + delWidth})
    		.setDuration(animTime);
    		OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    		animObj.setInterpolator(overshootInterpolator);
			animObj.start();
		}
	}
	public void moveToLeft(){
		if (!isLoad) {
			ObjectAnimator animObj = ObjectAnimator.ofFloat(view, "translationX", new float[]{mWidth/6 - getWidth()/12 + delWidth})
    		.setDuration(animTime);
			OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
			animObj.setInterpolator(overshootInterpolator);
    		animObj.start();
		}
	}
	private void initView(){
		WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        
        // With the pixel unit, applyDimension returns the value unchanged, so mWidth is simply the
        // width as a float.
        mWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getWidth(), dm);
        delWidthDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, delWidth, dm);
        view = getChildAt(0);
        android.widget.LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) view.getLayoutParams();
        // The child is one sixth of the width minus delWidth on each side, and each target is a
        // third's centre minus half the child's width. For a width of 600 the child is 100 - 40 =
        // 60 wide. The targets are 600/6 - 600/12 + 20 = 70 for left, 270 for middle and 470 for
        // right. A child laid out at x 0 is therefore centred at 100, 300 or 500.
        layoutParams.width = getWidth()/6 - delWidth*2;
        view.setLayoutParams(layoutParams);
        // A 4 ms animation puts the line under the left third almost at once.
        ObjectAnimator.ofFloat(view, "translationX", new float[]{mWidth/6 - getWidth()/12 + delWidth})
        .setDuration(4)
        .start();
	}
}
