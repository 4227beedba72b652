/*
 * Adds a pull-up panel below a scroll view. Once the content is scrolled to its end, dragging
 * further up reveals the header child and grows the scroll view's bottom margin. Letting go either
 * springs the header back or plays it into a refresh that runs a callback. The status moves from
 * END through PULL and RELEASA to REFRESHING, and finishRefreshing brings it back to END. Child 0
 * must be a ScrollView that wraps a LinearLayout. Child 1 must be a RelativeLayout whose first
 * child is a TextView.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ScrollViewRefreshLayout extends RelativeLayout implements
		View.OnTouchListener {

	
	Context context;
	ScrollView webView;
	RelativeLayout header;
	LinearLayout linearLayout;
	TextView description;
	TextView otherFont;
	
	
	
	boolean loadOnce;
	/**
	 * Status codes kept in currentStatus. lastStatus holds the last status shown, so the prompt
	 * text is rewritten only when the status changes.
	 */
	int PULL=0;
	int RELEASA=1;
	int REFRESHING=2;
	int END=3;
	int currentStatus = END;
	int lastStatus=currentStatus;


	int touchSlop;
	boolean ableToPull;
	float yDown;
	int pullTime = 200;
	
	ViewGroup.MarginLayoutParams headerLayoutParams;
	ViewGroup.MarginLayoutParams scrollViewParms;
	
	public ScrollViewRefreshLayout(Context context) {
		super(context);
		initMyView();
	}

	public ScrollViewRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMyView();
	}

	public ScrollViewRefreshLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initMyView();
	}
	
	
	
	void initMyView(){
		context = getContext();
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		touchSlop = viewConfiguration.getScaledTouchSlop();
	}
	
	int hideHeaderHeight;
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once, on the first changed layout, when the child heights are known. The header is
		// hidden by a bottom margin of minus its height, for example -120 for a 120 px header.
		// That value is kept in hideHeaderHeight as the resting position.
		if(changed&&!loadOnce){
			loadOnce=true;
			header = (RelativeLayout)getChildAt(1);
			description = (TextView)header.getChildAt(0);
			description.setVisibility(View.INVISIBLE);
			webView=(ScrollView)getChildAt(0);
			webView.setOnTouchListener(this);
			linearLayout = (LinearLayout) webView.getChildAt(0);
			
			hideHeaderHeight=-header.getHeight();
			headerLayoutParams = (MarginLayoutParams) header.getLayoutParams();
			headerLayoutParams.bottomMargin=hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
			
			scrollViewParms=(MarginLayoutParams) webView.getLayoutParams();
			scrollViewParms.bottomMargin=0;
			webView.setLayoutParams(scrollViewParms);
		}
	}
	
	
	public void setRefreshiFont(TextView textView){
		otherFont=textView;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		setIsAbleToPull(arg1);
		if(ableToPull){
			switch (arg1.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown=arg1.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The distance is positive when the finger has moved up from yDown. The header
				// follows at half speed. A 300 px pull on a 120 px header gives a margin of 150 -
				// 120 = 30, and the scroll view's margin becomes 150.
				int distance = (int) (yDown-arg1.getRawY());
				if(distance>0||headerLayoutParams.bottomMargin>hideHeaderHeight){
					// Moves shorter than the touch slop are left to the scroll view, and so are
					// downward moves.
					if(distance<touchSlop){
						return false;
					}
					if(currentStatus!=REFRESHING){
						// The status is taken from the margin before this move, so RELEASA appears
						// only once the header has already passed 0.
						if(headerLayoutParams.bottomMargin>0){
							currentStatus=RELEASA;
						}else{
							currentStatus=PULL;
						}
						headerLayoutParams.bottomMargin = distance/2+hideHeaderHeight;
						header.setLayoutParams(headerLayoutParams);
						
						scrollViewParms.bottomMargin = distance/2;
						webView.setLayoutParams(scrollViewParms);
						webView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				}else{
					return false;
				}
				break;
			// Up, cancel and any other action end the drag. RELEASA animates into refreshing, and
			// PULL animates back to hidden.
			default:
				if(currentStatus==RELEASA){
					RefreshingTask();
				}
				if(currentStatus==PULL){
					HideHeaderTask();
				}
				break;
			}
			
			// Consuming the event while pulling stops the scroll view from scrolling or showing a
			// pressed state.
			if(currentStatus==RELEASA||currentStatus==PULL){
				updateHeaderView();
				webView.setPressed(false);
				webView.setFocusable(false);
				webView.setFocusableInTouchMode(true);
				lastStatus=currentStatus;
				return true;
			}
		}
		return false;
	}
		private void HideHeaderTask(){
			ValueAnimator valueAnimator = ValueAnimator.ofInt(headerLayoutParams.bottomMargin,hideHeaderHeight);
			valueAnimator.setDuration(pullTime);
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				
				@Override
				public void onAnimationUpdate(ValueAnimator arg0) {
					int value=(int) arg0.getAnimatedValue();
					headerLayoutParams.bottomMargin=value;
					header.setLayoutParams(headerLayoutParams);
					
					scrollViewParms.bottomMargin = header.getHeight()+value;
					webView.setLayoutParams(scrollViewParms);
					webView.fullScroll(ScrollView.FOCUS_DOWN);
					
					if(value==hideHeaderHeight){
						currentStatus=END;
					}
					updateHeaderView();
				}
			});
			valueAnimator.start();
		}
		
		/**
		 * The frame that reaches 0 sets REFRESHING and runs the listener. The drag branch then
		 * skips all margin changes until finishRefreshing is called.
		 */
		private void RefreshingTask(){
			ValueAnimator valueAnimator = ValueAnimator.ofInt(headerLayoutParams.bottomMargin,0);
			valueAnimator.setDuration(pullTime);
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator arg0) {
					int value=(int) arg0.getAnimatedValue();
					headerLayoutParams.bottomMargin=value;
					header.setLayoutParams(headerLayoutParams);
					
					scrollViewParms.bottomMargin = header.getHeight()+value;
					webView.fullScroll(ScrollView.FOCUS_DOWN);
					
					if(value==0){
						currentStatus=REFRESHING;
						if(mListener!=null){
							mListener.run();
						}
					}
					updateHeaderView();
				}
			});
			valueAnimator.start();
		}
		  
		Runnable mListener;
		public void setOnRefreshListener(Runnable listener) {
			mListener = listener;
		}
		  
		private void updateHeaderView() {
		    if (lastStatus != currentStatus) {
		    	if (currentStatus == RELEASA) {
		    		description.setText("放手查看商品详情");
		    		if (otherFont!=null) {
						otherFont.setText("放手查看商品详情");
					}
		    	} else if (currentStatus == PULL) {
		    		description.setText("上拉查看商品详情");
		    		if (otherFont!=null) {
						otherFont.setText("上拉查看商品详情");
					}
		    	} else if (currentStatus == REFRESHING) {
		    		description.setText("正在加载");
		    		if (otherFont!=null) {
						otherFont.setText("正在加载");
					}
		    	}else if (currentStatus ==END) {
		    		if (otherFont!=null) {
						otherFont.setText("上拉查看商品详情");
					}
				}
		    	
		    }
		}
		  
		private void setIsAbleToPull(MotionEvent arg1) {
			
				// The bottom is reached when the scroll offset plus this layout's height covers
				// the content. For example, offset 1400 plus height 800 reaches the end of 2200 px
				// of content.
				if (webView.getScrollY()+getHeight()>=linearLayout.getHeight()) {
					// yDown is reset on the first event at the bottom, so a drag that began higher
					// up is measured from this point.
					if(!ableToPull){
						yDown=arg1.getRawY();
					}
					ableToPull =true;
				}
				else{
					
					// Scrolling away from the bottom snaps any partly shown header back, with no
					// animation.
					if(headerLayoutParams.bottomMargin!=hideHeaderHeight){
						headerLayoutParams.bottomMargin=hideHeaderHeight;
						header.setLayoutParams(headerLayoutParams);
						
						scrollViewParms.bottomMargin=0;
						webView.setLayoutParams(scrollViewParms);
					}
					ableToPull = false;
					
				}
			
		}
		  
		/**
		 * END is set before the header slides back, so touches are handled again during the
		 * animation.
		 */
		public void finishRefreshing() {
	    	currentStatus = END;
	    	HideHeaderTask();
		}
		
	
}
