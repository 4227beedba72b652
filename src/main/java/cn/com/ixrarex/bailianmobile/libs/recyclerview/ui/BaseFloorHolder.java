/*
 * Abstract RecyclerView view holder for one floor; subclasses fill their item view from a data
 * item of type T through bind.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

/**
 * ViewHolder基类
 *
 * @param <T> 该viewholder关联的data型别
 */

public abstract class BaseFloorHolder<T> extends RecyclerView.ViewHolder {

    @Nullable
    public String TAG;

    abstract public void bind(T data);

    public BaseFloorHolder(View itemView) {
        super(itemView);
    }

}
