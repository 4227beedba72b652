/*
 * Holds an on-site order: its id, the ordered goods and the shop, all null until set, plus a
 * countdown that defaults to 0.
 */
package com.dorvenex.service.cloudstore.siteOrder.model

import com.dorvenex.sdk.core.service.BLSBaseModel
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods

class BLSOnSiteOrder : BLSBaseModel("") {
    var orderId: String? = null
    var goodsList: List<BLSCloudOrderGoods>? = null
    var availableCountdown: Int = 0
    var shop: BLSCloudShop? = null
}
