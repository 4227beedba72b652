/*
 * Binds UserLoginRefactorVM to the login page views and writes user edits back into it. Changes
 * reported through onFieldChange, setUserLoginVm or invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, reads only the
 * view-model properties whose bits are set, and applies text, visibility, clickability, colour and
 * button state to the views. The four InverseBindingListener fields run the other way: once
 * attached as text watchers, each typed change is copied into the matching view-model setter. The
 * included header binding is invalidated, checked and executed alongside this one.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.user.base.vm.UserLoginRefactorVM;

public class CsActivityLoginPageBindingImpl extends CsActivityLoginPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Inclusion table for mapBindings: 27 binding slots, with the cs_layout_common_header
        // include nested under the root at slot 0 and stored at slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {14},
            new int[] {R.layout.cs_layout_common_header});
        // Views that have an id but no bound attributes are found by id and stored in slots 15 to
        // 26. Slots 1 to 13 hold the views that executeBindings updates, so the constructor's
        // bindings indices must keep matching these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_phone, 15);
        sViewsWithIds.put(R.id.layout_login_by_password_item, 16);
        sViewsWithIds.put(R.id.ll_login_by_password, 17);
        sViewsWithIds.put(R.id.btn_visible_input, 18);
        sViewsWithIds.put(R.id.layout_login_by_code_item, 19);
        sViewsWithIds.put(R.id.view_input, 20);
        sViewsWithIds.put(R.id.layout_login_by_imagecode_item, 21);
        sViewsWithIds.put(R.id.image_code, 22);
        sViewsWithIds.put(R.id.view_imagecode, 23);
        sViewsWithIds.put(R.id.tv_forget_password, 24);
        sViewsWithIds.put(R.id.tv_login_user_txt, 25);
        sViewsWithIds.put(R.id.tv_login_secret_txt, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etLoginCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of etLoginCode once executeBindings has attached it, copying
        // the text into the view model's verification code. If no view model is set yet, the edit
        // is simply not stored.
        @Override
        public void onChange() {
            // Inverse of userLoginVm.verificationCode
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLoginCode);
            // mUserLoginVm is copied to a local first so the null check and the setter call use
            // the same reference even if setUserLoginVm runs in between.
            UserLoginRefactorVM userLoginVm = mUserLoginVm;
            if (userLoginVm != null) {
                userLoginVm.setVerificationCode(callbackArg_0);
            }
        }
    };
    /**
     * Image code write-back into setImageCode. Like the other listeners, it reads the EditText's
     * text as a String through the adapter at the moment of the change.
     */
    private InverseBindingListener etLoginImagecodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userLoginVm.imageCode
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLoginImagecode);
            UserLoginRefactorVM userLoginVm = mUserLoginVm;
            if (userLoginVm != null) {
                userLoginVm.setImageCode(callbackArg_0);
            }
        }
    };
    /**
     * Password write-back. executeBindings reads the stored value again to decide the visibility
     * of btnClearPassword and tvLoginInputTips.
     */
    private InverseBindingListener etLoginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userLoginVm.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLoginPassword);
            UserLoginRefactorVM userLoginVm = mUserLoginVm;
            if (userLoginVm != null) {
                userLoginVm.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * Phone write-back. The stored length then drives the phone clear button, the phone tip, and
     * whether tvVerificationCode is clickable.
     */
    private InverseBindingListener etLoginPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userLoginVm.phone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLoginPhone);
            UserLoginRefactorVM userLoginVm = mUserLoginVm;
            if (userLoginVm != null) {
                userLoginVm.setPhone(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the inflated hierarchy once and fills a 27-element array using sIncludes
     * and sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public CsActivityLoginPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private CsActivityLoginPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: slot 0 is headerLayout and slot 1 is the
        // view model, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.bl.widget.commonWidget.CommonBlackButton) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[15]
            );
        // Removes the tags that marked these views for mapBindings, now that they have been
        // located and stored in fields.
        this.btnClearCode.setTag(null);
        this.btnClearImagecode.setTag(null);
        this.btnClearPassword.setTag(null);
        this.btnClearPhone.setTag(null);
        this.etLoginCode.setTag(null);
        this.etLoginImagecode.setTag(null);
        this.etLoginPassword.setTag(null);
        this.etLoginPhone.setTag(null);
        this.loginBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginImagecodeTips.setTag(null);
        this.tvLoginInputTips.setTag(null);
        this.tvLoginPhoneTips.setTag(null);
        this.tvVerificationCode.setTag(null);
        // Marks the root as belonging to this binding. invalidateAll then schedules the first full
        // pass; until it runs, the views show only their layout defaults.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x80 (full rebind). Every mask tested in
     * executeBindings includes that bit, so the next pass recomputes all values and also attaches
     * the text watchers. The header is invalidated as well, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any flag of this binding is set or the header still has work.
     * executeBindings clears the flags, so this returns false after a pass unless a new change
     * arrived.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.userLoginVm is accepted. Any other id returns false and changes nothing, which tells
     * the caller the variable is not declared for this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userLoginVm == variableId) {
            setUserLoginVm((com.bl.function.user.base.vm.UserLoginRefactorVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(1, ...) moves the property-change listener in slot 1 from the previous
     * model to the new one, so the old model stops marking this binding dirty. Flag 0x2 is part of
     * every view-model mask, so all values driven by the model are recomputed.
     */
    public void setUserLoginVm(@Nullable com.bl.function.user.base.vm.UserLoginRefactorVM UserLoginVm) {
        updateRegistration(1, UserLoginVm);
        this.mUserLoginVm = UserLoginVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the binding itself, then schedules the pass; the views change when
        // that pass runs, not during this call.
        notifyPropertyChanged(BR.userLoginVm);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included header so both bindings run under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object in a local slot reports a change. Returning true means a
     * dirty flag was set and a rebind is requested; unknown slot ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeUserLoginVm((com.bl.function.user.base.vm.UserLoginRefactorVM) object, fieldId);
        }
        return false;
    }
    /**
     * From the header, only a whole-binding change (BR._all) marks flag 0x1; any other id returns
     * false.
     */
    private boolean onChangeHeaderLayout(CsLayoutCommonHeaderBinding HeaderLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id to its own bit, so a change reruns only the blocks whose masks contain
     * that bit. For example, BR.phone sets 0x4, which among the view-model masks matches only
     * 0x86. BR._all sets 0x2 and refreshes everything the model drives. Unlisted ids return false
     * and cause no rebind.
     */
    private boolean onChangeUserLoginVm(UserLoginRefactorVM UserLoginVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.imageCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.commonBtnState) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the change handlers use. A change
        // arriving during this pass therefore sets fresh bits for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLoginRefactorVM userLoginVm = mUserLoginVm;
        java.lang.String userLoginVmVerificationCode = null;
        java.lang.String userLoginVmImageCode = null;
        java.lang.String userLoginVmPassword = null;
        java.lang.String userLoginVmPhone = null;
        boolean userLoginVmPasswordLengthInt0 = false;
        boolean userLoginVmVerificationCodeLengthInt0 = false;
        boolean userLoginVmImageCodeLengthInt0 = false;
        boolean userLoginVmPhoneLengthInt0 = false;
        boolean userLoginVmPhoneLengthInt11 = false;
        boolean userLoginVmPasswordLengthInt0BooleanTrueUserLoginVmVerificationCodeLengthInt0 = false;
        int userLoginVmVerificationCodeLength = 0;
        int userLoginVmPhoneLength = 0;
        int userLoginVmCommonBtnState = 0;
        int userLoginVmPasswordLengthInt0ViewVISIBLEViewINVISIBLE = 0;
        int userLoginVmVerificationCodeLengthInt0ViewVISIBLEViewINVISIBLE = 0;
        int userLoginVmImageCodeLengthInt0ViewVISIBLEViewINVISIBLE = 0;
        int userLoginVmPhoneLengthInt0ViewVISIBLEViewINVISIBLE = 0;
        int userLoginVmInputTipsViewVISIBLEViewINVISIBLE = 0;
        int tvVerificationCodeTextColor = 0;

        // Each view-model mask combines 0x2 (model replaced), 0x80 (full rebind) and the
        // property's own bit, e.g. 0x86 = 0x80 | 0x4 | 0x2 for phone. 0xfe covers every flag
        // except the header's 0x1.
        if ((dirtyFlags & 0xfeL) != 0) {


            // Password block. It is also entered for verification-code changes (0x10) because
            // tvLoginInputTips depends on both fields. A null model or a null password counts as
            // length 0.
            if ((dirtyFlags & 0x9aL) != 0) {

                if (userLoginVm != null) {
                    // read userLoginVm.password
                    userLoginVmPassword = userLoginVm.getPassword();
                }


                    // read userLoginVm.password.length() > 0
                    userLoginVmPasswordLengthInt0 = (userLoginVmPassword != null ? userLoginVmPassword.length() : 0) > 0;
                // Bits from 0x100 upward are written only into this local copy to record which
                // branch a condition took; of these, only 0x1000 (password empty) is tested
                // further down.
                if((dirtyFlags & 0x9aL) != 0) {
                    if(userLoginVmPasswordLengthInt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x8aL) != 0) {
                    if(userLoginVmPasswordLengthInt0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x8aL) != 0) {
                        // read userLoginVm.password.length() > 0 ? View.VISIBLE : View.INVISIBLE
                        userLoginVmPasswordLengthInt0ViewVISIBLEViewINVISIBLE = ((userLoginVmPasswordLengthInt0) ? (View.VISIBLE) : (View.INVISIBLE));
                }
            }
            // Button state is read only on a full rebind or when the model or commonBtnState
            // changed; with no model it stays 0.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (userLoginVm != null) {
                    // read userLoginVm.commonBtnState
                    userLoginVmCommonBtnState = userLoginVm.getCommonBtnState();
                }
            }
            // Verification code block. A null model or null string leaves the length at 0, so the
            // clear button becomes INVISIBLE; a code "1234" gives length 4 and VISIBLE.
            if ((dirtyFlags & 0x92L) != 0) {

                if (userLoginVm != null) {
                    // read userLoginVm.verificationCode
                    userLoginVmVerificationCode = userLoginVm.getVerificationCode();
                }
                if (userLoginVmVerificationCode != null) {
                    // read userLoginVm.verificationCode.length()
                    userLoginVmVerificationCodeLength = userLoginVmVerificationCode.length();
                }


                    // read userLoginVm.verificationCode.length() > 0
                    userLoginVmVerificationCodeLengthInt0 = (userLoginVmVerificationCodeLength) > (0);
                if((dirtyFlags & 0x92L) != 0) {
                    if(userLoginVmVerificationCodeLengthInt0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read userLoginVm.verificationCode.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    userLoginVmVerificationCodeLengthInt0ViewVISIBLEViewINVISIBLE = ((userLoginVmVerificationCodeLengthInt0) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // One image-code length check sets the visibility of both the clear button and
            // tvLoginImagecodeTips.
            if ((dirtyFlags & 0xa2L) != 0) {

                if (userLoginVm != null) {
                    // read userLoginVm.imageCode
                    userLoginVmImageCode = userLoginVm.getImageCode();
                }


                    // read userLoginVm.imageCode.length() > 0
                    userLoginVmImageCodeLengthInt0 = (userLoginVmImageCode != null ? userLoginVmImageCode.length() : 0) > 0;
                if((dirtyFlags & 0xa2L) != 0) {
                    if(userLoginVmImageCodeLengthInt0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read userLoginVm.imageCode.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    userLoginVmImageCodeLengthInt0ViewVISIBLEViewINVISIBLE = ((userLoginVmImageCodeLengthInt0) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Derives two conditions from one phone length. Exactly 11 characters makes
            // tvVerificationCode clickable with colour cs_login_tip_txt; any other length,
            // including 0 or 12, leaves it unclickable with cs_login_tip_code_txt_60. Any
            // non-empty value shows the clear button and the phone tip. For a 10-character phone,
            // the button and tip are VISIBLE but the code link stays unclickable.
            if ((dirtyFlags & 0x86L) != 0) {

                if (userLoginVm != null) {
                    // read userLoginVm.phone
                    userLoginVmPhone = userLoginVm.getPhone();
                }
                if (userLoginVmPhone != null) {
                    // read userLoginVm.phone.length()
                    userLoginVmPhoneLength = userLoginVmPhone.length();
                }


                    // read userLoginVm.phone.length() == 11
                    userLoginVmPhoneLengthInt11 = (userLoginVmPhoneLength) == (11);
                    // read userLoginVm.phone.length() > 0
                    userLoginVmPhoneLengthInt0 = (userLoginVmPhoneLength) > (0);
                if((dirtyFlags & 0x86L) != 0) {
                    if(userLoginVmPhoneLengthInt11) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x86L) != 0) {
                    if(userLoginVmPhoneLengthInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read userLoginVm.phone.length() == 11 ? @color/cs_login_tip_txt : @color/cs_login_tip_code_txt_60
                    tvVerificationCodeTextColor = ((userLoginVmPhoneLengthInt11) ? (getColorFromResource(tvVerificationCode, R.color.cs_login_tip_txt)) : (getColorFromResource(tvVerificationCode, R.color.cs_login_tip_code_txt_60)));
                    // read userLoginVm.phone.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    userLoginVmPhoneLengthInt0ViewVISIBLEViewINVISIBLE = ((userLoginVmPhoneLengthInt0) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // the verification code is only needed for the input tips when the password is empty
        if ((dirtyFlags & 0x1000L) != 0) {

                // When only the password changed (flag 0x8), the verification-code block above was
                // skipped and the length is still 0, so the code is read here. For example, an
                // empty password with stored code "1234" still makes the input tips visible.
                if (userLoginVm != null) {
                    // read userLoginVm.verificationCode
                    userLoginVmVerificationCode = userLoginVm.getVerificationCode();
                }
                if (userLoginVmVerificationCode != null) {
                    // read userLoginVm.verificationCode.length()
                    userLoginVmVerificationCodeLength = userLoginVmVerificationCode.length();
                }


                // read userLoginVm.verificationCode.length() > 0
                userLoginVmVerificationCodeLengthInt0 = (userLoginVmVerificationCodeLength) > (0);
            if((dirtyFlags & 0x92L) != 0) {
                if(userLoginVmVerificationCodeLengthInt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }

        // tvLoginInputTips is VISIBLE when the password is non-empty, or otherwise when the
        // verification code is non-empty. When both are empty it is INVISIBLE, which hides it but
        // keeps its space in the layout.
        if ((dirtyFlags & 0x9aL) != 0) {

                // read userLoginVm.password.length() > 0 ? true : userLoginVm.verificationCode.length() > 0
                userLoginVmPasswordLengthInt0BooleanTrueUserLoginVmVerificationCodeLengthInt0 = ((userLoginVmPasswordLengthInt0) ? (true) : (userLoginVmVerificationCodeLengthInt0));
            if((dirtyFlags & 0x9aL) != 0) {
                if(userLoginVmPasswordLengthInt0BooleanTrueUserLoginVmVerificationCodeLengthInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (userLoginVm.password.length() > 0 ? true : userLoginVm.verificationCode.length() > 0) ? View.VISIBLE : View.INVISIBLE
                userLoginVmInputTipsViewVISIBLEViewINVISIBLE = ((userLoginVmPasswordLengthInt0BooleanTrueUserLoginVmVerificationCodeLengthInt0) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Values are applied only to views whose inputs changed. The adapter's setText skips text
        // equal to what the EditText already shows, so echoing a value that came from the user's
        // own typing does not reset the cursor or loop through the watcher.
        if ((dirtyFlags & 0x92L) != 0) {

            this.btnClearCode.setVisibility(userLoginVmVerificationCodeLengthInt0ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginCode, userLoginVmVerificationCode);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.btnClearImagecode.setVisibility(userLoginVmImageCodeLengthInt0ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginImagecode, userLoginVmImageCode);
            this.tvLoginImagecodeTips.setVisibility(userLoginVmImageCodeLengthInt0ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.btnClearPassword.setVisibility(userLoginVmPasswordLengthInt0ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPassword, userLoginVmPassword);
        }
        // tvVerificationCode's clickability and colour are applied together from the same
        // 11-character check, so they cannot disagree.
        if ((dirtyFlags & 0x86L) != 0) {

            this.btnClearPhone.setVisibility(userLoginVmPhoneLengthInt0ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPhone, userLoginVmPhone);
            this.tvLoginPhoneTips.setVisibility(userLoginVmPhoneLengthInt0ViewVISIBLEViewINVISIBLE);
            this.tvVerificationCode.setClickable(userLoginVmPhoneLengthInt11);
            this.tvVerificationCode.setTextColor(tvVerificationCodeTextColor);
        }
        // Watchers are attached only on a full rebind (0x80), i.e. after construction or
        // invalidateAll, not on every pass; setTextWatcher replaces any watcher previously
        // attached to each field.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginImagecode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginImagecodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPhoneandroidTextAttrChanged);
        }
        // setCommonStated receives the int state unchanged; with a null model it receives 0.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.bl.widget.commonWidget.CommonBlackButton.setCommonStated(this.loginBtn, userLoginVmCommonBtnState);
        }
        if ((dirtyFlags & 0x9aL) != 0) {

            this.tvLoginInputTips.setVisibility(userLoginVmInputTipsViewVISIBLEViewINVISIBLE);
        }
        // The header's pending bindings run last, after this layout's own views are updated.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): userLoginVm
        flag 2 (0x4L): userLoginVm.phone
        flag 3 (0x8L): userLoginVm.password
        flag 4 (0x10L): userLoginVm.verificationCode
        flag 5 (0x20L): userLoginVm.imageCode
        flag 6 (0x40L): userLoginVm.commonBtnState
        flag 7 (0x80L): full rebind
        flag 12 (0x1000L): password empty, verification code decides tvLoginInputTips
    flag mapping end*/
}
