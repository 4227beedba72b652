/*
 * Collects the fields of an application for the host role through chained setters and, on build,
 * packs them into one Gson JsonObject that becomes the request data of the inherited RESTful
 * builder. The setters only store values, so nothing is checked until build runs. build reads the
 * fields as they stand at call time and makes a fresh JsonObject on each call, so the builder can
 * be built again after more setter calls. Most keys are always written, while employeeId, the two
 * image-URL lists, shopCode, shopName and income are left out when null.
 */
package com.dorvenex.service.cloudstore.member;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSApplyForHostBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String memberToken;
    private String liveRequestId;
    /**
     * Stays 0 when setRoleType is never called, and build then sends that 0, because roleType is
     * added unconditionally.
     */
    private int roleType;
    private String employeeId;
    private String name;
    private String personId;
    private String personIdImgUrl;
    private String personIdBackImgUrl;
    private String secretKey;
    /**
     * A null here and in the other annotated fields below makes build leave the key out of the
     * JSON instead of sending a null value.
     */
    @Nullable
    private List<String> personImgUrlList;
    @Nullable
    private List<String> screenshotsImgUrlList;
    @Nullable
    private String shopCode;
    @Nullable
    private String shopName;
    @Nullable
    private String income;


    public BLSApplyForHostBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSApplyForHostBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSApplyForHostBuilder setLiveRequestId(String liveRequestId) {
        this.liveRequestId = liveRequestId;
        return this;
    }

    public BLSApplyForHostBuilder setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    public BLSApplyForHostBuilder setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    public BLSApplyForHostBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public BLSApplyForHostBuilder setPersonId(String personId) {
        this.personId = personId;
        return this;
    }

    public BLSApplyForHostBuilder setPersonIdImgUrl(String personIdImgUrl) {
        this.personIdImgUrl = personIdImgUrl;
        return this;
    }

    public BLSApplyForHostBuilder setPersonIdBackImgUrl(String personIdBackImgUrl) {
        this.personIdBackImgUrl = personIdBackImgUrl;
        return this;
    }

    public BLSApplyForHostBuilder setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public BLSApplyForHostBuilder setPersonImgUrlList(@Nullable List<String> personImgUrlList) {
        this.personImgUrlList = personImgUrlList;
        return this;
    }

    public BLSApplyForHostBuilder setScreenshotsImgUrlList(@Nullable List<String> screenshotsImgUrlList) {
        this.screenshotsImgUrlList = screenshotsImgUrlList;
        return this;
    }

    public BLSApplyForHostBuilder setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSApplyForHostBuilder setShopName(@Nullable String shopName) {
        this.shopName = shopName;
        return this;
    }

    public BLSApplyForHostBuilder setIncome(@Nullable String income) {
        this.income = income;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        // Unconditional String keys are added even when their setter was never called; Gson's
        // addProperty stores a null String as JsonNull, so the key is present with a null value.
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("liveRequestId", liveRequestId);
        reqData.addProperty("roleType", roleType);
        if (employeeId != null) {
            reqData.addProperty("employeeId", employeeId);
        }
        reqData.addProperty("name", name);
        reqData.addProperty("personId", personId);
        reqData.addProperty("personIdImgUrl", personIdImgUrl);
        reqData.addProperty("personIdBackImgUrl", personIdBackImgUrl);
        reqData.addProperty("secretKey", secretKey);
        if (personImgUrlList != null) {
            // Converts the list to a JsonArray through a new Gson instance; an empty list becomes
            // an empty array and is still sent, since only null is skipped.
            reqData.add("personImgUrlList", new Gson().toJsonTree(personImgUrlList).getAsJsonArray());
        }
        if (screenshotsImgUrlList != null) {
            reqData.add("screenshotsImgUrlList", new Gson().toJsonTree(screenshotsImgUrlList).getAsJsonArray());
        }
        if (shopCode != null) {
            reqData.addProperty("shopCode", shopCode);
        }

        if (shopName != null) {
            reqData.addProperty("shopName", shopName);
        }
        if (income != null) {
            reqData.addProperty("income", income);
        }


        // Passes the finished object to the inherited setReqData and only then calls super.build,
        // so the returned BLSRequest is built after this call's data has been supplied.
        setReqData(reqData);
        return super.build();

    }
}
