/*
 * Loads a logged-in member's point history as two lists through request 3101 of the wallet member
 * service, one query with action type "2" and one with action type "1". Each update method fills a
 * builder with the member id, member token, an empty time range, page number pageIndex and page
 * size 20. It then passes the builder, with the caller's observer and keys, to getDataPromise from
 * the base adapter. On success the built request and the result go to processSuccess; on failure
 * the exception is stored under "exception". parseData turns a 3101 result into one of the two
 * lists, chosen by type.
 */
package com.bl.function.user.wallet.vm;

import android.support.annotation.Nullable;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.service.cloudstore.wallet.BLSQueryHistoryBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletMemberService;

import java.util.List;
import java.util.Observer;

/*
 * Class:积分页面VM
 */
public class MyPointPageVM extends BaseViewModelAdapter {
    //获取积分还是取消积分
    private String type = "1";
    //页数
    private int pageIndex = 0;
    //钱包会员服务
    private final BLSWalletMemberService walletMemberService = BLSWalletMemberService.getInstance();
    //支出积分列表
    private List<BLSBaseModel> resumePointsList;
    //收入积分列表
    private List<BLSBaseModel> getPointsList;

    public List<BLSBaseModel> getResumePointsList() {
        return resumePointsList;
    }

    public List<BLSBaseModel> getGetPointsList() {
        return getPointsList;
    }

    /**
     * In parseData, type decides which list a 3101 result fills; the update methods do not set it,
     * so the caller must set "1" or "2" to match the query being sent.
     */
    public void setType(String type){
        this.type = type;
    }


    /**
     * 积分 分页
     */
    private SimplePagingViewModel resumePointsSimplePagingVM;
    private SimplePagingViewModel getPointsSimplePagingVM;

    /**
     * With no logged-in member this returns without sending any request or setting any value.
     */
    public void updateResumePointsList(Observer observer, String[] keys){
        //获取该service的当前登录人信息
        BLSMember blsMember = UserInfoContext.getInstance().getUser();
        //判断当前登录人信息是否为空
        if(blsMember != null){
            // 1.获取RequestBuilder
            final BLSQueryHistoryBuilder consumePointListBuilder = (BLSQueryHistoryBuilder) BLSWalletMemberService.getInstance()
                    .getRequestBuilder("3101");
            // 2.填入参数
            consumePointListBuilder.setMemberId(blsMember.getMemberId())
                    .setMemberToken(blsMember.getMemberToken())
                    .setActionItype("2")
                    .setStartTime("")
                    .setEndTime("");
            //设置页码和每页条数
            consumePointListBuilder.setPageNo(pageIndex);
            // pageIndex starts at 0 and nothing in this class advances it, so each call asks for
            // that same page of 20 rows.
            consumePointListBuilder.setPageSize(20);

            // 3.填入回调参数
            getDataPromise(walletMemberService, consumePointListBuilder, observer, keys).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    // 4.调用解析
                    return processSuccess(consumePointListBuilder.build(), (BLSBaseModel)data);
                }
            })
                    .except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    // 5.设置异常
                    setValueFor("exception", (Exception)data);
                    return null;
                }
            });
            // This paging model is never assigned in the shown code, so it is only used once it
            // is set.
            if (getPointsSimplePagingVM != null) {
                getPointsSimplePagingVM.setPageSize(5);
                getPointsSimplePagingVM.setPagingService(walletMemberService, consumePointListBuilder);
                getPointsSimplePagingVM.reloadFromStart(observer, keys);
            }

        }
    }

    /**
     * Works the same way as updateResumePointsList but sends action type "1" and has no paging
     * model step afterwards.
     */
    public void updateGetPointsList(Observer observer, String[] keys){
        //获取该service的当前登录人信息
        BLSMember blsMember = UserInfoContext.getInstance().getUser();
        //判断当前登录人信息是否为空
        if(blsMember != null){
            // 1.获取RequestBuilder
            final BLSQueryHistoryBuilder getPointsListBuilder = (BLSQueryHistoryBuilder) BLSWalletMemberService.getInstance()
                    .getRequestBuilder("3101");
            // 2.填入参数
            getPointsListBuilder.setMemberId(blsMember.getMemberId())
                    .setMemberToken(blsMember.getMemberToken())
                    .setActionItype("1")
                    .setStartTime("")
                    .setEndTime("");

            //设置页码和每页条数
            getPointsListBuilder.setPageNo(pageIndex);
            getPointsListBuilder.setPageSize(20);

            // 3.填入回调参数
            getDataPromise(walletMemberService, getPointsListBuilder, observer, keys).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    // 4.调用解析
                    return processSuccess(getPointsListBuilder.build(), (BLSBaseModel)data);
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    // 5.设置异常
                    setValueFor("exception", (Exception)data);
                    return null;
                }
            });
        }
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest blsRequest, BLSBaseModel result) {
        String[] keys = new String[0];
        // Both branches need request id 3101, and type picks the branch: for example, type "2"
        // with a 3101 result stores its rows in resumePointsList and returns {"resumePointsList"}.
        if(blsRequest.getId().equals("3101") && type.equals("2")){
            //抽取数据
            resumePointsList = ((BLSPage) result).getRows();

            // 传回去的参数
            keys = new String[]{"resumePointsList"};
        }else if(blsRequest.getId().equals("3101") && type.equals("1")){
            //抽取数据
            getPointsList = ((BLSPage) result).getRows();

            // 传回去的参数
            keys = new String[]{"getPointsList"};
        }
        // Any other request id, or a type other than "1" or "2", returns an empty key array and
        // leaves both lists as they were.
        return keys;
    }
}
