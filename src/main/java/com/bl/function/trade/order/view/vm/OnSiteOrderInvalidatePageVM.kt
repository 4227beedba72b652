/*
 * Fetches one on-site order for the logged-in member and publishes it through LiveData, which the
 * page observes after calling querySiteOrderInfo.
 */
package com.bl.function.trade.order.view.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bl.context.OnSiteOrderContext
import com.bl.context.UserInfoContext
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder

class OnSiteOrderInvalidatePageVM(orderId: String?): ViewModel() {
    var orderId: String = orderId ?: ""
    var onSiteOrder = MutableLiveData<BLSOnSiteOrder>()
    /**
     * Read once at construction; empty when no user is set.
     */
    var memberToken: String = if (UserInfoContext.getInstance().user != null) UserInfoContext.getInstance().user.memberToken else ""

    fun querySiteOrderInfo() {
        OnSiteOrderContext.getInstance().queryOnSiteOrder(memberToken, orderId)
            .then {
                // Other result types and failures are ignored, leaving onSiteOrder unchanged.
                if (it is BLSOnSiteOrder) {
                    onSiteOrder.postValue(it)
                }
            }.except { }
    }
}
