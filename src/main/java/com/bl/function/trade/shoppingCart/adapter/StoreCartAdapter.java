/*
 * Drives the shopping cart page as a RecyclerView adapter over a mixed list. Store carts are
 * BLSCloudCart entries, and invalid goods are an entry whose getData() is a List. One extra slot
 * always follows the list. getItemViewType turns each position into view types 0 to 3,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in.
 * onBindViewHolder also wires buttons to OnStoreCartClickListener, and the click handlers read
 * that field at click time, so a listener set after binding still gets the clicks.
 */
package com.bl.function.trade.shoppingCart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutDisabledShoppingCartItemBinding;
import com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartTailBinding;
import com.bl.cloudstore.databinding.CsLayoutStoreShoppingCartItemBinding;
import com.bl.function.trade.shoppingCart.viewHolder.CloudStoreEmptyViewHolder;
import com.bl.function.trade.shoppingCart.viewHolder.StoreCartDisabledItemViewHolder;
import com.bl.function.trade.shoppingCart.viewHolder.StoreCartEndViewHolder;
import com.bl.function.trade.shoppingCart.viewHolder.StoreCartItemViewHolder;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.StoreCartGoodsView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreCartAdapter extends RecyclerView.Adapter {

    private WeakReference<Activity> mContext;
    /**
     * Must not be null, because getItemCount and getItemViewType call size() on it.
     */
    private List<BLSBaseModel> cloudCartsGoods;
    private OnStoreCartClickListener onStoreCartClickListener;
    /**
     * This listener is passed to each goods view at bind time. Changing it later only affects rows
     * bound after the change.
     */
    private StoreCartGoodsView.OnCartGoodsItemClickListener cartGoodsItemClickListener;

    public StoreCartAdapter(Activity context) {
        this.mContext = new WeakReference<>(context);
        this.cloudCartsGoods = new ArrayList<>();
    }

    /**
     * The list is stored by reference and the whole list is redrawn. Passing null breaks
     * getItemCount.
     */
    public void setCloudCartsAndDisabledGoods(List<BLSBaseModel> cloudCartsGoods) {
        this.cloudCartsGoods = cloudCartsGoods;
        notifyDataSetChanged();
    }

    public void setOnStoreCartClickListener(OnStoreCartClickListener onStoreCartClickListener) {
        this.onStoreCartClickListener = onStoreCartClickListener;
    }

    public void setCartGoodsItemClickListener(StoreCartGoodsView.OnCartGoodsItemClickListener cartGoodsItemClickListener) {
        this.cartGoodsItemClickListener = cartGoodsItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        // The slot after the last entry is the trailing row. For example, with 3 entries
        // getItemCount is 4 and position 3 gets type 1, the tail. With no entries the count is 1
        // and position 0 gets type 0, the empty page.
        if (position == cloudCartsGoods.size()) {
            //展示结尾布局,空布局和底部布局
            if (cloudCartsGoods.size() == 0) {
                //展示空布局
                return 0;
            } else {
                //展示底部布局
                if (cloudCartsGoods.size() != 0) {
                    return 1;
                }
            }

        } else {
            // BLSCloudCart entries are checked first. Any other model is treated as the
            // invalid-goods block only when its data is a List.
            if (cloudCartsGoods.get(position) instanceof BLSCloudCart) {

                return 2;

            } else if (cloudCartsGoods.get(position).getData() instanceof List) {

                //展示失效商品
                return 3;
            }
        }

        // Entries that match neither case get -1. onCreateViewHolder has no case for -1 and
        // returns null.
        return -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each case must match a value returned by getItemViewType. The cast on each inflate fixes
        // the binding class that its view holder expects.
        switch (viewType) {

            case 0://空布局
                return new CloudStoreEmptyViewHolder((CsLayoutEmptyPageBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_empty_page, parent, false));

            case 1://购物车底部布局
                return new StoreCartEndViewHolder((CsLayoutShoppingCartTailBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_shopping_cart_tail, parent, false));

            case 2://店铺购物车
                return new StoreCartItemViewHolder((CsLayoutStoreShoppingCartItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_store_shopping_cart_item, parent, false));

            case 3://失效商品
                return new StoreCartDisabledItemViewHolder((CsLayoutDisabledShoppingCartItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_disabled_shopping_cart_item, parent, false));

            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof StoreCartItemViewHolder) {

            final CsLayoutStoreShoppingCartItemBinding binding = ((StoreCartItemViewHolder) holder).getBinding();
            // The cast matches getItemViewType, which gives type 2 only to BLSCloudCart entries.
            final BLSCloudCart cloudCart = (BLSCloudCart) cloudCartsGoods.get(position);
            binding.setShoppingCart(cloudCart);
            binding.storeCartView.initCartGoods(cloudCart);
            binding.storeCartView.setOnCartGoodsItemClickListener(cartGoodsItemClickListener);

            // The pay button background is rebuilt on each bind. It is dark with a 3dp corner
            // radius.
            binding.storePayBtn.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_light_black), DisplayUtils.dip2px(3)));

            binding.clearShopCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStoreCartClickListener != null) {
                        // The cart and shop are captured from the entry at bind time. getShop()
                        // must be non-null for the click to work.
                        onStoreCartClickListener.clearShopCartGoods(cloudCart.getCartId(), cloudCart.getShop().getShopCode());
                    }
                }
            });
            binding.shopInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStoreCartClickListener != null) {
                        onStoreCartClickListener.navigateToShopHomePage(cloudCart.getShop().getShopCode());
                    }
                }
            });

            binding.storePayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStoreCartClickListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it follows moves since the bind. It is RecyclerView.NO_POSITION if
                        // the row is being removed. The selected goods are likewise taken from the
                        // view at click time.
                        onStoreCartClickListener.confirmOrder(cloudCart, holder.getAdapterPosition(), binding.storeCartView.getGoods());
                    }

                }
            });

            // Applies the pending data-binding values right away, so the row is drawn with this
            // cart instead of the previous one.
            binding.executePendingBindings();
        } else if (holder instanceof CloudStoreEmptyViewHolder) {

            CsLayoutEmptyPageBinding binding = ((CloudStoreEmptyViewHolder) holder).getBinding();
            // The empty-page layout may be shared with other screens, so its text, image and
            // button visibility are set here on each bind.
            binding.emptyTipsTv.setText(R.string.cs_empty_store_cart_text);
            binding.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_shopping_cart);
            binding.emptyTipsBtn.setVisibility(View.VISIBLE);
            binding.emptyTipsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStoreCartClickListener != null) {
                        onStoreCartClickListener.navigateToHomePage();
                    }
                }
            });

        } else if (holder instanceof StoreCartDisabledItemViewHolder) {

            CsLayoutDisabledShoppingCartItemBinding binding = ((StoreCartDisabledItemViewHolder) holder).getBinding();

            binding.clearDeprecatedGoodsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStoreCartClickListener != null) {
                        onStoreCartClickListener.clearDeprecatedGoods();
                    }
                }
            });
            // The raw cast relies on getItemViewType having seen a List in getData() for this
            // position.
            binding.storeCartView.setDisabledCartGoods((List) cloudCartsGoods.get(position).getData());
            binding.storeCartView.setOnCartGoodsItemClickListener(cartGoodsItemClickListener);
        }

    }


    @Override
    public int getItemCount() {
        // The +1 is the trailing slot: the empty page when the list is empty, otherwise the tail.
        return cloudCartsGoods.size() + 1;
    }

    /**
     * These are callbacks for the cart rows. Every call site checks for a null listener first, so
     * leaving it unset just ignores clicks.
     */
    public interface OnStoreCartClickListener {

        void navigateToHomePage();

        void navigateToShopHomePage(String shopCode);

        void clearShopCartGoods(String cartId, String shopCode);

        void clearDeprecatedGoods();

        /**
         * Receives the cart, its current adapter position, and the goods currently held by that
         * row's goods view.
         */
        void confirmOrder(BLSCloudCart cloudCart,int position, List<BLSCloudCartGoods> checkedGoods);

    }

}
