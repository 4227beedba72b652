/*
 * Maps the emptyViewLayoutId layout attribute to BLRecyclerView.setEmptyView, passing the layout
 * resource id straight through.
 */
package com.bl.function.user.contacts.binding;

import androidx.databinding.BindingAdapter;

import com.bl.function.user.contacts.view.BLRecyclerView;

public class CommonBindingAdapter {

    @BindingAdapter("emptyViewLayoutId")
    public static void setEmptyView(BLRecyclerView recyclerView, int ids) {
        recyclerView.setEmptyView(ids);
    }
}
