/*
 * Keeps the phone, verification-code and password fields in step with UserLoginRefactorVM in both
 * directions. The lengths of those strings drive visibility, clickability, text colour and the
 * state of the confirm button. setUserLoginRefactorVM and the property notifications routed
 * through onFieldChange each OR a bit into mDirtyFlags and schedule a rebind. executeBindings then
 * takes those bits and refreshes only the view groups whose mask they hit. The three inverse
 * listeners copy user edits back into the model.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;

public class CsActivitySetPasswordPageBindingImpl extends CsActivitySetPasswordPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to match the 20 slots that mapBindings fills. Slot 0, the root LinearLayout,
        // holds one include of cs_layout_common_header, and that include's binding goes to slot
        // 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {13},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_common_header});
        // Views that have no binding expression but are still exposed as fields are found by id
        // and placed in slots 14 to 19. These numbers must agree with the indices the private
        // constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bl.cloudstore.R.id.ll_login_by_phone, 14);
        sViewsWithIds.put(com.bl.cloudstore.R.id.phone_divider, 15);
        sViewsWithIds.put(com.bl.cloudstore.R.id.ll_login_by_verification_code, 16);
        sViewsWithIds.put(com.bl.cloudstore.R.id.code_divider, 17);
        sViewsWithIds.put(com.bl.cloudstore.R.id.btn_visible_password, 18);
        sViewsWithIds.put(com.bl.cloudstore.R.id.password_divider, 19);
    }
    /**
     * The root LinearLayout from slot 0. It is not exposed, and it is kept so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etLoginCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each text change in etLoginCode once executeBindings has installed the watcher.
        // It copies the current text into the model's verificationCode.
        @Override
        public void onChange() {
            // Inverse of userLoginRefactorVM.verificationCode
            //         is userLoginRefactorVM.setVerificationCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginCode);
            // userLoginRefactorVM != null
            boolean userLoginRefactorVMJavaLangObjectNull = false;
            // userLoginRefactorVM
            com.bl.function.user.base.vm.UserLoginRefactorVM userLoginRefactorVM = mUserLoginRefactorVM;



            // With no model bound, the typed text stays only in the EditText. Setting a model
            // later sets bit 0x1, and the next pass overwrites the field with the model's value.
            userLoginRefactorVMJavaLangObjectNull = (userLoginRefactorVM) != (null);
            if (userLoginRefactorVMJavaLangObjectNull) {




                userLoginRefactorVM.setVerificationCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etLoginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the password field. The edit is stored through setPassword, or dropped
        // when no model is set.
        @Override
        public void onChange() {
            // Inverse of userLoginRefactorVM.password
            //         is userLoginRefactorVM.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginPassword);
            // userLoginRefactorVM
            com.bl.function.user.base.vm.UserLoginRefactorVM userLoginRefactorVM = mUserLoginRefactorVM;
            // userLoginRefactorVM != null
            boolean userLoginRefactorVMJavaLangObjectNull = false;



            userLoginRefactorVMJavaLangObjectNull = (userLoginRefactorVM) != (null);
            if (userLoginRefactorVMJavaLangObjectNull) {




                userLoginRefactorVM.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etLoginPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the phone field. The edit is stored through setPhone, or dropped when
        // no model is set.
        @Override
        public void onChange() {
            // Inverse of userLoginRefactorVM.phone
            //         is userLoginRefactorVM.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginPhone);
            // userLoginRefactorVM != null
            boolean userLoginRefactorVMJavaLangObjectNull = false;
            // userLoginRefactorVM
            com.bl.function.user.base.vm.UserLoginRefactorVM userLoginRefactorVM = mUserLoginRefactorVM;



            userLoginRefactorVMJavaLangObjectNull = (userLoginRefactorVM) != (null);
            if (userLoginRefactorVMJavaLangObjectNull) {




                userLoginRefactorVM.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public CsActivitySetPasswordPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once, using the view tags and the two static
        // tables, and returns the 20 slots that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CsActivitySetPasswordPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match the tables above, and the casts must follow the superclass
        // parameter order. The 2 is the number of observed fields, matching the two cases in
        // onFieldChange: 0 for the model and 1 for the header.
        super(bindingComponent, root, 2
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[15]
            , (com.bl.widget.commonWidget.CommonBlackButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.btnClearCode.setTag(null);
        this.btnClearPassword.setTag(null);
        this.btnClearPhone.setTag(null);
        this.etLoginCode.setTag(null);
        this.etLoginPassword.setTag(null);
        this.etLoginPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sureBtn.setTag(null);
        this.tvLoginCodeTips.setTag(null);
        this.tvLoginPasswordRule.setTag(null);
        this.tvLoginPasswordTips.setTag(null);
        this.tvLoginPhoneTips.setTag(null);
        this.tvVerificationCode.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x40 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings. The next pass therefore
                // recomputes every view group, and it also installs the text watchers, which no
                // other bit does.
                mDirtyFlags = 0x40L;
        }
        // The header is invalidated too, so it refreshes fully on the same pass.
        backHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards the read against setters running on other threads. Pending work in the
        // included header also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry point for callers that only know a variable id. It returns false for any
        // id other than userLoginRefactorVM, so the caller can tell the variable is not part of
        // this layout. A non-null object of any other type fails the cast.
        boolean variableSet = true;
        if (BR.userLoginRefactorVM == variableId) {
            setUserLoginRefactorVM((com.bl.function.user.base.vm.UserLoginRefactorVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUserLoginRefactorVM(@Nullable com.bl.function.user.base.vm.UserLoginRefactorVM UserLoginRefactorVM) {
        // Moves the property-change listener at local field 0 to the new model, so its later
        // notifications arrive as onFieldChange case 0.
        updateRegistration(0, UserLoginRefactorVM);
        this.mUserLoginRefactorVM = UserLoginRefactorVM;
        synchronized(this) {
            // Bit 0x1 is in every model-dependent mask, so the next pass re-reads phone, code,
            // password and button state. The rebind is only requested here, not run at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userLoginRefactorVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the header shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.backHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Returning false for an unrecognised id tells the
        // superclass there is nothing to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserLoginRefactorVM((com.bl.function.user.base.vm.UserLoginRefactorVM) object, fieldId);
            case 1 :
                return onChangeBackHeader((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its dirty bit: _all to 0x1, phone to 0x4, verificationCode to
     * 0x8, password to 0x10, commonBtnState to 0x20. A phone notification, for example, sets 0x4,
     * which only the 0x45 mask tests, so the next pass touches just the phone group. Any other
     * property id returns false and schedules nothing.
     */
    private boolean onChangeUserLoginRefactorVM(com.bl.function.user.base.vm.UserLoginRefactorVM UserLoginRefactorVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.commonBtnState) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any header change sets 0x2. No mask in executeBindings tests that bit. The header is
     * refreshed instead by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeBackHeader(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding BackHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each view group's mask is its own property bit plus 0x1 (new model) and 0x40 (full
        // refresh): 0x45 phone, 0x49 verification code, 0x51 password, 0x61 button state, with
        // 0x7d their union. The locals start at null, 0 or false, so with no model or a null
        // string every length counts as 0.
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives while this
        // pass runs sets a fresh bit and leads to another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userLoginRefactorVM.commonBtnState
        int userLoginRefactorVMCommonBtnState = 0;
        // userLoginRefactorVM.verificationCode
        java.lang.String userLoginRefactorVMVerificationCode = null;
        // userLoginRefactorVM.verificationCode.length() > 0
        boolean userLoginRefactorVMVerificationCodeLengthGt0 = false;
        // userLoginRefactorVM.phone.length()
        int userLoginRefactorVMPhoneLength = 0;
        // userLoginRefactorVM.phone.length() == 11
        boolean userLoginRefactorVMPhoneLength11 = false;
        // userLoginRefactorVM.password.length() > 0
        boolean userLoginRefactorVMPasswordLengthGt0 = false;
        // resolved color of userLoginRefactorVM.phone.length() == 11 ? @color/cs_login_tip_txt : @color/cs_login_tip_code_txt_60
        int userLoginRefactorVMPhoneLength11CsLoginTipTxtCsLoginTipCodeTxt60 = 0;
        // userLoginRefactorVM.password
        java.lang.String userLoginRefactorVMPassword = null;
        // userLoginRefactorVM.password.length() > 0 ? View.VISIBLE : View.INVISIBLE
        int userLoginRefactorVMPasswordLengthGt0ViewVISIBLEViewINVISIBLE = 0;
        // userLoginRefactorVM.password.length() > 0 ? View.VISIBLE : View.GONE
        int userLoginRefactorVMPasswordLengthGt0ViewVISIBLEViewGONE = 0;
        // userLoginRefactorVM.phone
        java.lang.String userLoginRefactorVMPhone = null;
        // userLoginRefactorVM.phone.length() > 0
        boolean userLoginRefactorVMPhoneLengthGt0 = false;
        // userLoginRefactorVM.password.length() > 0 ? View.GONE : View.VISIBLE
        int userLoginRefactorVMPasswordLengthGt0ViewGONEViewVISIBLE = 0;
        // userLoginRefactorVM.phone.length() > 0 ? View.VISIBLE : View.INVISIBLE
        int userLoginRefactorVMPhoneLengthGt0ViewVISIBLEViewINVISIBLE = 0;
        // userLoginRefactorVM.verificationCode.length() > 0 ? View.VISIBLE : View.INVISIBLE
        int userLoginRefactorVMVerificationCodeLengthGt0ViewVISIBLEViewINVISIBLE = 0;
        // userLoginRefactorVM.verificationCode.length()
        int userLoginRefactorVMVerificationCodeLength = 0;
        // userLoginRefactorVM.password.length()
        int userLoginRefactorVMPasswordLength = 0;
        // userLoginRefactorVM
        com.bl.function.user.base.vm.UserLoginRefactorVM userLoginRefactorVM = mUserLoginRefactorVM;

        // Skips every model read when only the header bit 0x2 is set.
        if ((dirtyFlags & 0x7dL) != 0) {


            // The phone length decides two things. Any length above 0 shows the clear button and
            // tip. Exactly 11 makes tvVerificationCode clickable and coloured cs_login_tip_txt. A
            // phone of 10 or 12 characters still shows the clear button, but the code link stays
            // unclickable in cs_login_tip_code_txt_60.
            if ((dirtyFlags & 0x45L) != 0) {
                    if (userLoginRefactorVM != null) {
                        // read userLoginRefactorVM.phone
                        userLoginRefactorVMPhone = userLoginRefactorVM.getPhone();
                    }


                    if (userLoginRefactorVMPhone != null) {
                        // read userLoginRefactorVM.phone.length()
                        userLoginRefactorVMPhoneLength = userLoginRefactorVMPhone.length();
                    }


                    // read userLoginRefactorVM.phone.length() > 0
                    userLoginRefactorVMPhoneLengthGt0 = (userLoginRefactorVMPhoneLength) > (0);
                    // read userLoginRefactorVM.phone.length() == 11
                    userLoginRefactorVMPhoneLength11 = (userLoginRefactorVMPhoneLength) == (11);
                // The branch bits ORed here go only into the local dirtyFlags copy and are never
                // written back to mDirtyFlags.
                if((dirtyFlags & 0x45L) != 0) {
                    if(userLoginRefactorVMPhoneLengthGt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(userLoginRefactorVMPhoneLength11) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read userLoginRefactorVM.phone.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    userLoginRefactorVMPhoneLengthGt0ViewVISIBLEViewINVISIBLE = ((userLoginRefactorVMPhoneLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read userLoginRefactorVM.phone.length() == 11 ? @color/cs_login_tip_txt : @color/cs_login_tip_code_txt_60
                    userLoginRefactorVMPhoneLength11CsLoginTipTxtCsLoginTipCodeTxt60 = getColorFromResource(this.tvVerificationCode, ((userLoginRefactorVMPhoneLength11) ? (com.bl.cloudstore.R.color.cs_login_tip_txt) : (com.bl.cloudstore.R.color.cs_login_tip_code_txt_60)));
            }
            // A null or empty code hides btnClearCode and tvLoginCodeTips as INVISIBLE, which
            // keeps their space in the layout. Any non-empty code shows both.
            if ((dirtyFlags & 0x49L) != 0) {
                    if (userLoginRefactorVM != null) {
                        // read userLoginRefactorVM.verificationCode
                        userLoginRefactorVMVerificationCode = userLoginRefactorVM.getVerificationCode();
                    }



                    if (userLoginRefactorVMVerificationCode != null) {
                        // read userLoginRefactorVM.verificationCode.length()
                        userLoginRefactorVMVerificationCodeLength = userLoginRefactorVMVerificationCode.length();
                    }


                    // read userLoginRefactorVM.verificationCode.length() > 0
                    userLoginRefactorVMVerificationCodeLengthGt0 = (userLoginRefactorVMVerificationCodeLength) > (0);
                if((dirtyFlags & 0x49L) != 0) {
                    if(userLoginRefactorVMVerificationCodeLengthGt0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read userLoginRefactorVM.verificationCode.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    userLoginRefactorVMVerificationCodeLengthGt0ViewVISIBLEViewINVISIBLE = ((userLoginRefactorVMVerificationCodeLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    // With no model, commonBtnState keeps its default 0, and that 0 is still
                    // pushed to sureBtn.
                    if (userLoginRefactorVM != null) {
                        // read userLoginRefactorVM.commonBtnState
                        userLoginRefactorVMCommonBtnState = userLoginRefactorVM.getCommonBtnState();
                    }
            }
            // One length test feeds three different visibilities. Once any password is typed, the
            // clear button and tips appear and the rule text goes GONE. With an empty or null
            // password the clear button is GONE, the tips are INVISIBLE and the rule text shows.
            if ((dirtyFlags & 0x51L) != 0) {



                    if (userLoginRefactorVM != null) {
                        // read userLoginRefactorVM.password
                        userLoginRefactorVMPassword = userLoginRefactorVM.getPassword();
                    }


                    if (userLoginRefactorVMPassword != null) {
                        // read userLoginRefactorVM.password.length()
                        userLoginRefactorVMPasswordLength = userLoginRefactorVMPassword.length();
                    }


                    // read userLoginRefactorVM.password.length() > 0
                    userLoginRefactorVMPasswordLengthGt0 = (userLoginRefactorVMPasswordLength) > (0);
                if((dirtyFlags & 0x51L) != 0) {
                    if(userLoginRefactorVMPasswordLengthGt0) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read userLoginRefactorVM.password.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    userLoginRefactorVMPasswordLengthGt0ViewVISIBLEViewINVISIBLE = ((userLoginRefactorVMPasswordLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read userLoginRefactorVM.password.length() > 0 ? View.GONE : View.VISIBLE
                    userLoginRefactorVMPasswordLengthGt0ViewGONEViewVISIBLE = ((userLoginRefactorVMPasswordLengthGt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read userLoginRefactorVM.password.length() > 0 ? View.VISIBLE : View.GONE
                    userLoginRefactorVMPasswordLengthGt0ViewVISIBLEViewGONE = ((userLoginRefactorVMPasswordLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only after every read. Each write uses the same mask as its
        // computation, so only freshly computed values reach the views.
        if ((dirtyFlags & 0x49L) != 0) {

            this.btnClearCode.setVisibility(userLoginRefactorVMVerificationCodeLengthGt0ViewVISIBLEViewINVISIBLE);
            // The adapter skips the write when the EditText already holds equal text. That way,
            // echoing a value the inverse listener just stored does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginCode, userLoginRefactorVMVerificationCode);
            this.tvLoginCodeTips.setVisibility(userLoginRefactorVMVerificationCodeLengthGt0ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.btnClearPassword.setVisibility(userLoginRefactorVMPasswordLengthGt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPassword, userLoginRefactorVMPassword);
            this.tvLoginPasswordRule.setVisibility(userLoginRefactorVMPasswordLengthGt0ViewGONEViewVISIBLE);
            this.tvLoginPasswordTips.setVisibility(userLoginRefactorVMPasswordLengthGt0ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.btnClearPhone.setVisibility(userLoginRefactorVMPhoneLengthGt0ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPhone, userLoginRefactorVMPhone);
            this.tvLoginPhoneTips.setVisibility(userLoginRefactorVMPhoneLengthGt0ViewVISIBLEViewINVISIBLE);
            // Clickable only at exactly 11 characters, with the colour chosen by the same test.
            this.tvVerificationCode.setClickable(userLoginRefactorVMPhoneLength11);
            this.tvVerificationCode.setTextColor(userLoginRefactorVMPhoneLength11CsLoginTipTxtCsLoginTipCodeTxt60);
        }
        // Only a full refresh installs the watchers, and a model swap does not reinstall them. The
        // listeners read mUserLoginRefactorVM at call time, so they always follow the current
        // model.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Forwards the model's integer state to the confirm button through CommonBlackButton's
            // static setter.
            com.bl.widget.commonWidget.CommonBlackButton.setCommonStated(this.sureBtn, userLoginRefactorVMCommonBtnState);
        }
        // Runs the header's pending bindings on every pass, after this layout's own views have
        // been updated.
        executeBindingsOn(backHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
