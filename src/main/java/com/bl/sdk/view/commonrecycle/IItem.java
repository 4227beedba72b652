/*
 * Contract for one RecyclerView item that supplies its own layout id, binding and data and fills
 * the binding itself; the type value separates header, content and footer rows, and the item also
 * tracks its list position, context and RecyclerViewInflater.
 */
package com.bl.sdk.view.commonrecycle;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

/**
 * RecyclerView 里的一项：自己提供布局、数据与 binding，并在绑定时把数据填进 binding。
 * 类型（getType）区分头部、内容与尾部；事件接口由带事件的项（BaseEventItem）交给绑定。
 *
 * @param <Binding> 布局的 binding
 * @param <Data>    数据
 * @param <Event>   点击等事件的接收者
 */
public interface IItem<Binding extends ViewDataBinding, Data, Event extends IItem.IItemEvent> {

    int getType();

    void setType(int type);

    /**
     * 在当前列表里的位置，不在列表里时为 -1
     */
    int getItemPosition();

    void setPosition(int position);

    Data provideData();

    int getLayoutId();

    Binding provideBinding(ViewGroup parent);

    /**
     * 带事件的项用这个绑定
     */
    void onBinding(Binding binding, Data data, int realPosition, Event itemEvent);

    /**
     * Overload for items that have no event receiver.
     */
    void onBinding(Binding binding, Data data, int realPosition);

    Event getEvent();

    IItem setEvent(Event event);

    void notifySelfChanged();

    void bindInflater(RecyclerViewInflater inflater);

    void setContext(Context context);

    /**
     * 项的事件接口的标记
     */
    interface IItemEvent {
    }
}
