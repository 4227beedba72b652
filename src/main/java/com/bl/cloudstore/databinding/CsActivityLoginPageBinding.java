/*
 * Declares the typed binding for the cs_activity_login_page layout: one final field per exposed
 * view, a nested binding for the included header, and the bindable UserLoginRefactorVM. All static
 * inflate and bind factories route through DataBindingUtil with that layout id and cast the result
 * to this type. Callers therefore receive the concrete subclass, which implements setUserLoginVm
 * and performs the actual binding. Fields are assigned once in the constructor, and the view model
 * is read back through getUserLoginVm.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsActivityLoginPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClearCode;

  @NonNull
  public final ImageView btnClearImagecode;

  @NonNull
  public final ImageView btnClearPassword;

  @NonNull
  public final ImageView btnClearPhone;

  @NonNull
  public final ImageView btnVisibleInput;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginImagecode;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  /**
   * Holds the binding of the included common header layout rather than a plain view; its bindings
   * are invalidated and executed together with this binding's passes.
   */
  @NonNull
  public final CsLayoutCommonHeaderBinding headerLayout;

  @NonNull
  public final SimpleDraweeView imageCode;

  @NonNull
  public final RelativeLayout layoutLoginByCodeItem;

  @NonNull
  public final LinearLayout layoutLoginByImagecodeItem;

  @NonNull
  public final RelativeLayout layoutLoginByPasswordItem;

  @NonNull
  public final LinearLayout llLoginByPassword;

  @NonNull
  public final CommonBlackButton loginBtn;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginImagecodeTips;

  @NonNull
  public final TextView tvLoginInputTips;

  @NonNull
  public final TextView tvLoginPhoneTips;

  @NonNull
  public final TextView tvLoginSecretTxt;

  @NonNull
  public final TextView tvLoginUserTxt;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final View viewImagecode;

  @NonNull
  public final View viewInput;

  @NonNull
  public final View viewPhone;

  /**
   * Current view model. Only the subclass setter assigns it, and it stays null until
   * setUserLoginVm is called; getUserLoginVm and the inverse text listeners both tolerate null.
   */
  @Bindable
  protected UserLoginRefactorVM mUserLoginVm;

  /**
   * Receives views already located in the inflated hierarchy. _localFieldCount is the number of
   * observable slots this binding tracks; the concrete subclass passes two, one for the header and
   * one for the view model.
   */
  protected CsActivityLoginPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClearCode, ImageView btnClearImagecode,
      ImageView btnClearPassword, ImageView btnClearPhone, ImageView btnVisibleInput,
      EditText etLoginCode, EditText etLoginImagecode, EditText etLoginPassword,
      EditText etLoginPhone, CsLayoutCommonHeaderBinding headerLayout, SimpleDraweeView imageCode,
      RelativeLayout layoutLoginByCodeItem, LinearLayout layoutLoginByImagecodeItem,
      RelativeLayout layoutLoginByPasswordItem, LinearLayout llLoginByPassword,
      CommonBlackButton loginBtn, TextView tvForgetPassword, TextView tvLoginImagecodeTips,
      TextView tvLoginInputTips, TextView tvLoginPhoneTips, TextView tvLoginSecretTxt,
      TextView tvLoginUserTxt, TextView tvVerificationCode, View viewImagecode, View viewInput,
      View viewPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearCode = btnClearCode;
    this.btnClearImagecode = btnClearImagecode;
    this.btnClearPassword = btnClearPassword;
    this.btnClearPhone = btnClearPhone;
    this.btnVisibleInput = btnVisibleInput;
    this.etLoginCode = etLoginCode;
    this.etLoginImagecode = etLoginImagecode;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.headerLayout = headerLayout;
    // Registers the included header as a contained binding of this one, so both are handled as a
    // single binding tree.
    setContainedBinding(this.headerLayout);
    this.imageCode = imageCode;
    this.layoutLoginByCodeItem = layoutLoginByCodeItem;
    this.layoutLoginByImagecodeItem = layoutLoginByImagecodeItem;
    this.layoutLoginByPasswordItem = layoutLoginByPasswordItem;
    this.llLoginByPassword = llLoginByPassword;
    this.loginBtn = loginBtn;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginImagecodeTips = tvLoginImagecodeTips;
    this.tvLoginInputTips = tvLoginInputTips;
    this.tvLoginPhoneTips = tvLoginPhoneTips;
    this.tvLoginSecretTxt = tvLoginSecretTxt;
    this.tvLoginUserTxt = tvLoginUserTxt;
    this.tvVerificationCode = tvVerificationCode;
    this.viewImagecode = viewImagecode;
    this.viewInput = viewInput;
    this.viewPhone = viewPhone;
  }

  /**
   * Implemented by the concrete subclass, which also moves the property-change registration to the
   * new model and schedules a rebind. Passing null leaves every bound text empty and every
   * dependent view INVISIBLE on the next pass.
   */
  public abstract void setUserLoginVm(@Nullable UserLoginRefactorVM userLoginVm);

  @Nullable
  public UserLoginRefactorVM getUserLoginVm() {
    return mUserLoginVm;
  }

  @NonNull
  public static CsActivityLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. As with LayoutInflater.inflate, root only supplies
    // layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because cs_activity_login_page is the layout whose binding class extends this
    // one.
    return (CsActivityLoginPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_login_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy or set it as content itself.
    return (CsActivityLoginPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_login_page, null, false, component);
  }

  public static CsActivityLoginPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityLoginPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from cs_activity_login_page instead of inflating a new one;
    // the layout id selects which binding class is built for that view.
    return (CsActivityLoginPageBinding)bind(component, view, R.layout.cs_activity_login_page);
  }
}
