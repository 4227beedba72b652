/*
 * Hosts the three login forms as tagged fragments in android.R.id.content and switches between
 * them by hiding and showing instead of replacing, so each form is created once and then reused.
 * The password form is added on first creation only; after recreation the FragmentManager restores
 * the fragments. Back, from the hardware key or a form's title bar, returns to the password form
 * if it is hidden. Otherwise it leaves the page, choosing the target from the launch parameter.
 */
package com.bl.function.user.base.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;

/**
 * 登录页（LoginIndex）：账号密码登录、手机号验证码登录、重置登录密码三个表单，默认账号密码登录。
 * 参数 "isRelogin" 返回时回首页，"isBackHome" 返回时回首页 currentItem 1
 */
public class LoginCoverPage extends AppCompatActivity {

    private static final String TAG_PASSWORD = "LoginByPassword";
    private static final String TAG_CODE = "LoginByCode";
    private static final String TAG_SET_PASSWORD = "SetPassword";

    private boolean isRelogin;
    private boolean isBackHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String params = getIntent().getStringExtra("params");
        // The params extra is compared as a whole string; any other value, including null, leaves
        // both flags false.
        isRelogin = TextUtils.equals(params, "isRelogin");
        isBackHome = TextUtils.equals(params, "isBackHome");
        // Skipping this on restore keeps a second password form from being added over the one the
        // FragmentManager brings back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoginByPasswordFragment(), TAG_PASSWORD)
                    .commit();
        }
    }

    /**
     * 切换到手机号验证码登录
     */
    public void showCodeFragment() {
        showOnly(TAG_CODE);
    }

    /**
     * 隐藏账号密码登录
     */
    public void hidePasswordFragment() {
        Fragment passwordFragment = getSupportFragmentManager().findFragmentByTag(TAG_PASSWORD);
        if (passwordFragment != null && !passwordFragment.isHidden()) {
            // commitAllowingStateLoss lets the switch go through even after state is saved, at the
            // cost of losing it if the activity is restored.
            getSupportFragmentManager().beginTransaction().hide(passwordFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 切换到重置登录密码
     */
    public void showSetPasswordFragment() {
        showOnly(TAG_SET_PASSWORD);
    }

    /**
     * 回到账号密码登录
     */
    public void showPasswordFragment() {
        showOnly(TAG_PASSWORD);
    }

    private void showOnly(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Walks all three tags. For example, showOnly(TAG_CODE) from the start state hides the
        // password form and adds a new code form, because none exists yet; a later call just shows
        // the existing one.
        for (String other : new String[]{TAG_PASSWORD, TAG_CODE, TAG_SET_PASSWORD}) {
            Fragment fragment = fragmentManager.findFragmentByTag(other);
            if (other.equals(tag)) {
                if (fragment == null) {
                    transaction.add(android.R.id.content, createFragment(tag), tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(String tag) {
        if (TAG_CODE.equals(tag)) {
            return new LoginByCodeFragment();
        } else if (TAG_SET_PASSWORD.equals(tag)) {
            return new SetPasswordFragment();
        }
        // Any other tag, including TAG_PASSWORD, gets a password form.
        return new LoginByPasswordFragment();
    }

    /**
     * 重置密码、验证码登录时返回到账号密码登录，否则离开登录页
     */
    public void onLoginBackClick() {
        Fragment passwordFragment = getSupportFragmentManager().findFragmentByTag(TAG_PASSWORD);
        // A hidden password form means another form is on top, so back returns to the password
        // form instead of leaving.
        if (passwordFragment != null && passwordFragment.isHidden()) {
            showPasswordFragment();
            return;
        }
        if (isRelogin) {
            PageManager.getInstance().back(this, "YGHomePage", null);
        } else if (isBackHome) {
            JsonObject object = new JsonObject();
            // Sends {"currentItem":1} as the parameter for the home page.
            object.addProperty("currentItem", 1);
            PageManager.getInstance().back(this, "YGHomePage", object.toString());
        } else {
            PageManager.getInstance().back(this, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        onLoginBackClick();
    }
}
