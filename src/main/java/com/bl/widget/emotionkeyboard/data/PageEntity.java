/*
 * Represents one page of a paged view whose instantiateItem produces that page's view. If a
 * PageViewInstantiateListener has been set, it builds the view; otherwise the stored root view is
 * returned unchanged.
 */
package com.bl.widget.emotionkeyboard.data;

import android.view.View;
import android.view.ViewGroup;

import com.bl.widget.emotionkeyboard.interfaces.PageViewInstantiateListener;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {

    protected PageViewInstantiateListener mPageViewInstantiateListener;
    protected View mRootView;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateItem) {
        mPageViewInstantiateListener = pageViewInstantiateItem;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public PageEntity(View rootView) {
        mRootView = rootView;
    }

    public PageEntity() {
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        return getRootView();
    }
}
