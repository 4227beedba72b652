/*
 * Fetches the signed-in member's message groups and exposes them as messageList. queryMessageGroup
 * builds request "1046" with the member id and token from UserInfoContext and runs it through the
 * base adapter's promise. A successful result goes to processSuccess, and a failure is published
 * under "exception". Without a signed-in user nothing is sent and no observer hears anything.
 * parseData takes the list out of the response and reports messageList.
 */
package com.bl.function.message.notification.vm;

import android.support.annotation.Nullable;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryMessageGroupBuilder;

import java.util.List;
import java.util.Observer;

public class MyMessageCenterVM extends BaseViewModelAdapter {
    private List<BLSBaseModel> messageList;

    public List<? extends BLSBaseModel> getMessageList() {
        return messageList;
    }

    /**
     * 查询消息组
     * @param observer
     * @param observerFors
     */
    public void queryMessageGroup(Observer observer, String[] observerFors){
        final BLSMemberService memberService = BLSMemberService.getInstance();
        // A new builder is fetched on each call, so the id and token always come from the user
        // signed in at that moment.
        final BLSQueryMessageGroupBuilder reqBuilder = (BLSQueryMessageGroupBuilder) memberService.getRequestBuilder("1046");
        if (UserInfoContext.getInstance().getUser() != null) {
            reqBuilder.setMemberId(UserInfoContext.getInstance().getUser().getMemberId())
                    .setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());
            getDataPromise(memberService, reqBuilder, observer, observerFors).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object param) {
                    return processSuccess(reqBuilder.build(), (BLSBaseModel) param);
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object param) {
                    setValueFor("exception", param);
                    return null;
                }
            });
        }
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel response) {
        // Only the "1046" response fills messageList; any other request id returns an empty array,
        // so no property is reported as changed.
        if (request.getId().equals("1046")) {
            messageList = ((BLSBaseList) response).getList();
            return new String[]{"messageList"};
        } else {
            return new String[0];
        }
    }

}
