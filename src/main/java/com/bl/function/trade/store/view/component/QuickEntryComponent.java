/*
 * Shows a grid of quick-entry resources for a given code and column count, backed by a
 * ComponentVM. init inflates the grid layout, creates the main-thread handler and the view model,
 * and starts the first query; refresh clears the model and queries again. Notifications arrive
 * through update and are applied on the main thread: the "resourceList" key fills the grid and
 * shows the view, and the "exception" key hides it. Grid clicks with a non-empty link go to the
 * function-click listener, and grid height changes go to the total-height listener.
 */
package com.bl.function.trade.store.view.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.widget.FunctionGridView;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class QuickEntryComponent extends LinearLayout implements Observer, FunctionGridView.OnItemClickListener, FunctionGridView.OnHeightChangedListener {

    /**
     * Held weakly and cleared on detach.
     */
    private WeakReference<Context> mContext;
    private FunctionGridView functionGridView;
    private ComponentVM componentVM;
    /**
     * Created only in init, so update ignores every notification that arrives before init has run.
     */
    private Handler handler;
    private OnTotalHeightListener mOnTotalHeight;
    private OnFunctionClickListener mOnFunctionClickListener;

    public QuickEntryComponent(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        mContext = new WeakReference<Context>(context);
    }

    public QuickEntryComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mContext = new WeakReference<Context>(context);
    }

    public QuickEntryComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = new WeakReference<Context>(context);
    }

    /**
     * Must run before refresh, since refresh needs the grid that this adds as a child;
     * removeAllViews lets a repeated call replace the grid, handler and view model instead of
     * stacking them.
     */
    public void init(String code,int column) {
        removeAllViews();
        handler = new Handler(Looper.getMainLooper());
        View view = View.inflate(getContext(), R.layout.cs_layout_quickenter_item, null);
        functionGridView = view.findViewById(R.id.function_view);
        functionGridView.setOnItemClickListener(this);
        functionGridView.setOnHeightChangedListener(this);
        addView(view);
        // The member id is null when no user is logged in, so the query runs without a member.
        componentVM = new ComponentVM(code, UserInfoContext.getInstance().getUser()==null?null:UserInfoContext.getInstance().getUser().getMemberId(), column);
        componentVM.queryResourceList(this, null);
    }

    public void refresh() {
        // A child count of zero means init has not run yet, so there is no grid or query to
        // refresh.
        if (getChildCount() != 0) {
            if (componentVM != null) {
                componentVM.clear();
                componentVM.queryResourceList(this, null);
            }
        }
    }

    /**
     * Clears the model, context reference and grid but leaves the inflated child, so a later
     * refresh still passes the child-count check.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("QuickEntryComponent","onDetachedFromWindow->start");
        if (componentVM!=null){
            componentVM.clear();
        }
        if (mContext!=null) {
            mContext.clear();
        }
        if (functionGridView!=null){
            functionGridView.clear();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable1 = (BLSViewModelObservable) observable;
            if (observable1.getKey().equals("resourceList")) {
                if (handler != null) {
                    // Posted to the main looper because the notification may come from another
                    // thread and the grid must be touched on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is read when the posted task runs, not when the
                            // notification arrives.
                            List<BLSCloudResource> resourceList = componentVM.getResourceList();
                            setVisibility(VISIBLE);
                            functionGridView.setClassificationList(resourceList);
                        }
                    });
                }
            } else if (observable1.getKey().equals("exception")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the whole component, not just the grid, when the query reports
                            // an exception.
                            setVisibility(GONE);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onItemClick(ImageView view, BLSCloudResource data, int pos) {
        // The position must fall inside the view model's current list and point at a non-null
        // entry, and the clicked item needs a non-null, non-empty link; otherwise the click is
        // dropped.
        if (componentVM.getResourceList()!=null&&pos>=0&&pos<componentVM.getResourceList().size()&&componentVM.getResourceList().get(pos)!=null){
           if (mOnFunctionClickListener!=null&&data.getLink()!=null&&!data.getLink().equals("")) {
               mOnFunctionClickListener.onFunctionClick(view, pos, data.getLink(), data);
           }
        }
    }

    public void setOnTotalHeight(OnTotalHeightListener onTotalHeight) {
        this.mOnTotalHeight=onTotalHeight;
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener){
        this.mOnFunctionClickListener=onFunctionClickListener;
    }

    @Override
    public void onFunctionHeight(int height) {
        if (mOnTotalHeight!=null){
            mOnTotalHeight.onQuickEntryHeight(height);
        }
    }

    public interface OnTotalHeightListener{
        void onQuickEntryHeight(int height);
    }

    public interface OnFunctionClickListener{
        void onFunctionClick(View view, int pos, String url, BLSCloudResource resource);
    }

}
