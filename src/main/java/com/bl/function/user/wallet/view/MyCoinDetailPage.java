/*
 * Lists the member's coin transactions, relying on RecordListPage for paging and scroll handling.
 */
package com.bl.function.user.wallet.view;

import com.bl.function.user.wallet.adapter.CoinDetailAdapter;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryCoinListBuilder;

import java.util.List;

/**
 * 云币明细（MyCoinDetail）：会员的云币收支流水（1031），每页 20 条；没有流水时是 CoinDetailAdapter 的占位行。
 */
public class MyCoinDetailPage extends RecordListPage {

    private CoinDetailAdapter adapter;

    @Override
    protected void setUp(BLSMember member) {
        // The adapter is attached before the first request, so rows arriving in showRows always
        // have a place to go.
        adapter = new CoinDetailAdapter(this);
        listView.setAdapter(adapter);
        BLSMemberService service = BLSMemberService.getInstance();
        BLSQueryCoinListBuilder builder = (BLSQueryCoinListBuilder) service.getRequestBuilder(BLSMemberService.REQUEST_OPENAPI_ACCOUNTLIST);
        builder.setMemberId(member.getMemberId()).setMemberToken(member.getMemberToken());
        pagingVM.setPagingService(service, builder);
        // The page size is set before reloadFromStart, so the first page already asks for 20 rows.
        pagingVM.setPageSize(20);
        pagingVM.reloadFromStart(this, null);
    }

    @Override
    protected void showRows(List<BLSBaseModel> rows) {
        // rows holds every page loaded so far, so each call replaces what the adapter shows rather
        // than appending to it.
        adapter.setCoinList(rows);
    }
}
