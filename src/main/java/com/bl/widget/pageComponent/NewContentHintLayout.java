/*
 * Shows a data-bound hint row whose height follows its view model. The row is inflated at zero
 * height, and loadData asks the view model to query hints for a store. A callback on the view
 * model's show flag then posts a height change to the main thread: 55dp when the flag is true and
 * 0 when it is false.
 */
package com.bl.widget.pageComponent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsComponentNewContentHintLayoutBinding;
import com.bl.util.DisplayUtils;

public class NewContentHintLayout extends LinearLayout {
    private CsComponentNewContentHintLayoutBinding binding;
    private NewContentHintVM newContentHintVM;
    /**
     * Callbacks may arrive off the UI thread, so layout changes are posted through this
     * main-looper handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public NewContentHintLayout(Context context) {
        super(context);
        initView(context);
        initVM();
    }

    public NewContentHintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initVM();
    }

    public NewContentHintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initVM();
    }

    public void loadData(@Nullable String storeCode, @Nullable String storeType) {
        if (newContentHintVM == null) {
            initVM();
        }
        // storeCode and storeType are passed on unchanged even when null; the guard above
        // re-creates the view model only if it is missing.
        newContentHintVM.queryNewContentHint(storeCode, storeType);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so the root can be given its own LinearLayout params before it
        // is added.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.cs_component_new_content_hint_layout, null, false);
        // Zero height keeps the row collapsed until the first response sets the show flag.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(0));
        binding.getRoot().setLayoutParams(layoutParams);
        addView(binding.getRoot());

    }

    private void initVM() {
        // Makes repeated calls harmless, so a second show-flag callback is never registered on the
        // same view model.
        if (newContentHintVM != null) return;
        newContentHintVM = new NewContentHintVM();
        newContentHintVM.getShowFlag().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if ( sender instanceof ObservableField) {
                    // The value is read now and captured, so the posted runnable uses the flag as
                    // it was when the change fired.
                    final Boolean showFlag = (Boolean) ((ObservableField) sender).get();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.getRoot().getLayoutParams();
                            // For example, true gives 55dp and false gives 0dp, which hides the
                            // row without removing it.
                            layoutParams.height = DisplayUtils.dip2px(showFlag?55:0);
                            binding.getRoot().setLayoutParams(layoutParams);
                        }
                    });

                }
            }
        });
        binding.setNewContentHintVM(newContentHintVM);
    }
}
