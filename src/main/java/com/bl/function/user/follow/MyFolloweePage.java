/*
 * Checks login, then hosts the followed-people list in one container; without a user it opens the
 * login page and closes itself. The title comes from the title intent extra, and the back button
 * returns through PageManager.
 */
package com.bl.function.user.follow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;

/**
 * 我关注的人（MyFollowee）：分页列出，可取消关注，点击进入其个人主页
 */
public class MyFolloweePage extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            // finish plus return keeps the layout and fragment from being set up for a logged-out
            // session.
            finish();
            return;
        }
        setContentView(R.layout.cs_activity_my_followee_page);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(MyFolloweePage.this, null, null);
            }
        });
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            MyFollowingPeopleFragment fragment = new MyFollowingPeopleFragment();
            // 列表在页面对用户可见时加载（与放在 ViewPager 里时一样）
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.followee_container, fragment)
                    .commit();
        }
    }
}
