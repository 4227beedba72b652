/*
 * Holds the header's member, member coupon count and store code and type, and starts coupon claims
 * for the fragment. Construction registers the object with CloudMemberContext under the key
 * MemberCoupons. update copies Integer values for that key into couponCountField, and clear
 * removes the registration. setMember stores the member in an observable field and asks the
 * context for that member's coupons, using an empty token when logged out.
 */
package com.bl.function.trade.store.view.fragment;

import androidx.databinding.ObservableField;

import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;

import java.util.Observable;
import java.util.Observer;

public class StoreFragmentHeaderVM extends BLSBaseObservable implements Observer{

    //会员专属模块
    private  ObservableField<BLSMember> memberField = new ObservableField<>(UserInfoContext.getInstance().getUser());
    //当前登录会员专属券数量
    private ObservableField<Integer> couponCountField = new ObservableField<>();

    private String storeCode;
    private String storeType;

    public StoreFragmentHeaderVM(){
        CloudMemberContext.getInstance().addObserver("MemberCoupons", this);
    }

    public void setStore(String storeCode,String storeType){
        this.storeCode = storeCode;
        this.storeType = storeType;
    }
    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setMember(BLSMember member) {
        if(memberField == null){
            memberField = new ObservableField<>();
        }
        memberField.set(member);
        CloudMemberContext.getInstance().queryMemberCoupons(member == null ? "":member.getMemberToken());
    }

    public ObservableField<BLSMember> getMemberField() {
        return memberField;
    }

    public ObservableField<Integer> getCouponCountField() {
        return couponCountField;
    }

    private void setCouponCount(int count){
        if(couponCountField == null){
            couponCountField = new ObservableField<>();
        }
        couponCountField.set(count);
    }

    /**
     * Returns -1 until a count has arrived, so -1 means unknown rather than zero coupons.
     */
    public int getCouponCount(){
        if(couponCountField != null && couponCountField.get() != null){
            return couponCountField.get();
        }else{
            return -1;
        }
    }

    public BLSMember getMember() {
        return memberField == null ? null : memberField.get();
    }

    /**
     * Returns true when a claim request was started, not when it succeeded; the outcome follows
     * later through loadSuccessfully or setException. With no member set, it returns false and
     * sends no request.
     */
    public boolean receiveCoupon(String couponId){
        BLSMember member = getMember();
        if(member != null){
            CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), couponId, storeCode, storeType,null).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    loadSuccessfully();
                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    setException((Exception) result);
                    return null;
                }
            });
            return true;
        }else{

            return false;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores notifications from other observables or keys, and any value that is not an
        // Integer.
        if (!(o instanceof BLSViewModelObservable) || !((BLSViewModelObservable) o).getKey().equals("MemberCoupons")){
            return;
        }
        if (arg instanceof Integer){
            setCouponCount((int) arg);
        }
    }

    public void clear(){
        CloudMemberContext.getInstance().removeObserver(this);
    }


}
