/*
 * Binds the views of the set-password page layout to one UserLoginRefactorVM view model. The
 * public final fields hold the views found when the layout is inflated or bound. The static
 * inflate and bind methods are how callers get an instance, and each overload without a component
 * passes DataBindingUtil's default component to the overload that takes one. The model sits in a
 * protected field that the getter reads. Storing it is abstract, so the concrete subclass can
 * start observing the model and schedule a rebind.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.user.base.vm.UserLoginRefactorVM;
import com.bl.widget.commonWidget.CommonBlackButton;

/**
 * Every view field is final and set once in the constructor, so a reference read from a binding
 * stays valid for that binding's whole life.
 */
public abstract class CsActivitySetPasswordPageBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included common header layout, not a plain view, so it carries its
   * own views and its own pending bindings.
   */
  @NonNull
  public final CsLayoutCommonHeaderBinding backHeader;

  @NonNull
  public final ImageView btnClearCode;

  @NonNull
  public final ImageView btnClearPassword;

  @NonNull
  public final ImageView btnClearPhone;

  @NonNull
  public final ImageView btnVisiblePassword;

  @NonNull
  public final View codeDivider;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final LinearLayout llLoginByPhone;

  @NonNull
  public final LinearLayout llLoginByVerificationCode;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final CommonBlackButton sureBtn;

  @NonNull
  public final TextView tvLoginCodeTips;

  @NonNull
  public final TextView tvLoginPasswordRule;

  @NonNull
  public final TextView tvLoginPasswordTips;

  @NonNull
  public final TextView tvLoginPhoneTips;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * The model the subclass reads when it evaluates binding expressions. The constructor does not
   * set it, so it stays null, and the getter returns null, until a setter call stores one.
   */
  @Bindable
  protected UserLoginRefactorVM mUserLoginRefactorVM;

  /**
   * The view arguments must arrive in exactly this order. _localFieldCount tells the superclass
   * how many observed objects this binding tracks.
   */
  protected CsActivitySetPasswordPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CsLayoutCommonHeaderBinding backHeader, ImageView btnClearCode,
      ImageView btnClearPassword, ImageView btnClearPhone, ImageView btnVisiblePassword,
      View codeDivider, EditText etLoginCode, EditText etLoginPassword, EditText etLoginPhone,
      LinearLayout llLoginByPhone, LinearLayout llLoginByVerificationCode, View passwordDivider,
      View phoneDivider, CommonBlackButton sureBtn, TextView tvLoginCodeTips,
      TextView tvLoginPasswordRule, TextView tvLoginPasswordTips, TextView tvLoginPhoneTips,
      TextView tvVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backHeader = backHeader;
    // Marks the header binding as contained in this one, so the binding machinery treats it as a
    // child of this page.
    setContainedBinding(this.backHeader);
    this.btnClearCode = btnClearCode;
    this.btnClearPassword = btnClearPassword;
    this.btnClearPhone = btnClearPhone;
    this.btnVisiblePassword = btnVisiblePassword;
    this.codeDivider = codeDivider;
    this.etLoginCode = etLoginCode;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.llLoginByPhone = llLoginByPhone;
    this.llLoginByVerificationCode = llLoginByVerificationCode;
    this.passwordDivider = passwordDivider;
    this.phoneDivider = phoneDivider;
    this.sureBtn = sureBtn;
    this.tvLoginCodeTips = tvLoginCodeTips;
    this.tvLoginPasswordRule = tvLoginPasswordRule;
    this.tvLoginPasswordTips = tvLoginPasswordTips;
    this.tvLoginPhoneTips = tvLoginPhoneTips;
    this.tvVerificationCode = tvVerificationCode;
  }

  /**
   * Abstract because the implementation must also register the new model for change notifications
   * and mark dependent views dirty. Null is accepted.
   */
  public abstract void setUserLoginRefactorVM(@Nullable UserLoginRefactorVM userLoginRefactorVM);

  @Nullable
  public UserLoginRefactorVM getUserLoginRefactorVM() {
    return mUserLoginRefactorVM;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CsActivitySetPasswordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivitySetPasswordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsActivitySetPasswordPageBinding>inflate(inflater, R.layout.cs_activity_set_password_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static CsActivitySetPasswordPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivitySetPasswordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsActivitySetPasswordPageBinding>inflate(inflater, R.layout.cs_activity_set_password_page, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CsActivitySetPasswordPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivitySetPasswordPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CsActivitySetPasswordPageBinding)bind(component, view, R.layout.cs_activity_set_password_page);
  }
}
