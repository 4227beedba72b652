/*
 * Declares the typed handle for a strip showing three shop logo images, and holds the view model
 * that feeds it. The subclass implements the abstract setter and stores the model in
 * mNewContentHintVM, which the getter returns. The static factories inflate the strip layout or
 * bind an existing view of it, always returning this type.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.widget.pageComponent.NewContentHintVM;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Strip that previews up to three followed shops with new content and the number of such shops.
 */
public abstract class CsComponentNewContentHintLayoutBinding extends ViewDataBinding {
  /**
   * The three logo images are passed in by the subclass from binding slots 1, 2 and 3, in that
   * order.
   */
  @NonNull
  public final SimpleDraweeView shopImgFirst;

  @NonNull
  public final SimpleDraweeView shopImgSecond;

  @NonNull
  public final SimpleDraweeView shopImgThird;

  /**
   * Written only by the subclass's setter; the getter returns whatever was last set, null before
   * the first call.
   */
  @Bindable
  protected NewContentHintVM mNewContentHintVM;

  /**
   * Stores the image views after the base constructor has run; the field count passed through is
   * 1, for the observed model.
   */
  protected CsComponentNewContentHintLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      SimpleDraweeView shopImgFirst,
      SimpleDraweeView shopImgSecond,
      SimpleDraweeView shopImgThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopImgFirst = shopImgFirst;
    this.shopImgSecond = shopImgSecond;
    this.shopImgThird = shopImgThird;
  }

  /**
   * Implementations are expected to register the model for change events and mark it dirty, not
   * just store it.
   */
  public abstract void setNewContentHintVM(@Nullable NewContentHintVM newContentHintVM);

  @Nullable
  public NewContentHintVM getNewContentHintVM() {
    return mNewContentHintVM;
  }

  @NonNull
  public static CsComponentNewContentHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which may be null, then uses the four-argument
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsComponentNewContentHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsComponentNewContentHintLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.cs_component_new_content_hint_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CsComponentNewContentHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsComponentNewContentHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller adds the root view.
    return (CsComponentNewContentHintLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.cs_component_new_content_hint_layout, null, false, component);
  }

  public static CsComponentNewContentHintLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsComponentNewContentHintLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsComponentNewContentHintLayoutBinding)bind(component, view, R.layout.cs_component_new_content_hint_layout);
  }
}
