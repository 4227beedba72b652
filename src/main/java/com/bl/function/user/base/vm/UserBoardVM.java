/*
 * Loads two kinds of member data: the contact card of memberId, and another member's record as
 * seen by the logged-in user. queryContactInfo sends request "1061"; on success it stores the
 * contact, sets the success flag and calls loadSuccessfully, and on failure it calls setException.
 * queryOtherInfo registers the observer on per-key observables and sends "1013" with the current
 * member, target id and enter type, then publishes the record or the error through those
 * observables. setTargetMemberId and setEnterType must be called before queryOtherInfo.
 */
package com.bl.function.user.base.vm;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryContactInfoBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryOtherUserInfoBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;

import java.util.Arrays;
import java.util.Observer;

public class UserBoardVM extends BLSBaseObservable {
    private String memberId;
    private BLSCloudContact userBoardContact;
    /**
     * Starts false and becomes true once a contact has loaded; nothing here resets it to false.
     */
    private ObservableBoolean getContactDataSuccess = new ObservableBoolean(false);

    private BLSMemberService memberService;

    // 他人资料（个人主页）：结果按键 "cloudMember"、"exception" 交给观察者
    private int enterType;
    private String targetMemberId;
    private BLSCloudMember cloudMember;
    private final BLSViewModelObservable cloudMemberObservable = new BLSViewModelObservable("cloudMember");
    private final BLSViewModelObservable exceptionObservable = new BLSViewModelObservable("exception");

    public UserBoardVM(String memberId) {
        this.memberService = BLSMemberService.getInstance();
        this.memberId = memberId;
    }

    public UserBoardVM() {
        // The no-argument form leaves memberId null, so queryContactInfo then sends a null member
        // id.
        this(null);
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
    }

    public BLSCloudMember getCloudMember() {
        return cloudMember;
    }

    /**
     * 查询他人资料（1013），带上当前登录的会员以得到与对方的关注关系。fields 为 null 时观察全部键，
     * "exception" 总被观察。
     */
    public void queryOtherInfo(Observer observer, String[] fields) {
        // With null fields or fields containing "cloudMember", the observer receives the record;
        // with fields such as {"memberDetails"} it hears only errors.
        if (fields == null || Arrays.asList(fields).contains("cloudMember")) {
            cloudMemberObservable.addObserver(observer);
        }
        exceptionObservable.addObserver(observer);
        BLSQueryOtherUserInfoBuilder builder = (BLSQueryOtherUserInfoBuilder) memberService.getRequestBuilder("1013");
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Without a logged-in user the member id is sent as null, and the request still goes out.
        builder.setMemberId(member == null ? null : member.getMemberId())
                .setTargetMemberId(targetMemberId)
                .setEnterType(enterType);
        startRequest(memberService, builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // Results of any other type are ignored, leaving cloudMember and its observable
                // untouched.
                if (result instanceof BLSCloudMember) {
                    cloudMember = (BLSCloudMember) result;
                    cloudMemberObservable.setValue(cloudMember);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                exceptionObservable.setValue(error);
                return null;
            }
        });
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
        // The flag is set after the field is assigned, so a listener reacting to it reads the new
        // contact.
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
                if (result instanceof BLSCloudContact) {
                    setUserBoardContact((BLSCloudContact) result);
                    // loadSuccessfully is reached only when the result is a BLSCloudContact; other
                    // result types leave the board unchanged.
                    loadSuccessfully();
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object error) {
                // The error is cast to Exception, so an error object of another type throws here.
                setException((Exception) error);
                return null;
            }
        });
    }

    /**
     * 判断当前是否登录状态
     */
    public boolean isLogin() {
        // Being logged in means only that UserInfoContext currently holds a user.
        return UserInfoContext.getInstance().getUser() == null ? false : true;
    }
}
