/*
 * Requests a level list from the member service through the base class's promise helper. parseData
 * returns an empty array for every response, so no field here is filled and no field name is
 * reported. A failure returns null without calling setValueFor.
 */
package com.bl.function.user.base.vm;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.member.BLSMemberService;

import java.util.Observer;

public class MemberInfoVM extends BaseViewModelAdapter {

    public void queryLevelList(Observer observer,
                               String[] observerFields) {

        final BLSMemberService service = BLSMemberService.getInstance();
        // Id "1015" selects the builder and no parameters are set on it.
        final BLSRestfulReqBuilder reqBuilder = (BLSRestfulReqBuilder) service.getRequestBuilder("1015");
        getDataPromise(service, reqBuilder, observer, observerFields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        final BLSRequest request = reqBuilder.build();
                        return processSuccess(request, (BLSBaseModel) result);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object e) {
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(BLSRequest request, BLSBaseModel data) {
        // Every request id, including "1015", yields no updated field.
        return new String[0];
    }
}
