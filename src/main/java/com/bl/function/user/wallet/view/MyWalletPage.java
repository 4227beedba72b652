/*
 * Shows the member's coin and point balances and routes taps to the wallet's other pages. onCreate
 * wires the click targets and shows the balances passed in the params extra straight away.
 * onResume then either sends the user to login when no member is stored or queries both balances
 * again, so the figures refresh each time the page returns to the front. Both query callbacks move
 * to the UI thread before they touch the text views.
 */
package com.bl.function.user.wallet.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.model.BLSPoint;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 我的钱包（MyWallet）：金币、积分余额，以及付款码、支付记录、我的卡、支付密码、实名认证的入口。
 * 参数 coinCount、pointCount 为进入时的余额，每次回到页面重新查询
 */
public class MyWalletPage extends AppCompatActivity implements View.OnClickListener {

    private TextView coinTv;
    private TextView pointTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_my_wallet_page);
        coinTv = findViewById(R.id.wallet_coin_tv);
        pointTv = findViewById(R.id.wallet_point_tv);

        // Each of these views is handled by the id chain in onClick; an id added here needs a
        // branch there.
        int[] clickIds = {R.id.wallet_back_btn, R.id.wallet_coin_tv, R.id.wallet_point_tv, R.id.wallet_pay_code_tv,
                R.id.wallet_pay_record_tv, R.id.wallet_bl_card_tv, R.id.wallet_pay_password_tv, R.id.wallet_certification_tv};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        String coinCount = "0";
        String pointCount = "0";
        String params = getIntent().getStringExtra("params");
        if (!TextUtils.isEmpty(params)) {
            JsonObject json = new Gson().fromJson(params, JsonObject.class);
            // A field is used only when it is present and not JSON null; otherwise its default "0"
            // stays. For example, params {"coinCount":12} shows 12 coins and 0 points.
            if (json != null && json.has("coinCount") && !json.get("coinCount").isJsonNull()) {
                coinCount = json.get("coinCount").getAsString();
            }
            if (json != null && json.has("pointCount") && !json.get("pointCount").isJsonNull()) {
                pointCount = json.get("pointCount").getAsString();
            }
        }
        showCoinCount(coinCount);
        showPointCount(pointCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Without a member the balances cannot be queried, so the page opens login and closes
        // itself; the return skips both queries.
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
            return;
        }
        CloudMemberContext.getInstance().queryCoinCount(member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                // A null value leaves the shown count as it was; any other value is shown through
                // String.valueOf.
                if (value != null) {
                    // Posted so the TextView is changed on the UI thread, whatever thread delivers
                    // the result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCoinCount(String.valueOf(value));
                        }
                    });
                }
                return null;
            }
        });
        CloudMemberContext.getInstance().queryMemberPoint(member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                // Only a BLSPoint result is shown; its points may be null, which showPointCount
                // displays as 0.
                if (value instanceof BLSPoint) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPointCount(((BLSPoint) value).getPoints());
                        }
                    });
                }
                return null;
            }
        });
    }

    private void showCoinCount(String count) {
        // Label and count sit on two lines of one TextView.
        coinTv.setText("金币\n" + count);
    }

    private void showPointCount(String count) {
        pointTv.setText("积分\n" + (count == null ? "0" : count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id maps to a page name given to PageManager; the back button also goes through
        // PageManager rather than calling finish.
        if (id == R.id.wallet_back_btn) {
            PageManager.getInstance().back(this, null, null);
        } else if (id == R.id.wallet_coin_tv) {
            PageManager.getInstance().navigate(this, "MyCoin");
        } else if (id == R.id.wallet_point_tv) {
            PageManager.getInstance().navigate(this, "MyPoints");
        } else if (id == R.id.wallet_pay_code_tv) {
            PageManager.getInstance().navigate(this, "MyPayCode");
        } else if (id == R.id.wallet_pay_record_tv) {
            PageManager.getInstance().navigate(this, "MyPayRecord");
        } else if (id == R.id.wallet_bl_card_tv) {
            PageManager.getInstance().navigate(this, "MyBLCard");
        } else if (id == R.id.wallet_pay_password_tv) {
            // 设置成功后回到钱包
            PageManager.getInstance().navigate(this, "MyWalletSetPayPassword", "MyWallet");
        } else if (id == R.id.wallet_certification_tv) {
            PageManager.getInstance().navigate(this, "Certification");
        }
    }
}
