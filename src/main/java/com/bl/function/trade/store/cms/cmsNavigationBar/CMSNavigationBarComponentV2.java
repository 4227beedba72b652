/*
 * Standalone navigation bar view that inflates the same navigation-bar layout in its constructor,
 * with all three buttons enabled and the back button hidden, and fills in the title through
 * initTitle. It keeps no view model and loads no CMS data, so the button set does not change after
 * construction.
 */
package com.bl.function.trade.store.cms.cmsNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCmsNavigationBarBinding;
import com.bl.util.DisplayUtils;

/**
 * 主页导航栏
 */
public class CMSNavigationBarComponentV2 extends LinearLayout implements NestedScrollingChild{

    private CsLayoutCmsNavigationBarBinding binding;
    private int headerHeight = DisplayUtils.dip2px(40);
    private int  headerTooHeight = DisplayUtils.dip2px(48);

    public CMSNavigationBarComponentV2(@NonNull Context context) {
        this(context, null);
    }

    public CMSNavigationBarComponentV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CMSNavigationBarComponentV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView();
    }


    protected void initContentView() {
        // Clearing the children first keeps a single copy of the bar if initContentView runs
        // again.
        removeAllViews();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_cms_navigation_bar, null, false);
        binding.setShowBackButton(false);
        binding.setHasSearchButton(true);
        binding.setHasScanButton(true);
        binding.setHasMemberCode(true);
        // The inflated root was not attached to a parent, so it is added here at full width and as
        // tall as its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = binding.getRoot();
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    public void initTitle(String title) {
        if (binding instanceof CsLayoutCmsNavigationBarBinding) {
            binding.setTitle(title);
        }
    }

    public String getTitle() {
        // The check fails only when binding is null, and then an empty string is returned.
        if (binding instanceof CsLayoutCmsNavigationBarBinding) {
            return binding.getTitle();
        }
        return "";
    }

    public void reloadData(String contentId, String memberToken) {

    }
}
