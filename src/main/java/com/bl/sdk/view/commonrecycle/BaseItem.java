/*
 * Base for list items without a typed event. It holds data, context, type code, event and the last
 * bound position, and it inflates its binding from the layout id given by getId. The adapter binds
 * it through the three-argument onBinding, which subclasses extend. The item uses its layout id as
 * its hash code, so RecyclerViewInflater keeps one layout holder per layout id. It can remove or
 * reinsert itself through the inflater it was bound to.
 */
package com.bl.sdk.view.commonrecycle;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 类描述： 用于RecyclerView中的一些特殊的Item
 * 范围适中的对Item进行操作。
 */


public abstract class BaseItem<Binding extends ViewDataBinding, Data> implements IItem<Binding, Data, IItem.IItemEvent> {
    /* 是否展开 */
    private boolean mIsExpend = false;
    /* 是否可见 */
    private boolean mIsVisible = true;
    /* 类型，默认为内容item(1) */
    private int type = 1;
    protected final Data mData;
    /*上下文*/
    protected Context mContext;
    /*数据位置*/
    protected int mPosition;
    /* 事件*/
    protected IItem.IItemEvent mEvent;
    private RecyclerViewInflater mInflater;


    public BaseItem(Data data) {
        mData = data;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 建立绑定
     * @param inflater inflater
     */
    public final void bindInflater(RecyclerViewInflater inflater) {
        mInflater =  inflater;
    }


    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public int getItemPosition() {
        // Returns -1 unless the item is in the inflater's combined list; otherwise the position
        // from the last bind.
        if (mInflater != null && mInflater.getItems() != null) {
            if (mInflater.getItems().contains(this)) {
                return mPosition;
            }
        }
        return -1;
    }

    @Override
    public Data provideData() {
        return mData;
    }

    @Override
    public int getLayoutId() {
        return getId();
    }

    /**
     *
     * @return  itemID
     */
    protected abstract int getId();

    @Override
    public int hashCode() {
        // Items with equal layout ids get equal hash codes; equals is not overridden, so list
        // contains and remove still compare by identity.
        return getId();
    }

    @Override
    public Binding provideBinding(ViewGroup parent) {
        // Needs setContext first; RecyclerViewInflater.addItem does this.
        return DataBindingUtil.inflate(LayoutInflater.from(mContext),
                getId(), parent, false);
    }

    /**
     * Final and empty: the adapter binds BaseItem through the three-argument form below.
     */
    @Override
    public final void onBinding(Binding binding, Data data, int realPosition, IItemEvent itemEvent) {

    }

    @CallSuper
    @Override
    public void onBinding(Binding binding, Data data, int realPosition) {
        this.mPosition = realPosition;
    }


    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public final IItem.IItemEvent getEvent() {
        return this.mEvent;
    }


    @Override
    public final IItem setEvent(IItem.IItemEvent event) {
        this.mEvent = event;
        return this;
    }


    @Override
    public void notifySelfChanged() {

    }

    /**
     * item从当前列表中移除显示隐藏
     */
    public final void gone() {
        if (mInflater != null) {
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
            mInflater.add(this, mPosition);
            mInflater.notifyDataSetChanged();
        }
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }
}
