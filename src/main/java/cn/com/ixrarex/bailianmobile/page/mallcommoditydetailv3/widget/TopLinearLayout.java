/*
 * A tab strip that lays out its first five children at runtime: three tab TextViews in a centered
 * row, a fourth view one row below, and an indicator line under the selected tab. On the first
 * layout pass, initView converts dp sizes to pixels, computes each tab's left margin and wires the
 * click listeners. After that, showTabWithNums recolors the tabs and slides the indicator.
 * setStopAction animates the tab row up out of view and brings the fourth view up into its place,
 * or reverses that. Clicks act only while isChange is true, and then also move an attached
 * ViewPager.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @filename TopLinearLayout
 */
public class TopLinearLayout extends RelativeLayout {
    /**
     * Cleared after the first initView call, so later layouts keep the margins set by the
     * animations instead of resetting them.
     */
    boolean isFirstLoading =true;
    int width=0;
    int height=0;
    /**
     * Tab width in dp; initView converts it to pixels in lineViewWitdh.
     */
    int lineWidth=40;
    int lineViewWitdh=0;
    int lineViewHeight=0;
    int lineMargin=0;
    int heightLine;
    int viewHeight;
    int animTime = 340;
    Context context;
    /**
     * True while the tab row is shown and clicks are handled. It is set only through
     * setStopAction.
     */
    boolean isChange = true;
    View lineView;
    private View onetab,twotab,threetab,fourtab;
    ViewPager viewPager;
    /**
     * Current left margin of the indicator in pixels. StartAnim updates it on every frame, so the
     * next animation starts from wherever the indicator is, even mid-slide.
     */
    int oldPos = 0;
    private int marginleft1,marginleft2,marginleft3;
    /**
     * Creates a new empty relative layout.
     *
     * @param context The context to use
     */
    public TopLinearLayout(Context context) {
        super(context);
        this.context=context;
    }

