/*
 * Pairs a fixed view type with mutable data, a click receiver and an optional refresh hook. Floors
 * are created only through buildFloor. After setData, refresh asks the bound holder, through the
 * hook, to redraw with the new data.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui;

/**
 * 一个楼层：视图类型（FloorViewType 的常量，或直接用布局 id）、数据、点击事件的接收者（holder 取出后
 * 转成自己的事件接口），以及数据更新后让已显示的 holder 重新绑定的回调。
 *
 * @param <T> 楼层数据的类型
 */
public class Floor<T> {

    /**
     * 楼层的标识，用于在楼层列表里找到它
     */
    public String TAG;
    private final int viewType;
    private T data;
    /**
     * Held as a plain Object, so each holder casts it to the event interface it expects.
     */
    private Object uiEvent;
    /**
     * Set by whichever holder is bound to this floor; refresh does nothing until a hook is set.
     */
    private IFloorRefresh floorRefresh;

    private Floor(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public static <T> Floor<T> buildFloor(int viewType, T data) {
        return new Floor<>(viewType, data);
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Object getUiEvent() {
        return uiEvent;
    }

    public void setUiEvent(Object uiEvent) {
        this.uiEvent = uiEvent;
    }

    public IFloorRefresh getFloorRefresh() {
        return floorRefresh;
    }

    public void setFloorRefresh(IFloorRefresh floorRefresh) {
        this.floorRefresh = floorRefresh;
    }

    /**
     * 数据更新后调用：已绑定的 holder 刷新显示
     */
    public void refresh() {
        // With no hook set, refresh is a no-op and the new data is not redrawn here.
        if (floorRefresh != null) {
            floorRefresh.onRefresh();
        }
    }
}
