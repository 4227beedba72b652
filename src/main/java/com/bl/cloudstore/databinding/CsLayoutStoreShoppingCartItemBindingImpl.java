/*
 * Implements the shopping-cart item binding. It maps the inflated views into fields and tracks
 * changed inputs in a dirty-bit word. On each rebind pass it turns the cart into the shop title,
 * the payable total text and the discount text with its visibility. setShoppingCart stores the
 * cart, sets a bit and requests a rebind; executeBindings then snapshots the bits and writes the
 * views when mask 0x3 is hit. Nothing inside the cart is observed, so edits to a cart already set
 * show only after it is set again or invalidateAll runs.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutStoreShoppingCartItemBindingImpl extends CsLayoutStoreShoppingCartItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 4 to 8 of the array filled by mapBindings; slots 0 to 3 hold the root
    // and the three expression-bound text views, which are not in this map.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.shop_info_ll, 4);
    sViewsWithIds.put(R.id.shop_icon_iv, 5);
    sViewsWithIds.put(R.id.clear_shop_cart_btn, 6);
    sViewsWithIds.put(R.id.store_cart_view, 7);
    sViewsWithIds.put(R.id.store_pay_btn, 8);
  }
  /**
   * Bit 0x1 marks a new cart and 0x2 a full invalidation; starting at -1 sets every bit, so the
   * first pass binds all views.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public CsLayoutStoreShoppingCartItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Nine slots cover the root, the three expression-bound views and the five id-mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CsLayoutStoreShoppingCartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.bl.widget.StoreCartGoodsView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The tags were only needed by mapBindings to locate these views and are cleared once the
        // fields hold them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.shopNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate bit, which lies inside mask 0x3, so the next pass recomputes
        // every bound value from the current cart.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1, means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so a caller setting variables generically learns this layout has
    // no such variable.
    if (BR.shoppingCart == variableId) {
      setShoppingCart((com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShoppingCart(@Nullable com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart ShoppingCart) {
    // The field is written before the bit is set, so the pass started by requestRebind reads the
    // new cart; a null cart binds the zero-amount values.
    this.mShoppingCart = ShoppingCart;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.shoppingCart);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so every change notification is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setter that runs during this pass sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String cartDiscountAmount = null;
    java.lang.String cartPayAmountContent = null;
    com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart shoppingCart = mShoppingCart;
    int cartPayAmountContentDiscountViewVISIBLEViewGONE = 0;
    java.lang.String shoppingCartShopName = null;
    com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shoppingCartShop = null;
    boolean isZeroCartDiscountAmount2 = false;
    java.lang.String shopName = null;
    java.lang.String shoppingCartShopStoreName = null;
    double shoppingCartDiscountAmount = 0.0;
    double shoppingCartPayAmount = 0.0;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null cart leaves both amounts at 0.0 and the shop at null, so the price
                // strings are still formatted, from zero.
                if (shoppingCart != null) {
                    // read shoppingCart.shop
                    shoppingCartShop = shoppingCart.getShop();
                    // read shoppingCart.payAmount
                    shoppingCartPayAmount = shoppingCart.getPayAmount();
                    // read shoppingCart.discountAmount
                    shoppingCartDiscountAmount = shoppingCart.getDiscountAmount();
                }


                // With no shop, both names stay null and the title becomes null（null）; a shop
                // named A with store name B gives A（B）.
                if (shoppingCartShop != null) {
                    // read shoppingCart.shop.name
                    shopName = shoppingCartShop.getName();
                    // read shoppingCart.shop.storeName
                    shoppingCartShopStoreName = shoppingCartShop.getStoreName();
                }
                // read CartGoodsUtils.parserPrice(shoppingCart.payAmount)
                cartPayAmountContent = com.bl.toolkit.CartGoodsUtils.parserPrice(shoppingCartPayAmount);


                // read (shoppingCart.discountAmount) == 0
                isZeroCartDiscountAmount2 = (shoppingCartDiscountAmount) == 0;
                // read CartGoodsUtils.parserPrice(shoppingCart.discountAmount)
                cartDiscountAmount = com.bl.toolkit.CartGoodsUtils.parserPrice(shoppingCartDiscountAmount);
            if((dirtyFlags & 0x3L) != 0) {
                if(isZeroCartDiscountAmount2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read shoppingCart.shop.name + "（"
                shoppingCartShopName = shopName + "（";
                // read "合计：¥ " + (cartPayAmountContent)
                cartPayAmountContent = "合计：¥ " + (cartPayAmountContent);


                // read shoppingCart.shop.name + "（" + shoppingCart.shop.storeName + "）"
                shoppingCartShopStoreName = shoppingCartShopName + shoppingCartShopStoreName + "）";
                // read (isZeroCartDiscountAmount2) ? (View.GONE) : (View.VISIBLE)
                cartPayAmountContentDiscountViewVISIBLEViewGONE = ((isZeroCartDiscountAmount2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read "已优惠：¥ " + (cartDiscountAmount)
                cartDiscountAmount = "已优惠：¥ " + (cartDiscountAmount);
        }

    // Both computation and view writes share mask 0x3, so a cart change or an invalidation
    // rewrites all four bound values together.
    if ((dirtyFlags & 0x3L) != 0) {

            // Writes the total text: the total label followed by the parsed pay amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cartPayAmountContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, cartDiscountAmount);
            // A discount of exactly 0.0 hides the discount text with GONE so it takes no space;
            // any other value, negative included, shows it.
            this.mboundView3.setVisibility(cartPayAmountContentDiscountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, shoppingCartShopStoreName);
        }
  }
}
