/*
 * Collects a member token, coordinates, a category, three mmc values and an order through chained
 * setters, then build() turns them into one Gson JsonObject. It passes that object to setReqData
 * and returns the base builder's build() result. setOrder must be called before build(), or
 * build() throws.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.dorvenex.sdk.core.service.BLSRequest
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder
import com.google.gson.JsonObject

class BLSSubmitOnSiteOrderBuilder : BLSRestfulReqBuilder() {
    private var memberToken: String? = null

    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    private var categoryId: String? = null
    private var mmc: String? = null
    private var mmc_p: String? = null
    private var cm_mmc: String? = null

    private var order: BLSCloudOrder? = null

    fun setMemberToken(memberToken: String): BLSSubmitOnSiteOrderBuilder {
        this.memberToken = memberToken
        return this
    }

    fun setLongitude(longitude: Double): BLSSubmitOnSiteOrderBuilder {
        this.longitude = longitude
        return this
    }

    fun setLatitude(latitude: Double): BLSSubmitOnSiteOrderBuilder {
        this.latitude = latitude
        return this
    }

    fun setCategoryId(categoryId: String): BLSSubmitOnSiteOrderBuilder {
        this.categoryId = categoryId
        return this
    }

    fun setMmc(mmc: String?): BLSSubmitOnSiteOrderBuilder {
        this.mmc = mmc
        return this
    }

    fun setMmc_p(mmc_p: String?): BLSSubmitOnSiteOrderBuilder {
        this.mmc_p = mmc_p
        return this
    }

    fun setCm_mmc(cm_mmc: String?): BLSSubmitOnSiteOrderBuilder {
        this.cm_mmc = cm_mmc
        return this
    }

    fun setOrder(order: BLSCloudOrder): BLSSubmitOnSiteOrderBuilder {
        this.order = order
        return this
    }

    override fun build(): BLSRequest {
        val jsonObject = JsonObject()
        // memberToken and categoryId are always written; if never set, Gson stores them as JSON
        // null.
        jsonObject.addProperty("memberToken", this.memberToken)
        // Zero means unset, so a coordinate of exactly 0.0 is dropped; for example, latitude 0.0
        // and longitude 116.4 send only longitude.
        if (this.longitude != 0.0) {
            jsonObject.addProperty("longitude", this.longitude)
        }

        if (this.latitude != 0.0) {
            jsonObject.addProperty("latitude", this.latitude)
        }

        jsonObject.addProperty("categoryId", this.categoryId)
        // Each mmc key is written only when non-null and non-empty, so null and "" both leave it
        // out.
        if (this.mmc != null && this.mmc!!.length != 0) {
            jsonObject.addProperty("mmc", this.mmc)
        }

        if (this.mmc_p != null && this.mmc_p!!.length != 0) {
            jsonObject.addProperty("mmc_p", this.mmc_p)
        }

        if (this.cm_mmc != null && this.cm_mmc!!.length != 0) {
            jsonObject.addProperty("cm_mmc", this.cm_mmc)
        }

        jsonObject.addProperty("platform", "Android")
        // order!! throws NullPointerException when setOrder was never called.
        jsonObject.add("order", this.order!!.toSiteOrderObject())

        // The body has to be stored before super.build() runs so that the base builder includes
        // it.
        this.setReqData(jsonObject)
        return super.build()
    }
}
