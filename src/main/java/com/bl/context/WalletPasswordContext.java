/*
 * Sends wallet payment-password requests: set, check and change the password, send a validation
 * text and check its code. Passwords are never sent as entered; each is first passed through
 * PasswordUtils.generatePayPassword together with the member id. Every method returns the
 * request's promise, most through ServiceAdapter.startRequest and modifyPayPassword through exec
 * directly.
 */
package com.bl.context;

import androidx.annotation.NonNull;

import com.bl.util.PasswordUtils;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.BLSCheckPayPasswordBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSCheckShortMsgBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSModifyPayPasswordBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSSendValidationMsgBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSSetPayPasswordBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletPayService;

public class WalletPasswordContext {
    private static WalletPasswordContext sInstance = new WalletPasswordContext();

    public static WalletPasswordContext getInstance() {
        return sInstance;
    }

    private WalletPasswordContext() {

    }

    /**
     * set pay password
     *
     * @param member
     * @param pwd
     * @return
     */
    public BLPromise setPayPassword(@NonNull BLSMember member, String pwd) {
        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSSetPayPasswordBuilder builder = (BLSSetPayPasswordBuilder) service.getRequestBuilder("3405");
        // The member supplies the phone number and the id used both in the request and in deriving
        // the password; a null member throws NullPointerException.
        builder.setMemberId(member.getMemberId()).setPwd(PasswordUtils.generatePayPassword(member.getMemberId(), pwd))
                .setPhoneNum(member.getMobile());
        return ServiceAdapter.startRequest(service, builder);
    }

    /**
     * check password
     *
     * @param memberId
     * @param pwd
     * @return
     */
    public BLPromise checkPayPassword(String memberId, String pwd) {
        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSCheckPayPasswordBuilder builder = (BLSCheckPayPasswordBuilder) service.getRequestBuilder("3406");
        builder.setMemberId(memberId);
        // A null password leaves the password field unset, so only the member id is sent.
        if (pwd != null)
            builder.setPwd(PasswordUtils.generatePayPassword(memberId, pwd));
        return ServiceAdapter.startRequest(service, builder);
    }

    /**
     * modify password
     *
     * @param memberId
     * @param oldPwd
     * @param pwd
     * @return
     */
    public BLPromise modifyPayPassword(String memberId, String oldPwd, String pwd) {
        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSModifyPayPasswordBuilder builder = (BLSModifyPayPasswordBuilder) service.getRequestBuilder("3407");
        // Old and new passwords are derived with the same member id, so both go through the same
        // transformation.
        builder.setMemberId(memberId).setPwd(PasswordUtils.generatePayPassword(memberId, oldPwd))
                .setNewPwd(PasswordUtils.generatePayPassword(memberId, pwd));
        return service.exec(builder.build());
    }

    /**
     * send validation code message
     *
     * @param phone
     * @param type
     * @return
     */
    public BLPromise sendValidationMsg(String phone, String type) {
        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSSendValidationMsgBuilder builder = (BLSSendValidationMsgBuilder) service.getRequestBuilder("3408");
        // Only phone and type are sent; no member id is attached.
        builder.setType(type).setPhoneNum(phone);
        return ServiceAdapter.startRequest(service, builder);
    }

    /**
     * Checks a texted code: phone number and member id come from the member, type and code from
     * the caller.
     */
    public BLPromise validateShortMsg(@NonNull BLSMember member, String type, String code) {
        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSCheckShortMsgBuilder builder = (BLSCheckShortMsgBuilder) service.getRequestBuilder("3409");
        builder.setType(type)
                .setPhoneNum(member.getMobile())
                .setMemberId(member.getMemberId())
                .setCode(code);
        return ServiceAdapter.startRequest(service, builder);
    }
}
