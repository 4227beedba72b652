/*
 * Loads the signed-in member's QR code and member details and exposes them through two
 * ObservableFields for data binding. Both query methods do nothing when UserInfoContext holds no
 * user; otherwise they send a member-service request carrying the member token. The QR request's
 * string data is encoded into a Bitmap locally. The member query stores the returned member only
 * when it is present, and failures from either request go to setException.
 */
package com.bl.function.user.base.vm;

import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryCloudMemberBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryQRCodeBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.google.zxing.WriterException;

public class UserQRCodeVM extends BLSBaseObservable {

    private ObservableField<Bitmap> qrCodeObservableField = new ObservableField<>();
    private ObservableField<BLSMember> memberObservableField = new ObservableField<>();

    private void setQrCode(Bitmap qrCode) {
        qrCodeObservableField.set(qrCode);
        // notifyChange fires even when set received the same Bitmap instance and so raised no
        // notification itself.
        qrCodeObservableField.notifyChange();
    }

    public ObservableField<Bitmap> getQrCodeObservableField() {
        return qrCodeObservableField;
    }

    public ObservableField<BLSMember> getMemberObservableField() {
        return memberObservableField;
    }


    /**
     * 查询会员二维码
     */
    public void queryQRCode() {
        // The current user is read once, and its token is the only request parameter.
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member != null) {
            BLSMemberService memberService = BLSMemberService.getInstance();
            BLSQueryQRCodeBuilder builder = (BLSQueryQRCodeBuilder) memberService.getRequestBuilder(
                    "1017");
            builder.setMemberToken(member.getMemberToken());

            startRequest(memberService, builder.build())
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object object) {
                            if (object instanceof BLSBaseModel) {
                                BLSBaseModel model = (BLSBaseModel) object;
                                // The response data is cast to String; a payload of any other type
                                // would throw ClassCastException here.
                                String data = (String) model.getData();

                                try {
                                    // An encoding failure is only logged, and the field keeps its
                                    // previous bitmap.
                                    setQrCode(QRCodeUtils.createQRCode(data));
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object object) {
                    setException((Exception) object);
                    return null;
                }
            });
        }
    }

    /**
     * 查询会员信息
     */
    public void queryCloudMemberInfo() {
        // The user is read here and again for the token, so both reads must see the same signed-in
        // member.
        if (UserInfoContext.getInstance().getUser() != null) {
            BLSMemberService memberService = BLSMemberService.getInstance();
            BLSQueryCloudMemberBuilder memberBuilder = (BLSQueryCloudMemberBuilder) memberService.getRequestBuilder(
                    "1012");

            //只需设置token
            memberBuilder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());

            // Unlike queryQRCode, this runs the request through memberService.exec directly rather
            // than startRequest.
            memberService.exec(memberBuilder.build()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    if (result instanceof BLSCloudMember) {
                        BLSCloudMember cloudMember = ((BLSCloudMember) result);
                        // A response without a member leaves the previously stored member in
                        // place.
                        if (cloudMember.getMember() != null) {
                            memberObservableField.set(cloudMember.getMember());
                        }
                    }
                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    setException((Exception) result);
                    return null;
                }
            });
        }
    }
}
