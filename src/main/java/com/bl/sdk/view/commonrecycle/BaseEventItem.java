/*
 * Base for list items that carry an event object, passed on when the item is bound. It holds the
 * item's data and a weak reference to the context used to inflate its binding. It also holds the
 * position from the last bind and a type code that RecyclerViewInflater uses to place it among
 * header, content or footer items. gone and show remove or reinsert the item through the inflater
 * it was bound to.
 */
package com.bl.sdk.view.commonrecycle;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 类描述： 有监听事件的item
 */

public abstract class BaseEventItem<Binding extends ViewDataBinding, Data, Event extends IItem.IItemEvent>
        implements IItem<Binding, Data, Event> {
    /* 是否可见 */
    private boolean mIsVisible = true;
    /* 类型，默认为内容item(1) */
    private int mType = 1;
    protected final Data mData;
    /**
     * Held weakly, so getContext and provideBinding can see null once the context is collected;
     * setContext must run before either, and RecyclerViewInflater.addItem calls it.
     */
    private WeakReference<Context> mContext;
    protected Event mEvent;
    public RecyclerViewInflater mInflater;
    /*数据位置*/
    protected int mPosition;

    public BaseEventItem(Data data) {
        mData = data;
    }
    /**
     *  设置当前item的类型
     * 值只能是TYPE_HEAD TYPE_FOOTER TYPE_DEFAULT
     *
     * @param type
     */
    public void setType(int type) {
        this.mType = type;
    }


    @Override
    public int getType() {
        return mType;
    }


    public Data provideData() {
        return mData;
    }

    public int getLayoutId() {
        return getId();
    }

    public Binding provideBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                getId(), parent, false);
    }



    @CallSuper
    public void onBinding(Binding binding, Data data, int realPosition, Event itemEvent) {
        this.mPosition = realPosition;
    }

    /**
     * Final and empty, so binding for this class goes through the four-argument form.
     */
    final public void onBinding(Binding binding, Data data, int realPosition) {

    }

    @Nullable
    public Context getContext() {
        return this.mContext.get();
    }

    /**
     * 设置上下文
     *
     * @param context
     */
    public void setContext(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    public final Event getEvent() {
        return mEvent;
    }

    public final IItem setEvent(Event event) {
        this.mEvent = event;
        return this;
    }

    public void notifySelfChanged() {

    }


    /**
     * 建立绑定
     * @param inflater inflater
     */
    public final void bindInflater(RecyclerViewInflater inflater) {
        mInflater =  inflater;
    }


    protected abstract int getId();

    /**
     * item从当前列表中移除显示隐藏
     *
     */
   public void gone() {
        if (mInflater != null) {
            // Removes the item from the inflater's lists, announces removal at the last bound
            // position, then rebuilds the combined list.
            mInflater.remove(this);
            mInflater.notifyItemRemoved(mPosition);
            mInflater.notifyDataSetChanged();
        }

    }

    /**
     * item重新插入当前列表显示
     * 当前位置将是插入数据的位置
     */
    public void show() {
        if (mInflater != null) {
            // Reinserts at mPosition, used as an index into the list that matches the item's type.
            mInflater.add(this, mPosition);
            mInflater.notifyDataSetChanged();
        }

    }


    /**
     * 设置当前位置
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getItemPosition() {
        return mPosition;
    }

}
