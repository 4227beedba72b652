/*
 * Builds the composite coupon query, sending the member token, the order id, all coupon codes and
 * the selected subset as one JSON body.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.dorvenex.sdk.core.service.BLSRequest
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

class BLSQueryOnSiteOrderComCouponsBuilder : BLSRestfulReqBuilder() {
    /**
     * An unset token or order id is sent as JSON null, since Gson's addProperty stores a null
     * string as JsonNull.
     */
    private var memberToken: String? = null
    private var orderId: String? = null
    private var couponCodeList: List<String>? = null
    private var selectedCouponCodeList: List<String>? = null

    fun setMemberToken(memberToken: String): BLSQueryOnSiteOrderComCouponsBuilder {
        this.memberToken = memberToken
        return this
    }

    fun setOrderId(orderId: String): BLSQueryOnSiteOrderComCouponsBuilder {
        this.orderId = orderId
        return this
    }

    fun setCouponCodeList(couponCodeList: List<String>): BLSQueryOnSiteOrderComCouponsBuilder {
        this.couponCodeList = couponCodeList
        return this
    }

    fun setSelectedCouponCodeList(selectedCouponCodeList: List<String>): BLSQueryOnSiteOrderComCouponsBuilder {
        this.selectedCouponCodeList = selectedCouponCodeList
        return this
    }

    override fun build(): BLSRequest {
        val jsonObject = JsonObject()
        jsonObject.addProperty("memberToken", memberToken)
        jsonObject.addProperty("orderId", orderId)
        // Both list setters must run before build, because toJsonTree(null) gives JsonNull and
        // asJsonArray on it throws IllegalStateException. An empty list becomes []; for example,
        // selected ["A"] with all codes ["A","B"] gives selectedCouponCodeList ["A"] and
        // couponCodeList ["A","B"].
        val gson = GsonBuilder().setExclusionStrategies(AnnotationExclusionStrategy()).create()
        val selectedCouponCodeList = gson.toJsonTree(selectedCouponCodeList).asJsonArray
        val couponCodeList = gson.toJsonTree(couponCodeList).asJsonArray
        jsonObject.add("selectedCouponCodeList", selectedCouponCodeList)
        jsonObject.add("couponCodeList", couponCodeList)
        super.setReqData(jsonObject)
        return super.build()
    }
}
