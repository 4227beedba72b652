/*
 * Lists the member's payment records with RecordListPage's paging and opens a detail page when a
 * row is tapped. Unlike the coin list, the first load waits for an access token, which is stored
 * on the shared request builder before any page is requested.
 */
package com.bl.function.user.wallet.view;

import android.view.View;
import android.widget.AdapterView;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.function.user.wallet.adapter.PayRecordListAdapter;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.BLSQueryOrderStatusBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletPayService;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 付款记录（MyPayRecord）：会员付款码付款的记录（3500，每页 20 条），点一行看付款记录详情。
 */
public class MyPayRecordPage extends RecordListPage implements AdapterView.OnItemClickListener {

    private PayRecordListAdapter adapter;

    @Override
    protected void setUp(BLSMember member) {
        adapter = new PayRecordListAdapter(this);
        listView.setAdapter(adapter);
        // The ListView shows this view whenever the adapter reports no rows.
        listView.setEmptyView(findViewById(R.id.record_empty_tv));
        listView.setOnItemClickListener(this);
        BLSWalletPayService service = BLSWalletPayService.getInstance();
        // Final because the token callback below writes to the same builder that pagingVM uses, so
        // every later page sends that token.
        final BLSQueryOrderStatusBuilder builder = (BLSQueryOrderStatusBuilder) service.getRequestBuilder(BLSWalletPayService.REQUEST_OPENAPI_QUERY_ORDERSTATUS);
        builder.setMemberId(member.getMemberId()).setBlchannelId("5");
        pagingVM.setPagingService(service, builder);
        pagingVM.setPageSize(20);
        // 开放平台请求：先取 access token（各页共用）
        CloudAccessContext access = CloudAccessContext.getInstance();
        builder.setDeviceId(access.getDeviceId());
        access.queryAccessToken().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object token) {
                builder.setAccessToken((BLSAccessToken) token);
                // Until this runs, RecordListPage's loading flag stays true, so scrolling cannot
                // request a next page before the first one.
                pagingVM.reloadFromStart(MyPayRecordPage.this, null);
                return null;
            }
        });
    }

    @Override
    protected void showRows(List<BLSBaseModel> rows) {
        adapter.setPayRecordList(rows);
    }

    /**
     * 详情页从 params 读这笔付款（type 0 为付款记录详情）
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the adapter's items are BLSPayRecordDetail. The record's own JSON is sent as the
        // page parameters, with payAmt and type added.
        BLSPayRecordDetail detail = (BLSPayRecordDetail) adapter.getItem(position);
        JsonObject params = detail.getJson();
        params.addProperty("payAmt", detail.getPayAmt());
        params.addProperty("type", "0");
        PageManager.getInstance().navigate(this, "MyPayRecordDetails", params);
    }
}
