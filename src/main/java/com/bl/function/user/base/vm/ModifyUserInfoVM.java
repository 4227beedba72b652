/*
 * Fetches the logged-in member's own details, their cloud member record and the list of emotion
 * options, and holds each one for the view. Each query gets a builder from BLSMemberService by
 * request id and runs it through getDataPromise with the caller's observer and keys. On success, a
 * freshly built request and the model go to processSuccess; on failure, the error is stored under
 * the key "exception" through setValueFor. parseData routes by request id: "1010" fills
 * memberDetails, "1012" fills cloudMember and "1014" fills emotionList, and each returns its
 * matching key.
 */
package com.bl.function.user.base.vm;

import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseViewModel;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryCloudMemberBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryUserInfoBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberEmotion;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ModifyUserInfoVM extends BLSBaseViewModel {
    private BLSCloudMemberDetails memberDetails;
    private List<BLSCloudMemberEmotion> emotionList;
    private BLSCloudMember cloudMember;

    public BLSCloudMemberDetails getMemberDetails() {
        return memberDetails;
    }

    public List<BLSCloudMemberEmotion> getEmotionList() {
        return emotionList;
    }

    public BLSCloudMember getCloudMember() {
        return cloudMember;
    }

    public void queryUserInfo(Observer observer, String[] keyPaths) {
        // Without a logged-in user the call returns at once, so no request is made and the
        // observer is not handed on.
        if(UserInfoContext.getInstance().getUser() == null){
            return;
        }
        final BLSMemberService memberService = BLSMemberService.getInstance();
        final BLSQueryUserInfoBuilder requestBuilder = (BLSQueryUserInfoBuilder) memberService.getRequestBuilder("1010");
        requestBuilder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());
        // CloudMemberContext runs as the first result handler, and the next handler receives
        // whatever it returns.
        getDataPromise(memberService, requestBuilder.build(), observer, keyPaths).then(CloudMemberContext.getInstance()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // Only a BLSCloudMemberDetails result is copied into the context, but
                // processSuccess is called for any result, and the cast throws if that result is
                // not a BLSBaseModel.
                if(result instanceof  BLSCloudMemberDetails) {
                    CloudMemberContext.getInstance().setMemberDetails((BLSCloudMemberDetails) result);
                }
                return processSuccess(requestBuilder.build(),(BLSBaseModel) result);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                setValueFor("exception",error);
                return null;
            }
        });
    }

    /**
     * Unlike queryUserInfo this has no login check, so getUser() must be non-null before calling,
     * or reading the token throws.
     */
    public void queryCloudMemberInfo(Observer observer, String[] keyPaths) {
        final BLSMemberService memberService = BLSMemberService.getInstance();
        final BLSQueryCloudMemberBuilder requestBuilder = (BLSQueryCloudMemberBuilder) memberService.getRequestBuilder("1012");
        requestBuilder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());
        getDataPromise(memberService, requestBuilder.build(), observer, keyPaths).then(CloudMemberContext.getInstance()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                return processSuccess(requestBuilder.build(),(BLSBaseModel) result);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                setValueFor("exception",error);
                return null;
            }
        });
    }

    /**
     * Needs no token; the plain restful builder for "1014" is built as it is.
     */
    public void queryEmotion(Observer observer, String[] keyPaths) {
        final BLSMemberService memberService = BLSMemberService.getInstance();
        final BLSRestfulReqBuilder requestBuilder = (BLSRestfulReqBuilder) memberService.getRequestBuilder("1014");
        getDataPromise(memberService, requestBuilder.build(), observer, keyPaths).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                return processSuccess(requestBuilder.build(),(BLSBaseModel) result);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                setValueFor("exception",error);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(BLSRequest request, BLSBaseModel data) {
        // Starts empty, so an unknown request id reports no keys and changes no field.
        String[] keyPaths = new String[]{};
        if(request.getId().equals("1010")) {
            memberDetails = (BLSCloudMemberDetails) data;
            keyPaths = new String[]{"memberDetails"};
        }else if (request.getId().equals("1014")) {
            BLSBaseList blsBaseList = (BLSBaseList) data;
            // A new list is made on every response, so any holder of the previous list keeps the
            // old entries. Each item is cast, and an entry of another model type throws.
            emotionList = new ArrayList<>();
            for (BLSBaseModel entity : blsBaseList.getList()) {
                emotionList.add((BLSCloudMemberEmotion)entity);
            }
            keyPaths = new String[]{"emotionList"};
        }else if (request.getId().equals("1012")){
            cloudMember = (BLSCloudMember) data;
            keyPaths = new String[]{"cloudMember"};
        }
        return keyPaths;
    }
}
