/*
 * Hosts a clickable data-bound hint for followed shops, driven by a NewContentHintVMV2 that is
 * supplied from outside through initVM. initVM detaches both property callbacks from any previous
 * view model and clears it, then attaches them to the new one, binds it and starts its shop query.
 * The follow-count callback pushes the number into the binding. The jump-URL callback hands the
 * URL to BLSSchemeManager when the context is an Activity. A click on the layout asks the view
 * model for that URL, so navigation runs click, query, URL field, callback. Both callbacks post
 * their work to the main thread.
 */
package com.bl.widget.pageComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsComponentNewContentHintLayoutV2Binding;
import com.bl.util.scheme.BLSSchemeManager;

public class NewContentHintLayoutV2 extends LinearLayout {
    private CsComponentNewContentHintLayoutV2Binding binding;
    private NewContentHintVMV2 newContentHintVM;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public NewContentHintLayoutV2(Context context) {
        // Both shorter constructors chain to the three-argument one, so the view is inflated once
        // and no view model is attached until initVM.
        this(context,null);
    }

    public NewContentHintLayoutV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewContentHintLayoutV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initVM(NewContentHintVMV2 vm){
        if (newContentHintVM != null){
            // Removing the same callback instances that were added keeps the old view model from
            // driving this layout after the swap.
            newContentHintVM.getJumpUrlFiled().removeOnPropertyChangedCallback(jumpUrlCallback);
            newContentHintVM.getFollowedCountField().removeOnPropertyChangedCallback(followsedCountCallback);
            newContentHintVM.clear();
            newContentHintVM = null;
        }
        newContentHintVM = vm;
        newContentHintVM.getJumpUrlFiled().addOnPropertyChangedCallback(jumpUrlCallback);
        newContentHintVM.getFollowedCountField().addOnPropertyChangedCallback(followsedCountCallback);
        binding.setNewContentHintVM(newContentHintVM);
        // The query starts only after binding, so its first results reach the bound layout.
        newContentHintVM.queryInterestShopRest();
    };

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cs_component_new_content_hint_layout_v2, null, false);
        addView(binding.getRoot());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before initVM do nothing.
                if (newContentHintVM != null) {
                    newContentHintVM.queryMyFollowerJumpUrl();
                }
            }
        });

    }

    public void refreshData() {
        if (newContentHintVM != null) {
            newContentHintVM.refresh();
        }
    }

    /**
     * Releases the view model's handler observers but keeps the reference and the property
     * callbacks, so getVM still returns it.
     */
    public  void clear(){
        if (newContentHintVM != null){
            newContentHintVM.clear();
        }
    }

    public NewContentHintVMV2 getVM(){
        return newContentHintVM;
    }

    Observable.OnPropertyChangedCallback followsedCountCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if ( sender instanceof ObservableInt ) {
                // The count is captured when the change fires, so the posted runnable shows that
                // value even if the field changes again before it runs.
                final int count = ((ObservableInt)sender).get();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                       binding.setFollowedCount(count);
                    }
                });
            }
        }
    };

    Observable.OnPropertyChangedCallback jumpUrlCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if ( sender instanceof ObservableField ) {
                final String url = (String) ((ObservableField)sender).get();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Navigation needs an Activity; with any other context the URL is dropped.
                        if (getContext() instanceof Activity){
                            Activity activity = (Activity) getContext();
                            BLSSchemeManager.getInstance().parseSchema(activity, url);
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        // Both lifecycle overrides only call super; releasing the view model is left to clear.
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
