/*
 * Declares the binding for layout cs_layout_item_message as thirteen public final view references,
 * with no bindable variables and no setters. The protected constructor takes the views from a
 * subclass and stores each one in its field. The static inflate and bind overloads create a
 * binding or attach one to an existing view, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CsLayoutItemMessageBinding extends ViewDataBinding {
    @NonNull
    public  final android.widget.TextView isReadTv;
    /**
     * The two avatars are Fresco SimpleDraweeViews; the other twelve views are plain framework
     * widgets.
     */
    @NonNull
    public  final com.facebook.drawee.view.SimpleDraweeView leftAvatar;
    @NonNull
    public  final android.widget.RelativeLayout leftMessage;
    @NonNull
    public  final android.widget.RelativeLayout leftPanel;
    @NonNull
    public  final android.widget.RelativeLayout ordinaryMessage;
    @NonNull
    public  final com.facebook.drawee.view.SimpleDraweeView rightAvatar;
    @NonNull
    public  final android.widget.RelativeLayout rightMessage;
    @NonNull
    public  final android.widget.LinearLayout rightMessagePanel;
    @NonNull
    public  final android.widget.RelativeLayout rightPanel;
    @NonNull
    public  final android.widget.ImageView sendError;
    /**
     * sendStatus, sending and sendError are separate views of three different types, FrameLayout,
     * ProgressBar and ImageView, each reached through its own field.
     */
    @NonNull
    public  final android.widget.FrameLayout sendStatus;
    @NonNull
    public  final android.widget.ProgressBar sending;
    @NonNull
    public  final android.widget.TextView systemMessage;
  protected CsLayoutItemMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,android.widget.TextView isReadTv
        ,com.facebook.drawee.view.SimpleDraweeView leftAvatar
        ,android.widget.RelativeLayout leftMessage
        ,android.widget.RelativeLayout leftPanel
        ,android.widget.RelativeLayout ordinaryMessage
        ,com.facebook.drawee.view.SimpleDraweeView rightAvatar
        ,android.widget.RelativeLayout rightMessage
        ,android.widget.LinearLayout rightMessagePanel
        ,android.widget.RelativeLayout rightPanel
        ,android.widget.ImageView sendError
        ,android.widget.FrameLayout sendStatus
        ,android.widget.ProgressBar sending
        ,android.widget.TextView systemMessage
        ) {
        // Several parameters share a type: five RelativeLayouts and two TextViews. The subclass
        // must pass views in exactly this order, because a swap would still compile but would put
        // the wrong view in a field.
        super(bindingComponent, root, localFieldCount);
        this.isReadTv = isReadTv;
        this.leftAvatar = leftAvatar;
        this.leftMessage = leftMessage;
        this.leftPanel = leftPanel;
        this.ordinaryMessage = ordinaryMessage;
        this.rightAvatar = rightAvatar;
        this.rightMessage = rightMessage;
        this.rightMessagePanel = rightMessagePanel;
        this.rightPanel = rightPanel;
        this.sendError = sendError;
        this.sendStatus = sendStatus;
        this.sending = sending;
        // Every field is final and set only here, so callers always see the views mapped at
        // construction.
        this.systemMessage = systemMessage;
    }
    @NonNull
    public static CsLayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters; with true, the view
        // is added to it.
        return androidx.databinding.DataBindingUtil.<CsLayoutItemMessageBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_item_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsLayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false give a detached view with no layout parameters from a parent.
        return androidx.databinding.DataBindingUtil.<CsLayoutItemMessageBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_item_message, null, false, bindingComponent);
    }
    public static CsLayoutItemMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CsLayoutItemMessageBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated; the cast expects it to be the root of this
        // layout.
        return (CsLayoutItemMessageBinding)bind(bindingComponent, view, com.bl.cloudstore.R.layout.cs_layout_item_message);
    }
}
