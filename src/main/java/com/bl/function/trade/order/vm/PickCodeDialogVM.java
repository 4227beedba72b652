/*
 * Fetches an order's pick code in encrypted form and decrypts it for display. queryPickCode
 * derives an AES key from the member token, encrypts that key with an RSA public key read through
 * the stored Context, and sends it with the order id. parseData later decrypts the response with
 * the same key held in plainSecretKey and reports pickCode as changed. A second query started
 * before the first response arrives replaces that key.
 */
package com.bl.function.trade.order.vm;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.sdk.util.crypto.AESUtils;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.HexString;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.dorvenex.sdk.util.crypto.tool.AESKeyGenerator;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryPickCodeBuilder;

import java.lang.ref.WeakReference;
import java.security.PublicKey;
import java.util.Observer;

public class PickCodeDialogVM extends BaseViewModelAdapter {
    private String pickCode;

    public String getPickCode() {
        return pickCode;
    }

    @Exclude
    private String plainSecretKey;
    @Exclude
    WeakReference<Context> contextWeakReference;
    public PickCodeDialogVM(Context context){
        this.contextWeakReference = new WeakReference<Context>(context);
    }

    /**
     * 查询提货码
     */
    public void queryPickCode(
            Observer observer,
            @Nullable String[] filterFields,
            String orderId) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        String reqId = "1611";
        final BLSQueryPickCodeBuilder builder = (BLSQueryPickCodeBuilder) orderService.getRequestBuilder(reqId);
        BLSMember member = UserInfoContext.getInstance().getUser();
        // With no member or a null orderId nothing is sent, and plainSecretKey keeps its previous
        // value.
        if (member == null || orderId == null) {
            return;
        }
        // 由会员令牌生成AES密钥，再用RSA公钥加密后上传
        plainSecretKey = AESKeyGenerator.generateKey(member.getMemberToken());
        PublicKey pubKey = RSAUtils.loadPublicKey(contextWeakReference.get(), "cloud_pub.pem");
        String secretKey = RSAUtils.encrypt(plainSecretKey, pubKey);
        // The RSA result comes back as hex text; it is turned into raw bytes and then Base64
        // before going into the request.
        String secretKeyCipherTextB64 = Base64.encode(HexString.hexStringToBytes(secretKey));
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId).setSecretKey(secretKeyCipherTextB64);
        getDataPromise(orderService, builder.build(), observer, filterFields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        // builder.build() is called again here, so processSuccess gets a new
                        // request built from the same builder.
                        return processSuccess(builder.build(), (BLSBaseModel) data);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                // Failures are stored under the adapter's exception key rather than thrown.
                setValueFor("exception", ex);
                return null;
            }
        });
    }

    /**
     * 设置vo属性并返回BaseViewModelAdapter通知绑定领域类属性的数组
     *
     * @param request 请求类
     * @param rsp     返回类
     * @return String[] 需要通知的属性数组
     */
    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel rsp) {
        // Only the pick-code request id is handled; any other request gets an empty array, so
        // nothing is notified.
        if(request.getId().equals("1611"))
        {
           String pickCodeTextB64 = (String) rsp.getData();
           // The response data is Base64 ciphertext, decrypted with the Base64-decoded key from
           // queryPickCode and a null IV argument.
           pickCode = AESUtils.decrypt(Base64.decode(plainSecretKey), null, pickCodeTextB64);
           return new String[]{"pickCode"};
        }
        return new String[0];
    }

}
