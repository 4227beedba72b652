/*
 * Builds the on-site order query request, whose JSON body carries the member token and the order
 * id.
 */
package com.dorvenex.service.cloudstore.siteOrder

import androidx.annotation.NonNull
import com.dorvenex.sdk.core.service.BLSRequest
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder
import com.google.gson.JsonObject

class BLSQueryOnSiteOrderBuilder: BLSRestfulReqBuilder() {
    private lateinit var memberToken:String
    private lateinit var orderId:String
    fun setMemberToken(@NonNull memberToken:String): BLSQueryOnSiteOrderBuilder {
        this.memberToken = memberToken
        return this
    }
    fun setOrderId(@NonNull orderId: String):BLSQueryOnSiteOrderBuilder {
        this.orderId = orderId
        return this
    }
    /**
     * Both setters must be called first, because reading an unset lateinit field throws
     * UninitializedPropertyAccessException; the body is then passed to setReqData before the base
     * build.
     */
    override fun build(): BLSRequest {
        val jsonObject = JsonObject()
        jsonObject.addProperty("memberToken",memberToken)
        jsonObject.addProperty("orderId",orderId)
        super.setReqData(jsonObject)
        return super.build()
    }
}
