/*
 * Checks login, then adds MyFollowListFragment over the whole content area, optionally telling it
 * which page to open first.
 */
package com.bl.function.user.follow;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 管理关注（MyFollower）：关注的店铺、关注的宝贝两页，参数 currentItem 选开始的一页
 */
public class MyFollowerPage extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
            return;
        }
        // Only on first creation; after a restore the fragment manager already holds the fragment
        // and its arguments.
        if (savedInstanceState == null) {
            MyFollowListFragment fragment = new MyFollowListFragment();
            String params = getIntent().getStringExtra("params");
            // params is a JSON string, and an absent or empty extra skips parsing. Example:
            // {"currentItem":1} gives the fragment an argument currentItem of 1.
            JsonObject jsonObject = TextUtils.isEmpty(params) ? null : new Gson().fromJson(params, JsonObject.class);
            if (jsonObject != null && jsonObject.has("currentItem")) {
                Bundle bundle = new Bundle();
                // getAsInt needs a numeric value; when the key is missing the fragment receives no
                // arguments at all.
                bundle.putInt("currentItem", jsonObject.get("currentItem").getAsInt());
                fragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
