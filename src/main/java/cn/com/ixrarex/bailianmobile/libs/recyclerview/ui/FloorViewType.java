package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui;

/**
 * 楼层的视图类型，每种对应一个 holder 工厂
 */
public interface FloorViewType {
    /**
     * 三图活动
     */
    int FLOOR_VIEW_TYPE_THREE = 3;
    /**
     * A 类型：头图加横滑商品
     */
    int FLOOR_VIEW_TYPE_FOUR = 4;
    /**
     * 单张通栏图
     */
    int FLOOR_VIEW_TYPE_NINE = 9;
    /**
     * 一行两个商品
     */
    int FLOOR_VIEW_TYPE_TEN = 10;
    /**
     * 楼层标题
     */
    int FLOOR_VIEW_TYPE_TITLE_ONE = 101;
    /**
     * 楼层标题（样式二）
     */
    int FLOOR_VIEW_TYPE_TITLE_TWO = 102;
}
