/*
 * Loads the detail of one role application for the logged-in member and exposes its fields to
 * observers. The caller sets the request id, then calls loadData. loadData derives an AES key from
 * the member token and sends it RSA-encrypted along with the member id, token and request id
 * through the base class promise. On success, processSuccess receives the request and response,
 * and the parseData override copies each response field and returns their names. On failure the
 * error is published under the key "exception".
 */
package com.bl.function.user.role.vm;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.HexString;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.dorvenex.sdk.util.crypto.tool.AESKeyGenerator;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSMyApplicationDetailBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMyApplicationDetail;

import java.security.PublicKey;
import java.util.List;
import java.util.Observer;

public class MyApplicationStatusVM extends BaseViewModelAdapter {

    /**
     * 员工号
     */
    private String employeeId;
    /**
     * 昵称
     */
    private String name;
    /**
     * 身份证号
     */
    private String personId;
    /**
     * 身份证正面
     */
    private String personIdImgUrl;
    /**
     * 身份证反面
     */
    private String personIdBackImgUrl;
    /**
     * 员工照片(主播面试照)
     */
    private List<String> personImgUrlList;
    /**
     * 身份认证截图
     */
    private List<String> screenshotsImgUrlList;
    /**
     * 主播所属商户专柜码
     */
    private String shopCode;
    /**
     * 主播所属商户专柜名称
     */
    private String shopName;
    /**
     * 主播所属实体商户门店码
     */
    private String storeCode;
    /**
     * 主播所属实体商户门店名称
     */
    private String storeName;
    /**
     * 收益情况描述
     */
    private String income;
    /**
     * 申请请求状态
     */
    private int requestStatus;
    /**
     * 剩余天数
     */
    private int restDays;
    /**
     * 总天数
     */
    private int totalDays;

    /**
     * These two fields are not part of the response: requestId is supplied by the caller, and
     * plainSecretKey is produced inside loadData.
     */
    @Exclude
    private String requestId;
    @Exclude
    private String plainSecretKey;

    public void setRequestId(String requestId) { this.requestId = requestId; }

    public String getEmployeeId() { return employeeId; }

    public String getName() { return name; }

    public String getPersonId() { return personId; }

    public String getPersonIdImgUrl() { return personIdImgUrl; }

    public String getPersonIdBackImgUrl() { return personIdBackImgUrl; }

    public List<String> getPersonImgUrlList() { return personImgUrlList; }

    public List<String> getScreenshotsImgUrlList() { return screenshotsImgUrlList; }

    public String getShopCode() { return shopCode; }

    public String getShopName() { return shopName; }

    public String getStoreCode() { return storeCode; }

    public String getStoreName() { return storeName; }

    public String getIncome() { return income; }

    public int getRestDays() { return restDays; }

    public int getTotalDays() { return totalDays; }

    public int getRequestStatus() { return requestStatus; }

    /**
     * Returns the unencrypted key from the latest loadData call that passed its checks, or null
     * before any such call.
     */
    public String getPlainSecretKey() { return plainSecretKey; }

    public void loadData(final Context context, Observer observer, String[] observeKeys) {
        // Without a request id or a logged-in user the method returns silently, issuing no request
        // and notifying no observer. setRequestId must therefore be called first.
        if (requestId == null) return;

        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) return;

        // The key is derived from the member token and overwrites any key kept from a previous
        // call.
        plainSecretKey = AESKeyGenerator.generateKey(user.getMemberToken());

        // The AES key is sent RSA-encrypted with the server's public key, Base64-encoded
        PublicKey publicKey = RSAUtils.loadPublicKey(context, "cloud_pub.pem");
        String encrySecretKey = RSAUtils.encrypt(plainSecretKey, publicKey);
        // RSAUtils.encrypt yields a hex string here. It is turned back into raw bytes so that the
        // Base64 text encodes the ciphertext itself, not its hex digits.
        encrySecretKey = Base64.encode(HexString.hexStringToBytes(encrySecretKey));

        BLSMemberService memberService = BLSMemberService.getInstance();
        // The builder type is tied to the id string passed here, so the cast fails if the service
        // returns a different builder.
        final BLSMyApplicationDetailBuilder myApplicationDetailBuilder = (BLSMyApplicationDetailBuilder)
                memberService.getRequestBuilder("1038");
        myApplicationDetailBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setRequestId(requestId)
                .setSecretKey(encrySecretKey);

        getDataPromise(memberService, myApplicationDetailBuilder.build(),
                observer, observeKeys).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A second build of the same builder is passed as the request. This class's
                // parseData reads only the response type, not the request.
                return processSuccess(myApplicationDetailBuilder.build(),
                        (BLSBaseModel)result);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // Failures are published under the "exception" key, and the handler ends the chain
                // with null.
                setValueFor("exception", result);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel object) {
        // Only an application detail response is copied. Any other model yields an empty key array
        // and leaves every field as it was.
        if (object instanceof BLSCloudMyApplicationDetail) {
            BLSCloudMyApplicationDetail response = (BLSCloudMyApplicationDetail) object;
            employeeId = response.getEmployeeId();
            name = response.getName();
            personId = response.getPersonId();
            personIdImgUrl = response.getPersonIdImgUrl();
            personIdBackImgUrl = response.getPersonIdBackImgUrl();
            personImgUrlList = response.getPersonImgUrlList();
            screenshotsImgUrlList = response.getScreenshotsImgUrlList();
            shopCode = response.getShopCode();
            shopName = response.getShopName();
            storeCode = response.getStoreCode();
            storeName = response.getStoreName();
            income = response.getIncome();
            requestStatus = response.getRequestStatus();
            restDays = response.getRestDays();
            totalDays = response.getTotalDays();
            // Each returned key spells one field name exactly, so renaming a field means updating
            // its string here as well.
            return new String[]{
                    "employeeId",
                    "name",
                    "personId",
                    "personIdImgUrl",
                    "personIdBackImgUrl",
                    "personImgUrlList",
                    "screenshotsImgUrlList",
                    "shopCode",
                    "shopName",
                    "storeCode",
                    "storeName",
                    "income",
                    "requestStatus",
                    "restDays",
                    "totalDays"
            };
        }
        return new String[] {};
    }
}
