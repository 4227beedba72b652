/*
 * One Robolectric test wraps a fixed three-item adapter in EmptyAdapter, shows and then hides the
 * load-more row, and records every change notice the wrapper sends. Each recorded notice also
 * holds the wrapper's item count at the moment of the notice. That checks the reported position
 * and the count together. For example, "inserted 3 4" means the row went in at position 3, after
 * items 0 to 2, and the count was already 4.
 */
package com.bl.toolkit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 店铺动态列表的“加载更多”一行：显示时报插在内层条目之后，隐藏时报从那里移除，条目数随之对上。 */
@RunWith(RobolectricTestRunner.class)
public class EmptyAdapterTest {

    @Test
    public void theLoadingRowIsInsertedAndRemovedAfterTheItems() {
        // The inner adapter always reports 3 items. No RecyclerView is attached, so nothing is
        // ever bound and onBindViewHolder can stay empty.
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        EmptyAdapter adapter = new EmptyAdapter(items, RuntimeEnvironment.getApplication(), EmptyAdapter.EmptyType.shopFragment);
        StringBuilder notices = new StringBuilder();
        // Moves are recorded too, so a move sent in place of the insert or the removal would
        // change the string and fail the assertion.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notices.append("inserted ").append(positionStart).append(' ').append(adapter.getItemCount()).append(';');
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notices.append("removed ").append(positionStart).append(' ').append(adapter.getItemCount()).append(';');
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notices.append("moved ").append(fromPosition).append(' ').append(toPosition).append(';');
            }
        });

        adapter.showLoadingMore();
        adapter.hideLoadingMore();
        // After hiding, the removal is reported at the same position 3, and the count is back to
        // the inner adapter's 3.
        assertEquals("inserted 3 4;removed 3 3;", notices.toString());
    }
}
