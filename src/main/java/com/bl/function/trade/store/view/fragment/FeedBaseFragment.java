/*
 * Base for the store and shop content fragments. It only stores the two host callbacks, which
 * subclasses invoke when their scroll view exists or when new content is found. It also offers
 * link navigation through BLCloudUrlParser using the host activity.
 */
package com.bl.function.trade.store.view.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bl.util.BLCloudUrlParser;

/**
 * 门店/店铺内容页（信息流、新品、商品、视频）的基类：
 * 持有“回到顶部”按钮所需的滚动视图回调和“有新内容”红点回调，由子类在合适的时机调用，并提供按链接跳转。
 */
public abstract class FeedBaseFragment extends Fragment {

    protected OnShowButtonListener mOnShowButtonListener;
    protected OnNewDataListener mOnNewDataListener;

    public void setOnShowButtonListener(OnShowButtonListener onShowButtonListener) {
        this.mOnShowButtonListener = onShowButtonListener;
    }

    public void setOnNewDataListener(OnNewDataListener onNewDataListener) {
        this.mOnNewDataListener = onNewDataListener;
    }

    /**
     * 按链接跳转（blcloudstore:// 页面或网页）
     */
    protected void navigateToPage(String url) {
        // getActivity returns null while the fragment is not attached, so this should only run
        // while it is attached.
        BLCloudUrlParser.navigateByUrl(getActivity(), url);
    }

    /**
     * 列表创建后把可滚动的视图交给宿主（用于回到顶部按钮）
     */
    public interface OnShowButtonListener {
        void show(ViewGroup scrollView);
    }

    /**
     * 通知宿主是否有新内容（页签红点）
     */
    public interface OnNewDataListener {
        void hasNewData(boolean hasNew);
    }
}
