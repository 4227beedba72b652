/*
 * Abstract binding for one shop-list row. It exposes the follow button and tag text view as public
 * fields and keeps the shop item and tag text as bindable values. Its static inflate and bind
 * entry points all resolve to the cs_layout_shop_list_shop_item layout. Callers get an instance
 * through these factories, then call setShopItem and setTagText. The concrete subclass records
 * which value changed and writes the views on the next binding pass.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem;

/**
 * One shop of the shop list: logo, name, its tags and a follow button.
 */
public abstract class CsLayoutShopListShopItemBinding extends ViewDataBinding {
  /**
   * Assigned once, in the constructor, from the view the subclass found.
   */
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final TextView tagView;

  /**
   * Read back by getShopItem. It is written only through the subclass setter, so the dirty flag
   * and the change notification stay in step with the stored value.
   */
  @Bindable
  protected BLSCloudShopListItem mShopItem;

  @Bindable
  protected String mTagText;

  protected CsLayoutShopListShopItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      MerchantFollowBtnRefactor followBtn,
      TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.tagView = tagView;
  }

  /**
   * Implementations store the item and schedule a rebind. Null is accepted, and then the logo
   * loader receives a null URL and the name view receives null text.
   */
  public abstract void setShopItem(@Nullable BLSCloudShopListItem shopItem);

  @Nullable
  public BLSCloudShopListItem getShopItem() {
    return mShopItem;
  }

  public abstract void setTagText(@Nullable String tagText);

  @Nullable
  public String getTagText() {
    return mTagText;
  }

  /**
   * Fills in the app-wide default DataBindingComponent and delegates to the four-argument
   * overload, which does the actual inflating.
   */
  @NonNull
  public static CsLayoutShopListShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShopListShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutShopListShopItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shop_list_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShopListShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static CsLayoutShopListShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutShopListShopItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shop_list_shop_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views.
   */
  public static CsLayoutShopListShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutShopListShopItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutShopListShopItemBinding)bind(component, view, R.layout.cs_layout_shop_list_shop_item);
  }
}
