/*
 * Shows market promotions as a horizontal list of cards and reports the height the list needs to a
 * listener. setData swaps the backing list, refreshes the adapter and then calls getTotalHeight,
 * which reports 150dp for zero or one promotion and 182dp for more. The adapter picks its card
 * layout from the list size, binds title, image and tags, and forwards card clicks with the
 * promotion and its position. The height listener has to be registered before setData, because
 * setData is the only caller that reports a height.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTag;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ActivityRecommendScrollView extends RecyclerView {
    /**
     * The tag builders call mContext.get() without a null check, so they assume the context is
     * still reachable while binding.
     */
    private WeakReference<Context> mContext;
    /**
     * Starts as an empty list; setData replaces it with the caller's own list instance, so later
     * edits by the caller show up after update().
     */
    private List<BLSResourceCloudMarketPromotion> activityList;
    private ActivityListAdapter activityListAdapter;
    /**
     * Holds -1 until a non-empty list is reported; the empty-list path reports 150dp without
     * storing it.
     */
    private int totalHeight = -1;

    private OnHeightChangeListener mOnHeightChange;
    private OnMarketPromotionClickListener mOnMarketPromotionClickListener;

    public interface OnHeightChangeListener {
        /**
         * Receives a pixel value already converted from dp.
         */
        void onHeightChange(int height);
    }

    public interface OnMarketPromotionClickListener {
        void onMarketPromotionClick(BLSResourceCloudMarketPromotion marketPromotion, int position);
    }

    public ActivityRecommendScrollView(Context context) {
        super(context);
        init(context);
    }

    public ActivityRecommendScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityRecommendScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors run this: it installs a horizontal LinearLayoutManager and the
     * adapter, then creates the empty list the adapter reads on its next layout.
     */
    private void init(Context context) {
        mContext = new WeakReference<>(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext.get(), RecyclerView.HORIZONTAL,false);
        setLayoutManager(linearLayoutManager);
        activityListAdapter = new ActivityListAdapter();
        setAdapter(activityListAdapter);
        activityList = new LinkedList<>();
    }

    /**
     * Redraws from the current list, for example after the caller changed the list it passed to
     * setData.
     */
    public void update() {
        activityListAdapter.notifyDataSetChanged();
    }

    public void setData(List<BLSResourceCloudMarketPromotion> activityList) {
        // A null list is ignored and the previous promotions stay on screen.
        if (activityList == null) return;
        this.activityList = activityList;
        activityListAdapter.notifyDataSetChanged();
        // With a height listener set and a non-empty list, this notifies the adapter a second
        // time.
        getTotalHeight();
    }

    class ActivitySingleViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView coverImageView;
        TextView activityTitleTv;
        LinearLayout activityTag;
        RelativeLayout rootLayout;

        public ActivitySingleViewHolder(View itemView) {
            super(itemView);
            // Both holder types crop the cover image to fill its view.
            coverImageView = itemView.findViewById(R.id.activity_cover_image_view);
            coverImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            activityTitleTv = itemView.findViewById(R.id.activity_title_tv);
            activityTag = itemView.findViewById(R.id.activity_tag);
            rootLayout = itemView.findViewById(R.id.promotion_root_layout);
        }
    }

    class ActivityMultipleViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView coverImageView;
        TextView activityTitleTv;
        LinearLayout activityTag;
        RelativeLayout rootLayout;

        public ActivityMultipleViewHolder(View itemView) {
            super(itemView);
            // Looks up the same kinds of views as the single holder, but by the ids of the
            // multiple-item layout.
            coverImageView = itemView.findViewById(R.id.activity_mulitple_cover_image_view);
            coverImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            activityTitleTv = itemView.findViewById(R.id.activity_mulitple_title_tv);
            activityTag = itemView.findViewById(R.id.activity_mulitple_tag);
            rootLayout = itemView.findViewById(R.id.activity_mulitple_root_layout);
        }
    }

    private class ActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_SINGLE = 0;
        private static final int VIEW_TYPE_MULTIPLE = 1;

        public ActivityListAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_SINGLE) {
                // Inflating with a null parent means layout attributes that depend on a parent are
                // not applied to the card root.
                return new ActivitySingleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_layout_activity_recommend_single, null));
            } else if (viewType == VIEW_TYPE_MULTIPLE) {
                return new ActivityMultipleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_layout_activity_recommend_multiple, null));
            }
            // getItemViewType below yields only 0 or 1, so both of its results are covered by the
            // two branches above.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Skips binding when the list is empty or shorter than position.
            if (activityList.size() == 0 || activityList.size() < position) return;
            final BLSResourceCloudMarketPromotion marketPromotion = activityList.get(position);
            // A null entry returns early, so a recycled card keeps whatever it showed before.
            if (marketPromotion == null) return;
            if (holder instanceof ActivitySingleViewHolder) {
                ActivitySingleViewHolder singleViewHolder = (ActivitySingleViewHolder)holder;
                singleViewHolder.activityTitleTv.setText(marketPromotion.getTitle() != null ? marketPromotion.getTitle() : "");
                singleViewHolder.coverImageView.setImageURI(marketPromotion.getImgUrl() == null ? "" : marketPromotion.getImgUrl());
                // The listener captures the position at bind time; it is replaced on every bind.
                singleViewHolder.rootLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMarketPromotionClickListener != null)
                            mOnMarketPromotionClickListener.onMarketPromotionClick(marketPromotion, position);
                    }
                });
                // A promotion without a shop still clears the tag container through this call.
                setPromotionTag(singleViewHolder, marketPromotion.getShop() != null ? marketPromotion.getShop().getName() : null);
            } else if (holder instanceof ActivityMultipleViewHolder) {
                ActivityMultipleViewHolder singleViewHolder = (ActivityMultipleViewHolder)holder;
                singleViewHolder.coverImageView.setImageURI(marketPromotion.getImgUrl() == null ? "" : marketPromotion.getImgUrl());
                singleViewHolder.activityTitleTv.setText(marketPromotion.getTitle() != null ? marketPromotion.getTitle() : "");
                // The shop tag call clears the container first, and the tag list is then appended
                // after it. A promotion with shop "A" and tags "x", "y" therefore shows A, x, y in
                // that order.
                setPromotionTag(singleViewHolder, marketPromotion.getShop() != null ? marketPromotion.getShop().getName() : null);

                if (marketPromotion.getTagList() != null && marketPromotion.getTagList().size() > 0)
                    setPromotionTag(singleViewHolder, marketPromotion.getTagList());

                singleViewHolder.rootLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMarketPromotionClickListener != null)
                            mOnMarketPromotionClickListener.onMarketPromotionClick(marketPromotion, position);
                    }
                });
            }
        }

        /**
         * The view type depends on the list size, not on position: every card uses the single
         * layout when there is exactly one promotion, and the multiple layout otherwise. The local
         * variable holds that view type.
         */
        @Override
        public int getItemViewType(int position) {
            if (activityList != null) {
                int defautlHeight = 0;
                if (activityList.size() == 1) {
                    defautlHeight = VIEW_TYPE_SINGLE;
                } else {
                    defautlHeight = VIEW_TYPE_MULTIPLE;
                }
                return defautlHeight;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return activityList == null ? 0 : activityList.size();
        }

    }

    /**
     * Clears the container first so a recycled card drops tags from an earlier bind, then adds one
     * white-text label with the shop name on a 70% dark grey background.
     */
    private void setPromotionTag(ActivitySingleViewHolder holder, String shopName) {
        holder.activityTag.removeAllViews();
        if (shopName != null) {
            TextView textView = new TextView(mContext.get());
            setTextViewStyle(textView);
            textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_white));
            textView.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_70percent_333333),
                    new float[]{DisplayUtils.dip2px(3), DisplayUtils.dip2px(3), 0, 0, 0, 0, 0, 0}));
            textView.setText(shopName);
            holder.activityTag.addView(textView);
        }
    }

    /**
     * Same body as the single-holder overload, applied to the multiple-item card's tag container.
     */
    private void setPromotionTag(ActivityMultipleViewHolder holder, String shopName) {
        holder.activityTag.removeAllViews();
        if (shopName != null) {
            TextView textView = new TextView(mContext.get());
            setTextViewStyle(textView);
            textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_white));
            textView.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_70percent_333333),
                    new float[]{DisplayUtils.dip2px(3), DisplayUtils.dip2px(3), 0, 0, 0, 0, 0, 0}));
            textView.setText(shopName);
            holder.activityTag.addView(textView);
        }
    }

    /**
     * Appends without clearing, so it relies on the shop-tag call having cleared the container
     * just before.
     */
    private void setPromotionTag(ActivityMultipleViewHolder holder, List<BLSCloudTag> tagList) {
        for (BLSCloudTag tag : tagList) {
            TextView textView = new TextView(mContext.get());
            setTextViewStyle(textView);
            if (tag.getTitleColor() != null)
                textView.setTextColor(Color.parseColor("#" + tag.getTitleColor().replace("#","")));
            if (tag.getBackgroundColor() != null)
                textView.setBackgroundColor(Color.parseColor("#" + tag.getBackgroundColor().replace("#","")));
            textView.setText(tag.getTitle() != null ? tag.getTitle() : "");
            holder.activityTag.addView(textView);
        }
    }

    /**
     * Gives every tag the same look: wrap width and full height, centered, 9dp by 4dp padding, one
     * line capped at 75dp with a trailing ellipsis, 11sp text.
     */
    private void setTextViewStyle(TextView textView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setPadding(DisplayUtils.dip2px(9), DisplayUtils.dip2px(4),
                DisplayUtils.dip2px(9), DisplayUtils.dip2px(4));
        textView.setSingleLine(true);
        textView.setMaxWidth(DisplayUtils.dip2px(75));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing unless a height listener is set, and setting one later does not trigger a
     * report. Three promotions give dip2px(182); one gives dip2px(150). The adapter is refreshed
     * after a non-empty report.
     */
    private void getTotalHeight() {
        if (mOnHeightChange != null) {
            if (activityList == null || activityList.size() <= 0) {
                mOnHeightChange.onHeightChange(DisplayUtils.dip2px(150));
            } else {
                int defautlHeight = 0;
                if (activityList.size() == 1) {
                    defautlHeight = DisplayUtils.dip2px(150);
                } else {
                    defautlHeight = DisplayUtils.dip2px(182);
                }
                totalHeight = defautlHeight;
                mOnHeightChange.onHeightChange(totalHeight);
                if (activityListAdapter != null) activityListAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setOnMarketPromotionClickListener(ActivityRecommendScrollView.OnMarketPromotionClickListener onMarketPromotionClickListener) {
        mOnMarketPromotionClickListener = onMarketPromotionClickListener;
    }

    /**
     * Register this before setData, or the height for that data is never reported.
     */
    public void setmOnHeightChange(OnHeightChangeListener mOnHeightChange) {
        this.mOnHeightChange = mOnHeightChange;
    }
}
