/*
 * Builds a vertical list of cart rows for one shop from data-binding layouts. It shows either the
 * shop's goods groups, each optionally headed by a promotion row, or a list of disabled goods with
 * their follow and delete buttons hidden. initCartGoods or setDisabledCartGoods stores the data
 * and calls refreshView, which drops every earlier child view and binding and rebuilds them,
 * keeping each goods binding in goodsItemBindingList. getGoods and each row's edit button read
 * that shared list. Quantity edits are held between 0 and 99 by a text watcher and the plus and
 * minus buttons, and promotion, product, delete and update actions go to an optional
 * OnCartGoodsItemClickListener.
 */
package com.bl.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutStoreCartGoodsItemBinding;
import com.bl.cloudstore.databinding.CsLayoutStoreCartPromotionItemBinding;
import com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudDisabledCartGoods;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品
 */
public class StoreCartGoodsView extends LinearLayout implements MerchantFollowBtnRefactor.OnFollowBtnClickListener {
    /**
     * Set only by initCartGoods; normal rows build their view model from it, and the delete and
     * update callbacks read its shop code.
     */
    private BLSCloudShop shop;
    private String cartId;

    /**
     * One binding per goods row, in display order, rebuilt on every refreshView; promotion rows
     * and dividers are not kept here.
     */
    private List<CsLayoutStoreCartGoodsItemBinding> goodsItemBindingList;
    private List<BLSCloudCartGoodsGroup> cloudCartGoodsGroups;//商家优惠+优惠商品组合
    private List<BLSCloudDisabledCartGoods> disabledCartGoods;//失效商品

    // 填充数据时是否是已失效
    private boolean isDisabled;
    /**
     * May stay null; every call site checks it before forwarding.
     */
    private OnCartGoodsItemClickListener onCartGoodsItemClickListener;

    // 初始化购物车对象
    public void initCartGoods(BLSCloudCart shoppingCart) {
        // The group list must be non-null, because refreshView iterates it without a null check
        // when not in disabled mode.
        this.cloudCartGoodsGroups = shoppingCart.getGoodsGroupList();
        this.shop = shoppingCart.getShop();
        this.cartId = shoppingCart.getCartId();
        refreshView();
    }

    public void setDisabledCartGoods(List<BLSCloudDisabledCartGoods> disabledCartGoods) {
        // The flag is set before the rebuild so refreshView takes the disabled branch and each
        // row's binding receives it through initGoodsItemBinding.
        this.isDisabled = true;
        this.disabledCartGoods = disabledCartGoods;
        refreshView();
    }

    /**
     * Callbacks implemented by the host; this view changes no cart data itself and only passes on
     * the goods, shop code and cart id.
     */
    public interface OnCartGoodsItemClickListener {
        void clickPromotion(String promotionId);

        void clickCartGoods(BLSCloudCartGoods cloudCartGoods);

        /**
         * Callers in this class pass the shop's shop code as the second argument.
         */
        void deleteCartGoods(BLSCloudCartGoods cloudCartGoods, String shopId, String cartId);

        /**
         * quantityNum is the count in the row's edit box, with 0 sent as 1.
         */
        void updateCartGoods(String shopCode, String cartId, BLSCloudCartGoods cloudCartGoods, int quantityNum);

        /**
         * Called when a typed quantity above 99 is cut back to 99.
         */
        void showToast();
    }

    public void setOnCartGoodsItemClickListener(OnCartGoodsItemClickListener onCartGoodsItemClickListener) {
        this.onCartGoodsItemClickListener = onCartGoodsItemClickListener;
    }

    public StoreCartGoodsView(Context context) {
        this(context, null);
    }

