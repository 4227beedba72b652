/*
 * Wraps another RecyclerView adapter and adds rows around its items. While the wrapped adapter is
 * null or has no items, the list shows one placeholder row. Once it has items, one extra row after
 * the last item shows either a loading indicator or an end-of-list tail. getItemCount and
 * getItemViewType decide where these rows go, and onCreateViewHolder builds them from this class's
 * layouts while passing every other view type to the wrapped adapter. The setter methods cast the
 * wrapped adapter to the concrete class chosen by EmptyType before passing data or listeners on,
 * and since no observer is registered on the wrapped adapter, the list refreshes only through the
 * notify calls made here.
 */
package com.bl.toolkit;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.function.trade.promotion.adapter.CRMCouponListAdapter;
import com.bl.function.trade.store.view.adapter.NewCommodityRecyclerAdapter;
import com.bl.function.trade.store.view.adapter.ShoppingFeedAdapter;
import com.bl.function.user.contacts.adapter.SearchGuideListAdapter;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;

import java.util.List;

public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These three values share one view-type space with the wrapped adapter's own types. The
     * wrapped adapter must not return any of them from getItemViewType, or its rows would be built
     * as placeholder, tail or loading rows.
     */
    private final int EMPTY_VIEW = 0xff00; //空视图类型
    private final int END_VIEW = 0xff02; //底部尾巴
    private final int LOADING_MORE_VIEW = 0xff03;

    /**
     * May be null; getItemCount and getItemViewType then report only the placeholder row.
     */
    private RecyclerView.Adapter mAdapter;
    private Context mContext;
    /**
     * Chooses the placeholder icon and text, and the concrete adapter class that the casts in
     * setData, setClickListener and clearAdapter expect.
     */
    private EmptyType emptyType;

    private boolean tailFlag=false;
    /**
     * Checked before tailFlag, so while loading is shown the extra row is the loading row even if
     * the tail is also enabled.
     */
    private boolean loadingMoreFlag = false;

    public enum EmptyType{
        searchGuideList,//搜索引导页的联系人列表
        couponCenterPage,//优惠券中心列表
        newCommodityFragment,//新品列表
        shopFragment,//店铺动态列表
    }

    public EmptyAdapter(RecyclerView.Adapter mAdapter, Context mContext, EmptyType emptyType) {
        this.mAdapter = mAdapter;
        this.mContext = mContext;
        this.emptyType = emptyType;
    }

    /**
     * Changes the flag without notifying, so the tail appears or disappears only on the next
     * refresh, such as from setData; notifyTail refreshes at once.
     */
    public void setTailFlag(boolean isTail){
        this.tailFlag=isTail;
    }

    public void notifyTail(boolean isTail) {
        // Skipping an unchanged value avoids a needless full rebind.
        if (tailFlag == isTail) return;
        this.tailFlag = isTail;
        notifyDataSetChanged();
    }

    //设置加载更多

    /**
     * 通知显示加载更多
     */
    public void showLoadingMore() {
        if (!loadingMoreFlag) {
            loadingMoreFlag = true;
            // The flag is set first so getItemCount already includes the new row. With 10 wrapped
            // items the count becomes 11 and the insert is reported at position 10.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 通知隐藏加载更多
     */
    public void hideLoadingMore() {
        if (loadingMoreFlag) {
            loadingMoreFlag = false;
            // Called after loadingMoreFlag is cleared, so the count without the loading row is
            // the position it was removed from.
            notifyItemRemoved(getItemCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the three reserved types are built here; every other type belongs to the wrapped
        // adapter.
        if (viewType == EMPTY_VIEW) {
            return new EmptyAdapter.EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cs_layout_empty_rv_layout, parent, false), emptyType);
        }else if (viewType == END_VIEW){
            return new EmptyAdapter.EndViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cs_layout_shopping_cart_tail,parent,false));
        }else if (viewType == LOADING_MORE_VIEW){
            return new LoadingMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.cs_layout_loading_more_tail,parent,false));
        }
        return mAdapter.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder gets its image and text in its constructor, so it needs no
        // binding and is never passed to the wrapped adapter.
        if (holder instanceof EmptyAdapter.EmptyViewHolder){
            return;
        }
        // Positions below the wrapped adapter's count map one to one, since extra rows come only
        // after its last item.
        mAdapter.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        // With no items the list still holds one row, so the placeholder is visible.
        int itemCount = 1;//设置默认为一个Empty
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            // Example: 5 wrapped items give 6 rows when loading or the tail is on, otherwise 5.
            itemCount = loadingMoreFlag ? mAdapter.getItemCount() + 1 : (tailFlag ? mAdapter.getItemCount()+1 : mAdapter.getItemCount());
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = EMPTY_VIEW;
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            // The first position past the wrapped items is the extra row, chosen with the same
            // loadingMoreFlag-over-tailFlag order as getItemCount.
            if (position == mAdapter.getItemCount()) {
                viewType = loadingMoreFlag ? LOADING_MORE_VIEW : END_VIEW;
            } else {
                viewType = mAdapter.getItemViewType(position);
            }
        }
        return viewType;
    }

    /**
     * Delegates with a null keyword.
     */
    public void setData(List lists){
        setData(lists,null);
    }

    public void setData(List lists,String keyword){
        // mAdapter must be the class matching emptyType or the cast throws ClassCastException. For
        // the other two types no data is passed on, but the list is still refreshed.
        switch (emptyType){
            case searchGuideList:
                ((SearchGuideListAdapter) mAdapter).setContactList(lists,keyword);
                break;
            case couponCenterPage:
                ((CRMCouponListAdapter) mAdapter).setCoupons(lists);
                break;
        }
        notifyDataSetChanged();
    }
    /**
     * Only newCommodityFragment and shopFragment pass data on here; other types only refresh.
     */
    public void setData(List lists,String keyword,String storeId){
        switch (emptyType){
            case newCommodityFragment:
                ((NewCommodityRecyclerAdapter) mAdapter).setBlsBaseModels(lists,keyword,storeId);
                break;
            case shopFragment:
                ((ShoppingFeedAdapter) mAdapter).setBlsBaseModels(lists,keyword,storeId);
                break;
        }
        notifyDataSetChanged();
    }
    /**
     * A listener of the wrong interface for the current emptyType is ignored without error, and
     * newCommodityFragment and shopFragment take no listener through this method.
     */
    public void setClickListener(Object clickListener){
        switch (emptyType){
            case searchGuideList:
                if (clickListener instanceof SearchGuideListAdapter.ContactItemListener)((SearchGuideListAdapter) mAdapter).setContactItemListener((SearchGuideListAdapter.ContactItemListener) clickListener);
                break;
            case couponCenterPage:
                if (clickListener instanceof CRMCouponListAdapter.ClickCouponListener)((CRMCouponListAdapter) mAdapter).setClickCouponListener((CRMCouponListAdapter.ClickCouponListener) clickListener);
                break;
        }
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener){
        // Chooses by the wrapped adapter's actual class rather than by emptyType, so an adapter of
        // any other class leaves the listener unset.
        if (mAdapter instanceof NewCommodityRecyclerAdapter){
            ((NewCommodityRecyclerAdapter) mAdapter).setOnFollowBtnClickListener(onFollowBtnClickListener);
        }else if (mAdapter instanceof ShoppingFeedAdapter){
            ((ShoppingFeedAdapter)mAdapter).setOnFollowBtnClickListener(onFollowBtnClickListener);
        }
    }

    /**
     * couponCenterPage falls to default and clears nothing.
     */
    public void clearAdapter(){
        switch (emptyType){
            case searchGuideList:
                ((SearchGuideListAdapter) mAdapter).clearVM();
                break;
            case newCommodityFragment:
                ((NewCommodityRecyclerAdapter) mAdapter).clearVM();
                break;
            case shopFragment:
                ((ShoppingFeedAdapter)mAdapter).clearVM();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up empty_image_iv and empty_tips_tv in the inflated layout and fills them once, at
     * creation, according to emptyType.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view, EmptyType emptyType) {
            super(view);
            ImageView imageView = view.findViewById(R.id.empty_image_iv);
            switch (emptyType){
                case searchGuideList:
                    imageView.setImageResource(R.drawable.cs_icon_empty_contact);
                    TextView textView = view.findViewById(R.id.empty_tips_tv);
                    // This case sets literal text, while the other cases use string resources.
                    textView.setText("抱歉，暂无搜索内容");
                    break;
                case couponCenterPage:
                    imageView.setImageResource(R.drawable.cs_icon_empty_coupon);
                    textView = view.findViewById(R.id.empty_tips_tv);
                    textView.setText(R.string.cs_empty_coupon_center_text);
                    break;
                case newCommodityFragment:
                    imageView.setImageResource(R.drawable.cs_homepage_empty_icon);
                    textView = view.findViewById(R.id.empty_tips_tv);
                    textView.setText(R.string.cs_empty_new_commodity_text);
                    break;
                case shopFragment:
                    imageView.setImageResource(R.drawable.cs_homepage_empty_icon);
                    textView = view.findViewById(R.id.empty_tips_tv);
                    textView.setText(R.string.cs_empty_shop_dynamic_text);
                    break;
            }
        }
    }

    class EndViewHolder extends RecyclerView.ViewHolder {
        public EndViewHolder(View view) {
            super(view);
            // The tail container's background is set to a fixed light color in code, whatever the
            // layout gives it.
            View tailContainer = view.findViewById(R.id.tail_container);
            tailContainer.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
    }

    /**
     * Holds the loading-more layout, with no view lookups of its own.
     */
    class LoadingMoreHolder extends RecyclerView.ViewHolder {
        public LoadingMoreHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
