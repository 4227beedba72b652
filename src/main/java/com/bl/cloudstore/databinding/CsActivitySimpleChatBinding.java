/*
 * Declares the typed view fields and two bindable view-model variables for the simple chat screen,
 * together with factories that create it from the cs_activity_simple_chat layout. Every inflate
 * overload ends in DataBindingUtil.inflate with that layout and falls back to the default binding
 * component when none is given, while bind wraps a view that has already been inflated. A concrete
 * subclass supplies the views through the constructor and implements both setters, and the getters
 * simply return the protected fields those setters fill.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bl.cloudstore.R;
import com.bl.function.message.im.vm.ChatRoomCloudStoreVM;
import com.bl.function.message.im.vm.ChatRoomVMRefactor;
import com.bl.widget.VoiceSendingView;
import com.bl.widget.emotionkeyboard.MyEmotionsKeyBoard;

/**
 * Abstract because the setters live in the concrete binding. Instances come from inflate or bind,
 * not from a direct constructor call.
 */
public abstract class CsActivitySimpleChatBinding extends ViewDataBinding {
    @NonNull
    public final TextView changeGuideBtn;
    @NonNull
    public final TextView chatRoomTitle;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final FrameLayout displayLayout;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final MyEmotionsKeyBoard ekBar;
    @NonNull
    public final LinearLayout functionBar;
    @NonNull
    public final LinearLayout goToShopBtn;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final FrameLayout layoutMain;
    @NonNull
    public final TextView newProductListBtn;
    @NonNull
    public final RelativeLayout offlineTips;
    @NonNull
    public final TextView offlineTipsTv;
    @NonNull
    public final View point;
    @NonNull
    public final TextView productListBtn;
    @NonNull
    public final SwipeRefreshLayout pull;
    @NonNull
    public final RecyclerView rvChat;
    @NonNull
    public  final RelativeLayout titleRl;
    @NonNull
    public final  VoiceSendingView voiceSending;
    @Bindable
    protected ChatRoomCloudStoreVM mChatRoomCloudStoreVM;
    @Bindable
    protected ChatRoomVMRefactor mChatRoomVM;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
     * subclass tracks. The views arrive already found by the subclass and are stored without
     * checks.
     */
    protected CsActivitySimpleChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          TextView changeGuideBtn, TextView chatRoomTitle, ImageView closeBtn, FrameLayout displayLayout, View dividerLine, MyEmotionsKeyBoard ekBar, LinearLayout functionBar, LinearLayout goToShopBtn, ImageView imgBack, FrameLayout layoutMain, TextView newProductListBtn, RelativeLayout offlineTips, TextView offlineTipsTv, View point, TextView productListBtn, SwipeRefreshLayout pull, RecyclerView rvChat, RelativeLayout titleRl, VoiceSendingView voiceSending) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeGuideBtn = changeGuideBtn;
        this.chatRoomTitle = chatRoomTitle;
        this.closeBtn = closeBtn;
        this.displayLayout = displayLayout;
        this.dividerLine = dividerLine;
        this.ekBar = ekBar;
        this.functionBar = functionBar;
        this.goToShopBtn = goToShopBtn;
        this.imgBack = imgBack;
        this.layoutMain = layoutMain;
        this.newProductListBtn = newProductListBtn;
        this.offlineTips = offlineTips;
        this.offlineTipsTv = offlineTipsTv;
        this.point = point;
        this.productListBtn = productListBtn;
        this.pull = pull;
        this.rvChat = rvChat;
        this.titleRl = titleRl;
        this.voiceSending = voiceSending;
    }
    /**
     * Implemented by the concrete binding, and getChatRoomCloudStoreVM returns whatever that
     * setter stores.
     */
    public abstract void setChatRoomCloudStoreVM(@Nullable ChatRoomCloudStoreVM ChatRoomCloudStoreVM);

    @Nullable
    public ChatRoomCloudStoreVM getChatRoomCloudStoreVM() {
        return mChatRoomCloudStoreVM;
    }

    /**
     * Like the other setter, the concrete binding supplies the body and getChatRoomVM reads the
     * result.
     */
    public abstract void setChatRoomVM(@Nullable ChatRoomVMRefactor ChatRoomVM);

    @Nullable
    public ChatRoomVMRefactor getChatRoomVM() {
        return mChatRoomVM;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With root given but attachToRoot
     * false, root only supplies layout parameters.
     */
    @NonNull
    public static CsActivitySimpleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsActivitySimpleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CsActivitySimpleChatBinding>inflate(inflater, R.layout.cs_activity_simple_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsActivitySimpleChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsActivitySimpleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CsActivitySimpleChatBinding>inflate(inflater, R.layout.cs_activity_simple_chat, null, false, bindingComponent);
    }
    /**
     * Used when the layout was inflated elsewhere, for example by setContentView, and only needs a
     * binding attached.
     */
    public static CsActivitySimpleChatBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CsActivitySimpleChatBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view must come from cs_activity_simple_chat, because the result is cast to this
        // binding type.
        return (CsActivitySimpleChatBinding)bind(bindingComponent, view, R.layout.cs_activity_simple_chat);
    }
}
