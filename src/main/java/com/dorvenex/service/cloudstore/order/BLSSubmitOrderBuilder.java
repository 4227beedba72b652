/*
 * Assembles an order-submission request: chained setters store each field, and build() writes them
 * into one JSON object set as request data before the parent builds the request. Some keys are
 * always sent, others only when they hold a value, and the order is nested last as its own object.
 */
package com.dorvenex.service.cloudstore.order;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.google.gson.JsonObject;

public class BLSSubmitOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private BLSCloudOrder order;
    private String cartId;
    private int componentFlag;
    private double longitude;
    private double latitude;
    private String mmc_p;
    private String mmc;

    public BLSSubmitOrderBuilder setCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    public BLSSubmitOrderBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSSubmitOrderBuilder setOrder(BLSCloudOrder order) {
        this.order = order;
        return this;
    }

    public BLSSubmitOrderBuilder setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
        return this;
    }

    public BLSSubmitOrderBuilder setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public BLSSubmitOrderBuilder setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public BLSSubmitOrderBuilder setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
        return this;
    }

    public BLSSubmitOrderBuilder setMmc(String mmc) {
        this.mmc = mmc;
        return this;
    }

    /**
     * For example, latitude 31.2 with longitude left at 0.0 sends neither coordinate.
     */
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken", this.memberToken);
        jsonObject.addProperty("platform", "Android");
        // componentFlag is an int, so it is sent as 0 when never set.
        jsonObject.addProperty("componentFlag", this.componentFlag);
        // cartId is checked only for null, so an empty string is still sent, unlike the mmc values
        // below.
        if (this.cartId != null) {
            jsonObject.addProperty("cartId", this.cartId);
        }

        // Location is only sent when both coordinates are set
        if (this.latitude != 0.0D && this.longitude != 0.0D) {
            jsonObject.addProperty("latitude", this.latitude);
            jsonObject.addProperty("longitude", this.longitude);
        }

        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves the
        // key out.
        if (!TextUtils.isEmpty(this.mmc_p)) {
            jsonObject.addProperty("mmc_p", this.mmc_p);
        }

        if (!TextUtils.isEmpty(this.mmc)) {
            jsonObject.addProperty("mmc", this.mmc);
        }

        // order has no null check here; setOrder must be called before build(), or calling
        // toJsonObject on null throws NullPointerException.
        jsonObject.add("order", this.order.toJsonObject());
        this.setReqData(jsonObject);
        return super.build();
    }
}
