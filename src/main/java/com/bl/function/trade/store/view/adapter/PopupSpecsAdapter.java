/*
 * Shows one row per spec category of a product, each with a title, an optional tappable extra
 * title and a flow of attribute tags, and tracks which attribute the user picked in each category.
 * A tag is drawn as selectable only when skuSelectIds holds its attribute id with isSelect() true.
 * Picks go through skuSelect, which updates selectedAttrs, asks SkuUtils.skuCollection to refill
 * selectedDynamicAttrs and then refreshes the whole list, so every row is rebuilt with the new tag
 * states. On the first render, attributes found in lastDynamicAttributes are pre-checked and
 * recorded, and the user's first tag selection ends that phase.
 */
package com.bl.function.trade.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.SkuUtils;
import com.bl.widget.flowlayout.FlowLayout;
import com.bl.widget.flowlayout.TagAdapter;
import com.bl.widget.flowlayout.TagFlowLayout;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicCategory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopupSpecsAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the context alive; every inflate and resource
     * lookup goes through get().
     */
    private WeakReference<Context> mContext;

    private List<BLSDynamicCategory> dynamicCategories;
    /**
     * Keyed by attribute id; a tag whose id is missing here, or whose entry reports isSelect()
     * false, is greyed out and ignored by skuSelect.
     */
    private Map<String, BLSDynamicCategory> skuSelectIds;
    /**
     * Passed unchanged to SkuUtils.skuCollection together with the current picks.
     */
    private List<String[]> skuList;

    /**
     * True only when the last skuSelect left selectedDynamicAttrs with as many entries as
     * dynamicCategories.
     */
    private boolean isSelectAll = false;

    //根据选中的可变规格属性的id来过滤可售卖的sku信息
    private Map<String, BLSDynamicAttributes> selectedAttrs;
    /**
     * Cleared and refilled by SkuUtils.skuCollection on each skuSelect; its size decides
     * isSelectAll.
     */
    private List<BLSDynamicAttributes> selectedDynamicAttrs;
    /**
     * Category ids appended as picks are made in skuSelect and removed when a category's pick is
     * undone.
     */
    private List<String> attrIds;
    /**
     * True until the user first selects a tag; while true, tags from lastDynamicAttributes are
     * pre-checked and skuSelect treats every pick as a new one.
     */
    private boolean isFirst = true;

    /**
     * Attributes to show as checked on the first render, matched with contains, so by the
     * attributes' equals.
     */
    private List<BLSDynamicAttributes> lastDynamicAttributes;

    public PopupSpecsAdapter(Context mContext, List<BLSDynamicCategory> dynamicCategories,
                             Map<String, BLSDynamicCategory> skuSelectIds,
                             List<String[]> skuList,
                             List<BLSDynamicAttributes> lastDynamicAttributes) {
        this.mContext = new WeakReference<Context>(mContext);
        this.dynamicCategories = dynamicCategories;
        this.skuSelectIds = skuSelectIds;
        this.skuList = skuList;
        selectedAttrs = new LinkedHashMap<>();
        selectedDynamicAttrs = new ArrayList<>();
        attrIds = new LinkedList<>();
        this.lastDynamicAttributes = lastDynamicAttributes;
    }

    @Override
    public int getCount() {
        return dynamicCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null) {
            vh = new ViewHolder();
            // The row layout is inflated only for a new view, and its children are cached in a
            // ViewHolder kept as the view's tag.
            convertView = View.inflate(mContext.get(), R.layout.cs_layout_sku_select_view, null);
            vh.titleTv = convertView.findViewById(R.id.title_tv);
            vh.additonTv = convertView.findViewById(R.id.addition_tv);
            vh.tagFlowLayout = convertView.findViewById(R.id.fl_label);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        BLSDynamicCategory dynamicCategory = dynamicCategories.get(position);

        if (dynamicCategory == null) {
            return convertView;
        }

        // A fresh TagAdapter is set on every bind, so after notifyDataSetChanged the tags pick up
        // the changed checked flags and selectability.
        addChildView(dynamicCategory, vh.tagFlowLayout);

        vh.titleTv.setText(dynamicCategory.getCategoryName() == null ? "" : dynamicCategory.getCategoryName());

        // The extra title is wrapped in full-width parentheses; when it is empty the text is
        // cleared so a recycled row shows nothing.
        vh.additonTv.setText(TextUtils.isEmpty(dynamicCategory.getAdditionalTitle()) ? "" : "（" + dynamicCategory.getAdditionalTitle() + "）");

        vh.additonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are passed on only when a listener is set and the category has at least one
                // extra image.
                if (mOnAdditionClickListener != null && dynamicCategory.getAdditionalImgList() != null && dynamicCategory.getAdditionalImgList().size() > 0) {

                    mOnAdditionClickListener.onClick(dynamicCategory.getAdditionalImgList());
                }
            }
        });

        return convertView;
    }

    private void addChildView(final BLSDynamicCategory dynamicCategory, final TagFlowLayout tagFlowLayout) {

        TagAdapter tagAdapter = new TagAdapter(
                dynamicCategory.getAttributes()) {

            @Override
            public View getView(FlowLayout parent, int position, BLSBaseModel o) {
                TextView tv = (TextView) LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_sku_item, tagFlowLayout, false);
                // Pre-checking happens only in the first phase; later renders rely on the checked
                // flag kept on the attribute objects.
                if (isFirst) {
                    if (lastDynamicAttributes != null) {
                        if (lastDynamicAttributes.contains((BLSDynamicAttributes) o)) {
                            ((BLSDynamicAttributes) o).setChecked(true);
                        }
                    }
                }
                // Selectable tag: dark yellow when checked, grey otherwise; unselectable tag:
                // light grey background with divider-coloured text.
                if (skuSelectIds.containsKey(((BLSDynamicAttributes) o).getAttributeId()) && skuSelectIds.get(((BLSDynamicAttributes) o).getAttributeId()).isSelect()) {
                    if (((BLSDynamicAttributes) o).isChecked()) {
                        tv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_dark_yellow));

                        //首次进入新增选中属性的值
                        if (isFirst) {
                            // Records pre-checked attributes through the same path as a tap, so
                            // selectedAttrs and selectedDynamicAttrs already hold them before any
                            // user input.
                            skuSelect(((BLSDynamicAttributes) o), dynamicCategory);
                        }
                    } else {
                        tv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_round_common_grey));
                    }
                } else {
                    tv.setTextColor(mContext.get().getResources().getColor(R.color.cs_vertical_divider_line_color));
                    tv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_round_light_grey));
                }

                tv.setText(((BLSDynamicAttributes) o).getAttributeName() == null ? "" : ((BLSDynamicAttributes) o).getAttributeName());
                return tv;
            }
        };

        tagAdapter.setShowMore(true);

        tagFlowLayout.setAdapter(tagAdapter, 2);
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Any user selection ends the first phase, so from here on skuSelect toggles or
                // swaps picks.
                isFirst = false;

                if (selectPosSet != null && selectPosSet.size() >= 0) {
                    List<Integer> integerList = new ArrayList<>(selectPosSet);
                    // Each reported position indexes this category's attribute list.
                    for (int i : integerList) {
                        BLSDynamicAttributes selectedAttr = dynamicCategory.getAttributes().get(i);
                        skuSelect(selectedAttr, dynamicCategory);
                    }
                }
            }
        });
    }

    /**
     * Applies one pick for a category; with a colour row, tapping red when the row has no pick
     * stores and checks red, tapping blue next unchecks red and stores blue, and tapping blue
     * again unchecks it and drops the colour entry, after which selectedDynamicAttrs, isSelectAll
     * and the list are refreshed.
     */
    private void skuSelect(BLSDynamicAttributes selectedAttr, BLSDynamicCategory dynamicCategory) {
        //只处理可选的标签
        if (skuSelectIds.containsKey(selectedAttr.getAttributeId()) && skuSelectIds.get(selectedAttr.getAttributeId()).isSelect()) {
            selectedAttr.setChecked(true);
        } else {
            // An unselectable attribute returns here, leaving every map and flag unchanged.
            return;
        }

        if (selectedAttr != null) {
            //非首次且该规格已有选中项时，切换或取消选中
            if (!isFirst && selectedAttrs.containsKey(dynamicCategory.getCategoryId())) {
                //再次点击已选标签，取消选中
                if (selectedAttrs.containsValue(selectedAttr)) {
                    // Reverts the checked flag set just above, and the category loses its pick.
                    selectedAttr.setChecked(false);
                    //移除已选标签缓存
                    attrIds.remove(dynamicCategory.getCategoryId());
                    selectedAttrs.remove(dynamicCategory.getCategoryId());
                } else if (!selectedAttrs.containsValue(selectedAttr)) {
                    attrIds.remove(selectedAttrs.get(dynamicCategory.getCategoryId()));
                    attrIds.add(dynamicCategory.getCategoryId());

                    //取消与选中标签同类的属性的选中状态 设置选中标签为选中状态
                    selectedAttrs.get(dynamicCategory.getCategoryId()).setChecked(false);
                    selectedAttr.setChecked(true);
                    selectedAttrs.put(dynamicCategory.getCategoryId(), selectedAttr);
                }
            } else {
                // Reached for a category's first pick, or for any pick during the first phase,
                // where put then overwrites an earlier pick in the same category.
                attrIds.add(dynamicCategory.getCategoryId());
                selectedAttrs.put(dynamicCategory.getCategoryId(), selectedAttr);
                selectedAttr.setChecked(true);
            }

            selectedDynamicAttrs.clear();
            //根据已选属性计算各规格选项是否可选
            SkuUtils.skuCollection(skuSelectIds, skuList, selectedAttrs, selectedDynamicAttrs);

            if (selectedDynamicAttrs.size() != dynamicCategories.size()) {
                isSelectAll = false;
            } else {
                isSelectAll = true;
            }
            notifyDataSetChanged();
        }
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Returns the live map, keyed by category id in the order categories were first picked.
     */
    public Map<String, BLSDynamicAttributes> getSelectedAttrs() {
        return this.selectedAttrs;
    }

    public List<BLSDynamicAttributes> getSelectedDynamicAttrs() {
        return this.selectedDynamicAttrs;
    }

    class ViewHolder {
        TextView titleTv;
        TextView additonTv;
        TagFlowLayout tagFlowLayout;
    }

    private OnAdditionClickListener mOnAdditionClickListener;

    public void setOnAdditionClickListener(OnAdditionClickListener mOnAdditionClickListener) {
        this.mOnAdditionClickListener = mOnAdditionClickListener;
    }

    public interface OnAdditionClickListener {
        void onClick(List<String> urlList);
    }

}