    public TopLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @SuppressWarnings("UnusedDeclaration")
    public TopLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A pass that reports a change is awaited because getWidth must return the real width for
        // the margin math in initView.
        if(isFirstLoading&&changed){
            isFirstLoading =false;
            initView();
        }
    }

    private void initView() {
        // The default display's DisplayMetrics supply the density for the dp-to-pixel conversions
        // below.
        WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(metrics);
        width = getWidth();
        height = getHeight();
        lineViewWitdh = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth, metrics));
        lineViewHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics));
        lineMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics));
        viewHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, metrics));
        heightLine = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics));
        // Precondition: the layout has at least five children in this order, and the first three
        // are TextViews, because showTabWithNums casts them.
        onetab = getChildAt(0);
        twotab = getChildAt(1);
        threetab = getChildAt(2);
        fourtab = getChildAt(3);
        lineView = getChildAt(4);
        // Three tabs with four gaps are centered in the width. Example: width 1080 px at density 3
        // gives lineViewWitdh 120 and lineMargin 30. The row needs 480, leaving (1080-480)/2 =
        // 300, so marginleft1 = 330, marginleft2 = 480 and marginleft3 = 630. The last tab ends at
        // 750, leaving 330 on the right.
        marginleft1 = (width-(lineViewWitdh*3+lineMargin*4))/2+lineMargin;
        marginleft2 = (width-(lineViewWitdh*3+lineMargin*4))/2+(lineMargin*2)+lineViewWitdh;
        marginleft3 = (width-(lineViewWitdh*3+lineMargin*4))/2+(lineMargin*3)+(lineViewWitdh*2);
        // The indicator is 44 px narrower than a tab and shifted 22 px right, which centers it
        // under the tab; showTabWithNums uses the same +22.
        setWidth(lineViewWitdh - 44, lineView);
        setMargin(marginleft1 + 22, 0, 0, heightLine, lineView);
        setWidth(lineViewWitdh, onetab);
        setMargin(marginleft1, 0, 0, 0, onetab);
        setWidth(lineViewWitdh, twotab);
        setMargin(marginleft2, 0, 0, 0, twotab);
        setWidth(lineViewWitdh, threetab);
        setMargin(marginleft3, 0, 0, 0, threetab);
        // The fourth view is two tabs wide and starts half a tab left of the middle tab, so it is
        // centered on the row; its top margin viewHeight puts it one row below.
        setWidth(lineViewWitdh * 2, fourtab);
        setMargin(marginleft2 - (lineViewWitdh / 2), viewHeight, 0, 0, fourtab);
        onetab.setOnClickListener(new MyClick(0));
        twotab.setOnClickListener(new MyClick(1));
        threetab.setOnClickListener(new MyClick(2));

        oldPos = marginleft1;
   }

    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    /**
     * true runs downAction and re-enables clicks; false runs upAction and blocks them.
     */
    public void setStopAction(boolean isStop){
        this.isChange = isStop;
        if(isChange){
            downAction();
        }else{
            upAction();
        }
    }

    void  upAction(){
        // Over 400 ms the value runs from 0 to -viewHeight. The tabs' top margin goes to
        // -2*viewHeight, moving them out above the layout, while the fourth view's top margin
        // drops from viewHeight to 0, taking the row's place. OvershootInterpolator carries each
        // view briefly past its end value.
        ValueAnimator anim = ValueAnimator.ofInt(0, -viewHeight);
        anim.setDuration(400);
        anim.setInterpolator(new OvershootInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int)animation.getAnimatedValue();
                setMargin(marginleft1,index*2,0,0,onetab);
                setMargin(marginleft2,index*2,0,0,twotab);
                setMargin(marginleft3,index*2,0,0,threetab);
                setMargin(marginleft2-lineViewWitdh/2,viewHeight+index,0,0,fourtab);
            }
        });

        anim.start();
        // The indicator is hidden at once rather than animated with the tabs.
        lineView.setVisibility(View.INVISIBLE);
    }
    void  downAction(){
        // Reverse of upAction: the tabs return to top 0, the fourth view returns to viewHeight,
        // and the indicator is shown at once.
        ValueAnimator anim = ValueAnimator.ofInt(-viewHeight, 0);
        anim.setDuration(400);
        anim.setInterpolator(new OvershootInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int)animation.getAnimatedValue();
                setMargin(marginleft1,index*2,0,0,onetab);
                setMargin(marginleft2,index*2,0,0,twotab);
                setMargin(marginleft3,index*2,0,0,threetab);
                setMargin(marginleft2-lineViewWitdh/2,viewHeight+index,0,0,fourtab);
            }
        });
        anim.start();
        lineView.setVisibility(View.VISIBLE);
    }
    public void showTabWithNums(int index){
        // onetab stays null until initView has run, so calls before the first layout do nothing.
        if(onetab!=null) {
            ((TextView) onetab).setTextColor(Color.parseColor("#999999"));
            ((TextView) twotab).setTextColor(Color.parseColor("#999999"));
            ((TextView) threetab).setTextColor(Color.parseColor("#999999"));
            // Any other index leaves all three tabs in the unselected color and the indicator
            // where it is.
            switch (index) {
                case 0:
                    ((TextView) onetab).setTextColor(Color.parseColor("#000000"));
                    StartAnim(marginleft1 + 22);
                    break;
                case 1:
                    ((TextView) twotab).setTextColor(Color.parseColor("#000000"));
                    StartAnim(marginleft2 + 22);
                    break;
                case 2:
                    ((TextView) threetab).setTextColor(Color.parseColor("#000000"));
                    StartAnim(marginleft3 + 22);
                    break;
            }
        }
    }
    void StartAnim(int newPos){
        // Animates the indicator's left margin from its current position. Bottom margin heightLine
        // keeps its vertical place from initView.
        ValueAnimator anim = ValueAnimator.ofInt(oldPos,newPos);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(animTime);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                oldPos = value;
                setMargin(oldPos, 0, 0, heightLine, lineView);
            }
        });
        anim.start();

    }
    void setWidth(int width, View v){
        // Only the params object changes. In initView each call is followed by setMargin on the
        // same view, whose setLayoutParams requests the layout that applies the width.
        v.getLayoutParams().width = width;
    }
    void setHeight(int height, View v){
        v.getLayoutParams().height = height;
    }
    void setMargin(int leftMargin,int topMargin,int rightMargin,int bottomMargin,View v){
        // The cast holds for children of a RelativeLayout. Reassigning the params requests a new
        // layout so the margin takes effect.
        RelativeLayout.LayoutParams lp = (LayoutParams)v.getLayoutParams();
        lp.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        v.setLayoutParams(lp);
    }
    class MyClick implements OnClickListener{
        int index = 0;
        public MyClick(int index){
            this.index = index;
        }
        @Override
        public void onClick(View v) {
            // Clicks are ignored while the tab row is moved out by upAction.
            if(isChange){
                showTabWithNums(index);
                if(viewPager!=null){
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }
}
