package com.bl.function.user.base.vm;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryContactInfoBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

/**
 * Observable state for a member's contact card, loaded by memberId.
 */
public class UserBoardVM extends BLSBaseObservable {
    private String memberId;
    private BLSCloudContact userBoardContact;
    private ObservableBoolean getContactDataSuccess = new ObservableBoolean(false);

    private BLSMemberService memberService;

    public UserBoardVM(String memberId) {
        this.memberService = BLSMemberService.getInstance();
        this.memberId = memberId;
    }

    @Bindable
    public BLSCloudContact getUserBoardContact() {
        return userBoardContact;
    }

    public String getMemberId() {
        return memberId;
    }

    private void setUserBoardContact(BLSCloudContact userBoardContact) {
        this.userBoardContact = userBoardContact;
        // Flipping this flag lets bound views react once contact data has arrived; it is never
        // reset to false here.
        getContactDataSuccess.set(true);
    }

    public ObservableBoolean getGetContactDataSuccess() {
        return getContactDataSuccess;
    }

    //查询名片信息
    public void queryContactInfo(){
        final BLSQueryContactInfoBuilder queryContactInfoBuilder = (BLSQueryContactInfoBuilder) memberService.getRequestBuilder("1061");
        queryContactInfoBuilder.setMemberId(memberId);
        startRequest(memberService,queryContactInfoBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // Only a BLSCloudContact result updates the card and reports success; anything
                // else leaves the state untouched.
                if (result instanceof BLSCloudContact) {
                    setUserBoardContact((BLSCloudContact) result);
                    loadSuccessfully();
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                // The error is cast to Exception, so the promise is expected to reject with an
                // Exception instance.
                setException((Exception) error);
                return null;
            }
        });
    }

    /**
     * 判断当前是否登录状态
     */
    public boolean isLogin() {
        // Signed in means UserInfoContext currently holds a user.
        return UserInfoContext.getInstance().getUser() == null ? false : true;
    }
}
