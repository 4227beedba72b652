/*
 * Gives typed access to the views of the cs_fragment_my_following_list layout, created either by
 * inflating that layout or by attaching to a view already inflated from it. Each overload without
 * a component argument fetches the default DataBindingComponent and forwards to the sibling that
 * takes one, so every path ends in a single library call keyed by the same layout id. The
 * empty-page section is held as its own nested binding rather than as a plain view.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.widget.MyListView;

public abstract class CsFragmentMyFollowingListBinding extends ViewDataBinding {
    /**
     * Nested binding for the included empty-page section; its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final CsLayoutEmptyPageBinding emptyView;
    @NonNull
    public final MyListView myFollowList;
    @NonNull
    public final PullToRefreshScrollView pull;
    protected CsFragmentMyFollowingListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, CsLayoutEmptyPageBinding emptyView, MyListView myFollowList, PullToRefreshScrollView pull) {
        super(bindingComponent, root_, localFieldCount);
        this.emptyView = emptyView;
        // Registers the nested binding as contained by this one, so a rebind it requests is routed
        // through this binding instead of running on its own.
        setContainedBinding(this.emptyView);
        this.myFollowList = myFollowList;
        this.pull = pull;
    }
    @NonNull
    public static CsFragmentMyFollowingListBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is whatever was set app-wide through
        // DataBindingUtil.setDefaultComponent, and it may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsFragmentMyFollowingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the root view comes back detached, and the
        // layout_ attributes on its root element are not resolved against any parent.
        return (CsFragmentMyFollowingListBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_fragment_my_following_list, null, false, component);
    }

    @NonNull
    public static CsFragmentMyFollowingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsFragmentMyFollowingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CsFragmentMyFollowingListBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_fragment_my_following_list, root, attachToRoot, component);
    }

    public static CsFragmentMyFollowingListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsFragmentMyFollowingListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from this layout, since another layout would
        // yield a different binding type.
        return (CsFragmentMyFollowingListBinding) bind(component, view, R.layout.cs_fragment_my_following_list);
    }
}
