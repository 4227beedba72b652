/*
 * Builds the price query for an on-site order from the member token, the order id, the chosen
 * coupon codes and the points to use.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.dorvenex.sdk.core.service.BLSRequest
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject

class BLSQueryOnSiteOrderPriceBuilder : BLSRestfulReqBuilder() {
    private var memberToken: String? = null
    private var orderId: String? = null
    private var couponList: List<String>? = null
    /**
     * Defaults to 0 and is always sent, so a request built without setPoints carries "points": 0.
     */
    private var points: Int = 0

    fun setMemberToken(memberToken: String): BLSQueryOnSiteOrderPriceBuilder {

        this.memberToken = memberToken
        return this
    }

    fun setOrderId(orderId: String): BLSQueryOnSiteOrderPriceBuilder {
        this.orderId = orderId
        return this
    }

    fun setCouponList(couponList: List<String>?): BLSQueryOnSiteOrderPriceBuilder {
        this.couponList = couponList
        return this
    }

    fun setPoints(points: Int): BLSQueryOnSiteOrderPriceBuilder {
        this.points = points
        return this
    }

    override fun build(): BLSRequest {
        val jsonObject = JsonObject()

        jsonObject.addProperty("memberToken", memberToken)
        jsonObject.addProperty("orderId", orderId)

        // The couponList key is left out, not sent as [], when the list is null or empty, while
        // ["A","B"] is sent as an array of both codes. A null token or order id is sent as JSON
        // null.
        if (couponList != null && !couponList!!.isEmpty()) {
            val couponListJson = Gson().toJsonTree(couponList).asJsonArray
            jsonObject.add("couponList", couponListJson)
        }
        jsonObject.addProperty("points", points)

        super.setReqData(jsonObject)
        return super.build()
    }


}
