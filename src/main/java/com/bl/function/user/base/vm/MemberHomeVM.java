/*
 * Loads another member's profile for a given member id and keeps the result for the view.
 * setMemberId must be called before getMemberAttr, which builds the "1013" request with that id as
 * the target and passes it, with the observer and keys, to getDataPromise. parseData keeps the
 * model as cloudMember for request id "1013" and reports it under the key "cloudMember".
 */
package com.bl.function.user.base.vm;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryOtherUserInfoBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;

import java.util.Observer;

public class MemberHomeVM extends BaseViewModelAdapter {
    private String memberId;
    private BLSCloudMember cloudMember;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public BLSCloudMember getCloudMember() {
        return cloudMember;
    }

    public void getMemberAttr(Observer observer, String[] params){
        final BLSMemberService memberService = BLSMemberService.getInstance();
        final BLSQueryOtherUserInfoBuilder requestBuilder = (BLSQueryOtherUserInfoBuilder) memberService.getRequestBuilder("1013");
        requestBuilder.setTargetMemberId(memberId);
        getDataPromise(memberService, requestBuilder.build(), observer, params).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // processSuccess receives a request freshly built from the same builder rather
                // than the object that was sent.
                return processSuccess(requestBuilder.build(),(BLSBaseModel) result);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                // Errors are swallowed, so cloudMember keeps its previous value, which is null
                // before any success.
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(BLSRequest request, BLSBaseModel data) {
        if(request.getId().equals("1013")){
            cloudMember = (BLSCloudMember) data;
            return new String[]{"cloudMember"};
        }
        // Any other request id yields no keys and leaves cloudMember unchanged.
        return new String[0];
    }
}