    public StoreCartGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here; creating the binding list now means refreshView and
     * getGoods never meet a null list.
     */
    public StoreCartGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        isDisabled = false;
        goodsItemBindingList = new ArrayList<>();
    }

    // 获取所有商品
    public List<BLSCloudCartGoods> getGoods() {
        // Reads the goods from each row's view model in display order, so in disabled mode this
        // returns the disabled goods and after a rebuild it returns the newest rows.
        List<BLSCloudCartGoods> cloudCartGoodsList = new ArrayList<>();
        if (goodsItemBindingList != null) {
            for (CsLayoutStoreCartGoodsItemBinding binding : goodsItemBindingList) {
                cloudCartGoodsList.add(binding.getGoodsVM().getCartGoods());
            }
        }
        return cloudCartGoodsList;
    }

    //  刷新view
    private void refreshView() {
        // Clearing both together keeps the binding list in step with the child views; without it,
        // rows from an earlier call would stay on screen and the edit handler would also walk
        // their stale bindings.
        goodsItemBindingList.clear();
        removeAllViews();

        if (!isDisabled) {
            // Each group adds an optional promotion header, then one goods row plus a divider per
            // item; groups with a null or empty goods list add no rows.
            for (BLSCloudCartGoodsGroup cartGoodsGroup : cloudCartGoodsGroups) {
                //  商家优惠
                if (cartGoodsGroup.getGroupType() == 1) {
                    // Inflated with no parent and attached with plain addView, so the row gets the
                    // vertical LinearLayout's default params (match parent width, wrap content
                    // height) instead of any root layout params from the XML.
                    CsLayoutStoreCartPromotionItemBinding promotionItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_store_cart_promotion_item, null, false);
                    // Captured as final for the click listener, which reads its promotion id, so a
                    // group of type 1 must carry a non-null promotion.
                    final BLSCloudPromotion promotion = cartGoodsGroup.getPromotion();
                    promotionItemBinding.setPromotion(promotion);
                    promotionItemBinding.setPromotionDesc(cartGoodsGroup.getPromotionDesc());

                    addView(promotionItemBinding.getRoot());
                    promotionItemBinding.shoppingCartPromotionLl.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCartGoodsItemClickListener != null) {
                                onCartGoodsItemClickListener.clickPromotion(promotion.getPromotionId());
                            }
                        }
                    });
                }
                //如果商品组不为空
                if (cartGoodsGroup.getGoodsList() != null && !cartGoodsGroup.getGoodsList().isEmpty()) {
                    for (int j = 0; j < cartGoodsGroup.getGoodsList().size(); j++) {
                        final CsLayoutStoreCartGoodsItemBinding goodsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_store_cart_goods_item, null, false);
                        final BLSCloudCartGoods cloudCartGoods = cartGoodsGroup.getGoodsList().get(j);
                        String goodsProductId = cloudCartGoods.getGoods().getProductId();
                        // Every row gets its own view model built with this shop; queryCartGoods
                        // runs only after the goods and the binding variable are set.
                        StoreCartGoodsVM storeCartGoodsVM = new StoreCartGoodsVM(shop);
                        storeCartGoodsVM.setCartGoods(cloudCartGoods);
                        goodsItemBinding.setGoodsVM(storeCartGoodsVM);
                        storeCartGoodsVM.queryCartGoods();

                        goodsItemBinding.followButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.ShoppingCart);
                        // Lets endClickingUI close this row's swipe menu once a follow click
                        // finishes.
                        goodsItemBinding.followButton.setOnFollowBtnClickListener(this);
                        // The follow view model is fetched from FollowVMManager by the goods'
                        // product id.
                        goodsItemBinding.followButton.setFollowVM(FollowVMManager.getInstance().getCommodityFollowVMV2(goodsProductId));
                        // Runs before the binding is added to goodsItemBindingList, which is fine
                        // because the edit handler reads the list only when clicked, after the
                        // whole rebuild.
                        initGoodsItemBinding(goodsItemBinding, cloudCartGoods);

                        addView(goodsItemBinding.getRoot());
                        goodsItemBindingList.add(goodsItemBinding);
                        View goodsDividerView = new View(getContext());
                        goodsDividerView.setBackgroundColor(getResources().getColor(R.color.cs_divider_color));
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(0.5f));
                        // Inner dividers are inset 15dp on both sides and the group's last divider
                        // spans the full width; for a group of 3 goods, items 0 and 1 get inset
                        // dividers and item 2 a full-width one.
                        if (j != cartGoodsGroup.getGoodsList().size() - 1) {
                            dividerParams.rightMargin = DisplayUtils.dip2px(15f);
                            dividerParams.leftMargin = DisplayUtils.dip2px(15f);
                        }
                        goodsDividerView.setLayoutParams(dividerParams);
                        addView(goodsDividerView);
                    }
                }
            }

        } else if (isDisabled) {
            // A null or empty list leaves the view empty, since the old children were already
            // removed above.
            if (disabledCartGoods == null || disabledCartGoods.isEmpty()) return;
            for (int i = 0; i < disabledCartGoods.size(); i++) {
                BLSCloudDisabledCartGoods cloudDownCartGoods = disabledCartGoods.get(i);
                final CsLayoutStoreCartGoodsItemBinding goodsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_store_cart_goods_item, null, false);
                // Disabled rows take the shop carried by each disabled entry, not the shop field.
                StoreCartGoodsVM storeCartGoodsVM = new StoreCartGoodsVM(cloudDownCartGoods.getShop());
                final BLSCloudCartGoods cloudCartGoods = cloudDownCartGoods.getCartGoods();
                storeCartGoodsVM.setCartGoods(cloudCartGoods);
                goodsItemBinding.setGoodsVM(storeCartGoodsVM);
                storeCartGoodsVM.queryCartGoods();

                // Hiding both buttons means a disabled row offers neither follow nor the delete
                // button.
                goodsItemBinding.followButton.setVisibility(View.GONE);
                goodsItemBinding.deleteButton.setVisibility(View.GONE);
                initGoodsItemBinding(goodsItemBinding, cloudCartGoods);

                addView(goodsItemBinding.getRoot());
                goodsItemBindingList.add(goodsItemBinding);
                View goodsDividerView = new View(getContext());
                goodsDividerView.setBackgroundColor(getResources().getColor(R.color.cs_divider_color));
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(0.5f));
                if (i != disabledCartGoods.size() - 1) {
                    dividerParams.rightMargin = DisplayUtils.dip2px(15f);
                    dividerParams.leftMargin = DisplayUtils.dip2px(15f);
                }
                goodsDividerView.setLayoutParams(dividerParams);
                addView(goodsDividerView);
            }

        }

    }

    /**
     * Wires one row's edit, quantity and confirm handlers; the handlers close over this row's
     * binding and goods, and the edit handler reads the shared binding list at click time.
     */
    private void initGoodsItemBinding(final CsLayoutStoreCartGoodsItemBinding goodsItemBinding, final BLSCloudCartGoods cloudCartGoods) {
        // The layout receives the disabled flag and this view as its handler variable.
        goodsItemBinding.setIsDisabled(isDisabled);
        goodsItemBinding.setHandler(this);

        // 左滑编辑按钮UI处理
        goodsItemBinding.editIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前item进入编辑状态，其他item恢复原状
                for (CsLayoutStoreCartGoodsItemBinding cb : goodsItemBindingList) {
                    // The tapped row turns off swiping, hides its complete area and shows its edit
                    // area; every other row turns swiping back on and leaves edit mode, so only
                    // one row edits at a time.
                    if (cb.equals(goodsItemBinding)) {
                        cb.swipeMenuLayout.setSwipeEnable(false);
                        cb.storeGoodsCompleteRl.setVisibility(INVISIBLE);
                        cb.storeGoodsEditRl.setVisibility(VISIBLE);

                        // Copying the shown amount into the edit box fires the text watcher below,
                        // which sets the plus and minus icons for that value.
                        cb.editingCountTv.setText(goodsItemBinding.cartGoodsAmountTv.getText());
                    } else {
                        cb.swipeMenuLayout.setSwipeEnable(true);
                        if (cb.storeGoodsCompleteRl.getVisibility() == INVISIBLE) {
                            cb.storeGoodsCompleteRl.setVisibility(VISIBLE);
                        }
                        if (cb.storeGoodsEditRl.getVisibility() == VISIBLE) {
                            cb.storeGoodsEditRl.setVisibility(GONE);
                        }
                    }
                }
            }
        });

        // 编辑框改变事件
        goodsItemBinding.editingCountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty-string test is needed because isDigitsOnly returns true for an empty
                // string; the watcher is removed around replace so the change does not re-enter
                // afterTextChanged.
                if (s.toString().equals("") || !TextUtils.isDigitsOnly(s.toString())) {
                    goodsItemBinding.editingCountTv.removeTextChangedListener(this);
                    s.replace(0, s.length(), "");
                    goodsItemBinding.editingCountTv.addTextChangedListener(this);
                    goodsItemBinding.minusBtn.setImageResource(R.drawable.cs_icon_minus_disabled);

                } else {
                    if (TextUtils.isDigitsOnly(s.toString())) {
                        // A leading "00" collapses the whole text to "0", so "007" becomes "0",
                        // while "05" falls through and parses as 5; the early return skips the
                        // icon rules.
                        if (s.toString().startsWith("00")) {
                            goodsItemBinding.editingCountTv.removeTextChangedListener(this);
                            s.replace(0, s.length(), "0");
                            goodsItemBinding.editingCountTv.addTextChangedListener(this);
                            goodsItemBinding.minusBtn.setImageResource(R.drawable.cs_icon_minus_disabled);
                            return;
                        }
                        int quantityNum = Integer.valueOf(s.toString());
                        // Icons follow the value: 1 disables minus, 2 to 98 enables both, 99
                        // disables plus, above 99 is cut back; 0 matches no branch and leaves the
                        // icons unchanged.
                        if (quantityNum == 1) {
                            goodsItemBinding.minusBtn.setImageResource(R.drawable.cs_icon_minus_disabled);
                        } else if (quantityNum >= 2 && quantityNum < 99) {
                            goodsItemBinding.addBtn.setImageResource(R.drawable.cs_icon_plus_enabled);
                            goodsItemBinding.minusBtn.setImageResource(R.drawable.cs_icon_minus_enabled);
                        } else if (quantityNum == 99) {
                            goodsItemBinding.editingCountTv.removeTextChangedListener(this);
                            goodsItemBinding.addBtn.setImageResource(R.drawable.cs_icon_plus_disabled);
                            goodsItemBinding.editingCountTv.addTextChangedListener(this);
                        } else if (quantityNum > 99) {
                            goodsItemBinding.editingCountTv.removeTextChangedListener(this);
                            // Typing "150" is replaced with "99" while the watcher is detached,
                            // then the toast callback fires and plus is disabled.
                            s.replace(0, s.length(), "99");
                            if (onCartGoodsItemClickListener != null) {
                                onCartGoodsItemClickListener.showToast();
                            }
                            goodsItemBinding.addBtn.setImageResource(R.drawable.cs_icon_plus_disabled);
                            goodsItemBinding.editingCountTv.addTextChangedListener(this);
                        }
                    }
                }
            }
        });

        goodsItemBinding.addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and the keyboard hidden before the count is read, so the step
                // starts from the text as it stands.
                goodsItemBinding.editingCountTv.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getContext() instanceof Activity) {
                    imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
                }

                // Stops at 99; the new text runs through the watcher, which updates the icons.
                updateEditingCount(true, goodsItemBinding);
            }
        });

        goodsItemBinding.minusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsItemBinding.editingCountTv.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getContext() instanceof Activity) {
                    imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
                }

                // At 0 or 1 the minus button asks the listener to delete the goods;
                // updateEditingCount then leaves the text as is because the count is at most 1, so
                // a count of 1 triggers the delete callback and still shows "1".
                int quantityNum = getEditingCount(goodsItemBinding);
                if ((quantityNum == 1 || quantityNum == 0) && onCartGoodsItemClickListener != null) {
                    onCartGoodsItemClickListener.deleteCartGoods(goodsItemBinding.getGoodsVM().getCartGoods(), shop.getShopCode(), cartId);
                }
                updateEditingCount(false, goodsItemBinding);
            }
        });

        goodsItemBinding.cartGoodsCompleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartGoodsItemClickListener != null) {
                    List<String> selectedSalesAttributeIds = new ArrayList<>();
                    for (BLSDynamicAttributes bulSalesAttribute : cloudCartGoods.getDynamicAttributes()) {
                        selectedSalesAttributeIds.add(bulSalesAttribute.getAttributeId());
                    }
                    // The goods come from the row's view model, and an empty or unparsable box
                    // (count 0) is sent as quantity 1.
                    onCartGoodsItemClickListener.updateCartGoods(shop.getShopCode(), cartId, goodsItemBinding.getGoodsVM().getCartGoods(), getEditingCount(goodsItemBinding) == 0 ? 1 : getEditingCount(goodsItemBinding));
                }
            }
        });

    }

    //更改编辑框数量
    private void updateEditingCount(boolean increase, CsLayoutStoreCartGoodsItemBinding bb) {
        // Keeps the count in 1 to 99 on button presses: plus at 99 and minus at 1 or 0 return
        // without a change; any setText runs through the text watcher.
        int editingCount = getEditingCount(bb);
        if (increase) {
            if (editingCount >= 99) return;
            bb.editingCountTv.setText(String.valueOf(editingCount + 1));
        } else {
            if (editingCount <= 1) return;
            bb.editingCountTv.setText(String.valueOf(editingCount - 1));
        }
    }

    // 从显示数量中获取编辑数量
    public int getEditingCount(CsLayoutStoreCartGoodsItemBinding bb) {
        // Empty text passes isDigitsOnly, but parseInt("") throws and is caught, so empty text
        // gives 0; digit strings beyond the int range also give 0.
        if (bb.editingCountTv != null && TextUtils.isDigitsOnly(bb.editingCountTv.getText().toString().trim())) {
            try {
                return Integer.parseInt(bb.editingCountTv.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    //  删除购物车
    public void deleteCartGoods(View view, BLSCloudCartGoods cartGoods) {
        // Uses the shop code and cart id stored by initCartGoods.
        if (onCartGoodsItemClickListener != null) {
            onCartGoodsItemClickListener.deleteCartGoods(cartGoods, shop.getShopCode(), cartId);
        }
    }

    //  跳转到商品页面
    public void clickCartGoods(View view, BLSCloudCartGoods cartGoods) {
        if (onCartGoodsItemClickListener != null) {
            onCartGoodsItemClickListener.clickCartGoods(cartGoods);
        }
    }

    /**
     * Binding adapter for the showStockStatus attribute: unavailable goods show an off-shelf
     * message, and for available goods status "3" shows out of stock, "1" low stock and "2" ask
     * the staff; any other status leaves the text unchanged, and the status must be non-null.
     */
    @BindingAdapter("showStockStatus")
    public static void showStockStatus(TextView view, BLSCloudCartGoods cartGoods) {
        if (cartGoods.isAvailable()) {
            String stockStatus = cartGoods.getStockStatus();
            if (stockStatus.equals("3")) {
                view.setText("商品无货");
            } else if (stockStatus.equals("1")) {
                view.setText("商品库存紧张");
            } else if (stockStatus.equals("2")) {
                view.setText("请咨询店员");
            }
        } else {
            view.setText("商品已下架");
        }
    }

    /**
     * No UI change is needed when a follow click starts.
     */
    @Override
    public void startClickingUI(MerchantFollowBtnRefactor btnScrollToRight) {

    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor btnScrollToRight) {
        // findViewById searches the button's parent and its descendants, so the swipe menu must be
        // that parent or sit inside it; closing it hides the menu the follow button was revealed
        // in.
        if (btnScrollToRight != null && btnScrollToRight.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) btnScrollToRight.getParent();
            SwipeMenuLayout swipeMenuLayout = viewGroup.findViewById(R.id.swipe_menu_layout);
            swipeMenuLayout.smoothClose();
        }
    }
}
