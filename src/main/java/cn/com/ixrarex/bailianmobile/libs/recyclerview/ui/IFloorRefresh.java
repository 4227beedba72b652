/*
 * One-method hook that Floor.refresh calls so the bound holder redraws.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui;

/**
 * 楼层数据更新后，由绑定它的 holder 重新显示
 */
public interface IFloorRefresh {
    void onRefresh();
}
