/*
 * Builds a vertical list of filter categories, each a titled group of selectable tags, and records
 * the chosen tag ids for each category. refreshView drops earlier selections and adds one group
 * per category that has tags. addChildView wires each group's adapter, a show-more toggle for long
 * lists and a select listener that writes into listMap. Callers read the result through
 * getSelectIds, keyed by category id.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.KeyboardUtil;
import com.bl.widget.flowlayout.FlowLayout;
import com.bl.widget.flowlayout.TagAdapter;
import com.bl.widget.flowlayout.TagFlowLayout;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFilterTag;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFilterTagCategory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FiltrationSelectView extends LinearLayout {
    /**
     * Every inflation calls mContext.get(), so the context must still be alive while groups are
     * being built.
     */
    private WeakReference<Context> mContext;
    /**
     * Maps each category id to its currently selected tag ids; a category with nothing selected
     * has no entry.
     */
    private Map<String, List<String>> listMap;

    public FiltrationSelectView(Context context) {
        super(context);
        init(context);
    }

    public FiltrationSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiltrationSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = new WeakReference<>(context);
        listMap = new HashMap<>();
        setOrientation(VERTICAL);
    }

    public void refreshView(List<BLSCloudFilterTagCategory> filterGatherList) {
        // A null list leaves the current groups and selections alone, while an empty list clears
        // both.
        if (filterGatherList == null) {
            return;
        }
        listMap.clear();
        removeAllViews();
        for (BLSCloudFilterTagCategory filterTagCategory : filterGatherList) {
            // A category with a null or empty tag list gets no group.
            if (filterTagCategory.getFilterTags() != null && filterTagCategory.getFilterTags().size() > 0) {
                addChildView(filterTagCategory);
            }
        }
    }

    private void addChildView(BLSCloudFilterTagCategory filterTagCategory) {
        View inflate = View.inflate(mContext.get(), R.layout.cs_layout_filtration_select_view, null);
        TagFlowLayout tagFlowLayout = (TagFlowLayout) inflate.findViewById(R.id.fl_label);
        TextView titleTv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView moreTv = (TextView) inflate.findViewById(R.id.more_tv);
        titleTv.setText(filterTagCategory.getTitle() == null ? "" : filterTagCategory.getTitle());
        final TagAdapter tagAdapter = new TagAdapter(filterTagCategory.getFilterTags()) {
            @Override
            public View getView(FlowLayout parent, int position, BLSBaseModel o) {
                TextView textView = (TextView) LayoutInflater.from(mContext.get()).inflate(R.layout.cs_lable_layout, tagFlowLayout, false);
                // Each tag is 9/30 of the screen width minus 20 dp: at 1080 px and 3 px per dp,
                // that is 324 - 60 = 264 px.
                textView.getLayoutParams().width = DisplayUtils.ScreenWidth * 9 / 30 - DisplayUtils.dip2px(20);
                BLSCloudFilterTag tag = (BLSCloudFilterTag) o;
                textView.setText(tag.getTitle() == null ? "" : tag.getTitle());
                return textView;
            }
        };
        // Groups start collapsed; the more control flips this flag.
        tagAdapter.setShowMore(false);
        tagFlowLayout.setAdapter(tagAdapter, 1);

        // The more control appears only above 9 tags: 9 tags hide it, while 10 show it with a down
        // arrow.
        if (filterTagCategory.getFilterTags().size() <= 9) {
            moreTv.setVisibility(GONE);
        } else {
            moreTv.setVisibility(VISIBLE);
            Drawable footIcon = getResources().getDrawable(R.drawable.cs_down_arrow_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 20 dp
            // square first.
            footIcon.setBounds(0, 0, DisplayUtils.dip2px(20), DisplayUtils.dip2px(20));
            moreTv.setCompoundDrawables(null, null, footIcon, null);
            moreClickListener(tagFlowLayout, moreTv, tagAdapter);
        }
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // The select listener shares this list and stores it as the map value itself, so each new
        // selection rewrites the category's entry in place.
        final List<String> selectIds = new ArrayList<>();
        setSelectListener(filterTagCategory, tagFlowLayout, selectIds);
        addView(inflate);
    }

    private void moreClickListener(final TagFlowLayout tagFlowLayout, final TextView moreTv, final TagAdapter tagAdapter) {
        moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between collapsed and expanded and relays the tags, then points the arrow
                // up when expanded and down when collapsed.
                tagAdapter.setShowMore(!tagAdapter.isShowMore());
                tagFlowLayout.refreshLayout();
                if (tagAdapter.isShowMore()) {
                    Drawable footIcon = getResources().getDrawable(R.drawable.cs_up_arrow_icon);
                    footIcon.setBounds(0, 0, DisplayUtils.dip2px(20), DisplayUtils.dip2px(20));
                    moreTv.setCompoundDrawables(null, null, footIcon, null);
                } else {
                    Drawable footIcon = getResources().getDrawable(R.drawable.cs_down_arrow_icon);
                    footIcon.setBounds(0, 0, DisplayUtils.dip2px(20), DisplayUtils.dip2px(20));
                    moreTv.setCompoundDrawables(null, null, footIcon, null);
                }
            }
        });
    }

    private void setSelectListener(final BLSCloudFilterTagCategory filterTagCategory, TagFlowLayout tagFlowLayout, final List<String> selectIds) {
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet == null || selectPosSet.size() < 0) {
                    return;
                }
                List<Integer> integerList = new ArrayList<>(selectPosSet);
                selectIds.clear();
                for (int i : integerList) {
                    // Selected positions are used as indexes into the category's tag list, so the
                    // adapter must show tags in that same order. Null tags are skipped.
                    BLSCloudFilterTag tag = filterTagCategory.getFilterTags().get(i);
                    if (tag != null) {
                        selectIds.add(tag.getTagId());
                    }
                }
                // An empty selection removes the category's entry instead of storing an empty
                // list.
                if (selectIds.size() > 0) {
                    listMap.put(filterTagCategory.getCategoryId(), selectIds);
                } else {
                    listMap.remove(filterTagCategory.getCategoryId());
                }
                KeyboardUtil.closeSoftKeyboard(FiltrationSelectView.this);
            }
        });
    }


    /**
     * Returns the live map rather than a copy, so later selections change what the caller already
     * holds.
     */
    public Map<String, List<String>> getSelectIds() {
        return listMap;
    }
}
