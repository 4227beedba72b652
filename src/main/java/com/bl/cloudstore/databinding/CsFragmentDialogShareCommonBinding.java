/*
 * Holds final references to the share dialog's fifteen views and exposes static inflate and bind
 * overloads that all resolve to the cs_fragment_dialog_share_common layout. A subclass hands over
 * the found views through the protected constructor in a fixed order, and each one is stored once,
 * so callers read them as plain fields with no findViewById. The type declares no binding
 * variables, so its only job is view lookup.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Commodity share poster dialog: the poster (brand strip, goods picture, name, price, address and mini
 * program code) above the share actions and a close button, with a loading cover.
 */
public abstract class CsFragmentDialogShareCommonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView loadingAnim;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * svCode, svDes and svGoods are Fresco SimpleDraweeView image slots, not plain ImageViews.
   */
  @NonNull
  public final SimpleDraweeView svCode;

  @NonNull
  public final SimpleDraweeView svDes;

  @NonNull
  public final SimpleDraweeView svGoods;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvWX;

  @NonNull
  public final TextView tvWXCircle;

  /**
   * The parameter order is the contract with the subclass. Swapping two arguments of the same
   * type, for example tvWX and tvWXCircle, would still compile but would wire the wrong views.
   */
  protected CsFragmentDialogShareCommonBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ConstraintLayout clContent,
      ImageButton ibClose,
      ImageView loadingAnim,
      FrameLayout loadingLayout,
      SimpleDraweeView svCode,
      SimpleDraweeView svDes,
      SimpleDraweeView svGoods,
      TextView tvAddr,
      TextView tvBrandName,
      TextView tvCopyLink,
      TextView tvGoodsName,
      TextView tvPrice,
      TextView tvSaveImage,
      TextView tvWX,
      TextView tvWXCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ibClose = ibClose;
    this.loadingAnim = loadingAnim;
    this.loadingLayout = loadingLayout;
    this.svCode = svCode;
    this.svDes = svDes;
    this.svGoods = svGoods;
    this.tvAddr = tvAddr;
    this.tvBrandName = tvBrandName;
    this.tvCopyLink = tvCopyLink;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvSaveImage = tvSaveImage;
    this.tvWX = tvWX;
    this.tvWXCircle = tvWXCircle;
  }

  @NonNull
  public static CsFragmentDialogShareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentDialogShareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view
    // itself.
    return (CsFragmentDialogShareCommonBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_dialog_share_common, root, attachToRoot, component);
  }

  @NonNull
  public static CsFragmentDialogShareCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentDialogShareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach: the view has no parent layout params until it is added somewhere.
    return (CsFragmentDialogShareCommonBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_dialog_share_common, null, false, component);
  }

  public static CsFragmentDialogShareCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentDialogShareCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated from this layout; the layout id picks which binding
    // the runtime builds.
    return (CsFragmentDialogShareCommonBinding)bind(component, view, R.layout.cs_fragment_dialog_share_common);
  }
}
