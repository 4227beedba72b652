/*
 * Invoice model for an order. getJson always writes invoiceType, adds invoiceTitleType only for
 * electronic invoices (1), and adds the title content and tax ID only for company titles (1).
 */
package com.dorvenex.service.cloudstore.order.model

import com.dorvenex.sdk.core.service.BLSBaseModel
import com.google.gson.JsonObject

class BLSCloudInvoice : BLSBaseModel(String()) {

    var invoiceType: Int? = 0 // 发票类型（不需要发票：0，电子发票：1）
    var invoiceTitleType: Int = 0 // 抬头类型（个人：0，公司：1）
    var invoiceTitleContent: String? = null // 个人姓名或公司名称
    var invoiceTaxId: String? = null // 公司税号

    override fun getJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("invoiceType", invoiceType)
        if (invoiceType == 1) {
            jsonObject.addProperty("invoiceTitleType", invoiceTitleType)
            if (invoiceTitleType == 1) {
                // Null or empty values are written as "", so a company invoice always carries both
                // keys.
                jsonObject.addProperty("invoiceTitleContent", if (invoiceTitleContent.isNullOrEmpty()) "" else invoiceTitleContent)
                jsonObject.addProperty("invoiceTaxId", if (invoiceTaxId.isNullOrEmpty()) "" else invoiceTaxId)
            }
        }
        return jsonObject
    }
}
