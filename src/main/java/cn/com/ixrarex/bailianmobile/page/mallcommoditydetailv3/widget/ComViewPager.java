/*
 * A ViewPager that can be frozen. While isStop is false it ignores both scrollTo calls and touch
 * events, so the current page stays put. isStop starts true, which makes it behave like a plain
 * pager.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ComViewPager extends ViewPager{
	
	private boolean isStop = true;

	public ComViewPager(Context context) {
		this(context, null);
	}
	
	public void setStop(boolean isStop){
		this.isStop = isStop;
	}
	
	public ComViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public void scrollTo(int x, int y) {
		if (isStop) {
			super.scrollTo(x, y);
		}
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (isStop) {
			return super.onTouchEvent(arg0);
		}else {
			return false;
		}
	}

}
