/*
 * Hosts AfterSalesListFragment in contentFragment and picks its mode from a JSON string in the
 * "params" extra. A commodity type passes the ids and attribute JSON to newInstance and sets the
 * matching title. Any other type, a missing extra or any parse failure falls back to a fragment
 * without arguments in own-list mode.
 */
package com.bl.function.trade.afterSales.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.util.annotation.EventTrack;

import org.json.JSONObject;

/*
 * 我的售后 - 列表页
 * */
public class AfterSalesListPage extends AppCompatActivity {

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_as_list);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        parseIntent();
    }

    /**
     * 展示列表页细节：本商品售后申请 / 我的售后
     */
    private void parseIntent() {
        // JSONObject.getInt and getString throw when a key is absent, so all four keys must be
        // present, even for own-list types; otherwise the catch path is used.
        try {
            String url = getIntent().getStringExtra("params");
            JSONObject json = new JSONObject(url);
            int type = json.getInt("type");
            String orderId = json.getString("orderId");
            String productId = json.getString("productId");
            String dynamicAttributes = json.getString("dynamicAttributes");
            if (type == AfterSalesListFragment.TYPE_COMMODITY_AFTERSALES_ORDER_LIST) {
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, AfterSalesListFragment.newInstance(type, orderId, productId, dynamicAttributes)).commit();
                TextView titleTv = findViewById(R.id.title_tv);
                titleTv.setText("本商品售后申请");
            } else {
                // A fragment without arguments keeps its default type,
                // TYPE_MY_AFTERSALES_ORDER_LIST.
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, new AfterSalesListFragment()).commit();
                TextView titleTv = findViewById(R.id.title_tv);
                titleTv.setText("我的售后");
            }
        } catch (Exception e) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, new AfterSalesListFragment()).commit();
            TextView titleTv = findViewById(R.id.title_tv);
            titleTv.setText("我的售后");
        }
    }

}
