/*
 * Drives an on-site order payment page and exposes its state to the view through LiveData.
 * loadData checks that the order is still available, then chains: load the order and start its
 * countdown, load coupons, ask which coupons can be combined, and finally price the order.
 * Changing coupons or points re-runs only the later steps. One-shot events (invalid page, login
 * page, coupon reload) are signalled by flipping a Boolean LiveData, so every event changes the
 * posted value. The model observes the user context and reloads when a member is set.
 */
package com.bl.function.trade.order.view.vm

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bl.context.OnSiteOrderContext
import com.bl.context.OrderContext
import com.bl.context.UserInfoContext
import com.bl.function.user.contacts.vm.ResultCallBack
import com.bl.toolkit.sensors.SensorsResourceContext
import com.dorvenex.sdk.core.promise.BLPromise
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler
import com.dorvenex.sdk.core.service.BLSBaseList
import com.dorvenex.sdk.service.model.BLSMember
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon
import com.dorvenex.service.cloudstore.order.model.BLSCloudInvoice
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

class OnSiteOrderPageVM : ViewModel(), Observer {
    private var orderId: String? = null
    private var invoice: BLSCloudInvoice? = null
    private var timer: CountDownTimer? = null
    /**
     * Points the member chose to spend; sent with every price query and on submit, and starts at
     * 0.
     */
    private var usedPoints = 0
    /**
     * Filled from the coupon query, together with couponCodes: coupons keeps the coupon objects
     * and couponCodes holds every one of their codes, which is sent to the composite query.
     */
    private var coupons: ArrayList<BLSCloudCoupon?> = ArrayList()
    private var couponCodes: ArrayList<String?> = ArrayList()
    /**
     * Codes currently chosen, which start as the preselection returned with the coupon list; they
     * drive both the composite query and the price.
     */
    private var selectedCouponCodes: List<String> = ArrayList()
    private var couponDiscountAmount: Double = 0.0
    private var cashCouponDiscountAmount: Double = 0.0
    /**
     * Codes returned by the composite query that may still be combined with the current selection;
     * rebuilt from scratch on each query.
     */
    private val availableCouponCodeList: ArrayList<String?> = ArrayList()
    /**
     * Passed on submit as its first and second elements; defaults to 0.0, 0.0 until setLocation is
     * called.
     */
    private var location = doubleArrayOf(0.0, 0.0)
    var onSiteOrder = MutableLiveData<BLSOnSiteOrder>()
    var countDownText = MutableLiveData<String?>()
    val orderPayment = MutableLiveData<BLSCloudPayAmount?>()
    val loadCouponFlag = MutableLiveData<Boolean>()
    val rechargeOrder = MutableLiveData<BLSRechargeOrder?>()
    val invalidateFlag = MutableLiveData<Boolean>()
    val exception = MutableLiveData<Exception?>()
    val loginPageFlag = MutableLiveData<Boolean>()
    /**
     * Empty when no user is logged in, which makes loadData send the page to login.
     */
    private var memberToken: String


    fun getOrderId(): String? {
        return orderId
    }

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    fun getInvoice(): BLSCloudInvoice? {
        return invoice
    }

    fun setInvoice(invoice: BLSCloudInvoice?) {
        this.invoice = invoice
    }

    init {
        memberToken = if (UserInfoContext.getInstance().user != null) {
            UserInfoContext.getInstance().user.memberToken
        } else {
            ""
        }
        UserInfoContext.getInstance().addObserver(this)
        loadCouponFlag.setValue(false)
    }

    fun getLocation(): DoubleArray {
        return location
    }

    fun setLocation(location: DoubleArray) {
        this.location = location
    }

    fun getCoupons(): ArrayList<BLSCloudCoupon?> {
        return coupons
    }

    fun getSelectedCouponCodes(): List<String> {
        return selectedCouponCodes
    }

    fun getCouponDiscountAmount(): Double {
        return couponDiscountAmount
    }

    fun getCashCouponDiscountAmount(): Double {
        return cashCouponDiscountAmount
    }

    fun getMemberToken(): String {
        return memberToken
    }

    fun getOrderTotalAmount(): String {
        // Needs a price result to have been posted, otherwise the !! throws; for example a pay
        // amount of 80.0 plus 20.0 in points gives "100.0".
        return (orderPayment.getValue()!!.getPayAmount() + orderPayment.getValue()!!
            .pointsAmount).toString()
    }

    fun getAvailableCouponCodeList(): List<String?> {
        return availableCouponCodeList
    }

    override fun update(o: Observable?, arg: Any?) {
        // A member argument means a login: take its token and reload. Any other argument,
        // including null, is treated as logged out.
        if (arg is BLSMember) {
            memberToken = arg.memberToken
            loadData()
        } else {
            navigateToLoginPage()
        }
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Both a token and an order id are required before any query; orderId must be set before
        // calling this.
        if (TextUtils.isEmpty(memberToken) || TextUtils.isEmpty(orderId)) {
            navigateToLoginPage()
            return
        }

        OnSiteOrderContext.getInstance().isOrderAvailable(memberToken, orderId!!)
            .then(IBLPromiseResultHandler {
                queryOnSiteOrderInfo()
                Unit
            })
            .except(IBLPromiseResultHandler {
                navigateToInvalidPage()
                Unit
            })
    }

    /**
     * Each then returns a promise or value that feeds the next then, so the coupon step runs only
     * after the order result is handled.
     */
    private fun queryOnSiteOrderInfo() {
        OnSiteOrderContext.getInstance().queryOnSiteOrder(memberToken, orderId!!)
            .then(object : ResultCallBack() {
                protected override fun onFinish(resultObj: Any?): Any? {
                    if (resultObj != null && resultObj is BLSOnSiteOrder) {
                        // An expired order still has its value posted and its coupons queried
                        // after the invalid page is signalled.
                        if (resultObj.availableCountdown <= 0) {
                            navigateToInvalidPage()
                        } else {
                            // Cancel any earlier timer so only one countdown posts text; the
                            // countdown is in seconds, so 90 becomes a 90000 ms timer ticking each
                            // second.
                            clearTimer()
                            timer = TimerCount(
                                1000 * resultObj.availableCountdown.toLong(),
                                1000
                            )
                            timer!!.start()
                        }
                        onSiteOrder.postValue(resultObj)
                        return OnSiteOrderContext.getInstance()
                            .queryOnSiteOrderCoupons(memberToken, getOrderId()!!)
                    }
                    // A null result reaches the next handler, where the BLSBaseList check skips
                    // the coupon step.
                    return null
                }
            })
            .then(IBLPromiseResultHandler {
                if (it is BLSBaseList) {
                    coupons.clear()
                    couponCodes.clear()
                    for (model in it.list) {
                        if (model is BLSCloudCoupon) {
                            coupons.add(model)
                            couponCodes.add(model.couponCode)
                        }
                    }
                    // The list's data holds the codes already selected, kept as the starting
                    // selection.
                    selectedCouponCodes = it.data as List<String>
                    queryCompositeCoupons()
                }
                Unit
            })
            .except(IBLPromiseResultHandler {
                if (it is Exception) {
                    exception.postValue(it)
                }
                Unit
            })
    }

    fun selectCoupons(selectedCoupons: List<String>) {
        selectedCouponCodes = selectedCoupons
        queryCompositeCoupons()
    }

    fun queryCompositeCoupons(): BLPromise {
        return OnSiteOrderContext.getInstance()
            .queryOnSiteOrderCompositeCoupons(
                memberToken,
                orderId!!,
                couponCodes,
                selectedCouponCodes
            )
            .then(IBLPromiseResultHandler {
                // Cleared before the type check, so an unexpected result leaves no stale codes.
                availableCouponCodeList.clear()
                if (it is BLSBaseList) {
                    for (o in it.data as ArrayList<*>) {
                        availableCouponCodeList.add(o.toString())
                    }
                    couponDiscountAmount = it.getChild("couponDiscountAmount").data as Double
                    cashCouponDiscountAmount = it.getChild("cashCouponDiscountAmount").data as Double
                    // Flipping the flag tells the view to redraw coupons even when the codes are
                    // unchanged.
                    loadCouponFlag.postValue(loadCouponFlag.value != true)
                    // Prices are fetched only after the discounts are known.
                    querySiteOrderPrice()
                }
                Unit
            })
    }

    fun setUsedPoints(usedPoints: Int) {
        this.usedPoints = usedPoints
        querySiteOrderPrice()
    }

    fun submitOrder() {
        val sensorsResourceContext = SensorsResourceContext.getInstance()
        val order = BLSCloudOrder("OnSiteOrder")
        order.orderId = orderId

        // Without an invoice the type is 0; title type, title and tax id are copied only for type
        // 1 with title type 1.
        order.invoiceType = if (invoice == null) 0 else invoice!!.invoiceType
        if (order.invoiceType == 1) {
            order.invoiceTitleType = invoice!!.invoiceTitleType
            if (order.invoiceTitleType == 1) {
                order.invoiceTitleContent = invoice!!.invoiceTitleContent
                order.invoiceTaxId = invoice!!.invoiceTaxId
            }
        }
        order.payType = 0
        order.points = usedPoints
        order.shop = onSiteOrder.value?.shop
        order.couponList = selectedCouponCodes
        // Requires a completed price query, since the !! throws when no payment amount has been
        // posted.
        order.payAmount = orderPayment.getValue()?.getPayAmount()!!
        OnSiteOrderContext.getInstance().submitOnSiteOrder(
            memberToken,
            location[0],
            location[1],
            sensorsResourceContext.mmc,
            sensorsResourceContext.mmc_p,
            null,
            order,
            "0"
        )
            .then(IBLPromiseResultHandler {
                // The submit result is discarded; the next handler gets the expiry check's result
                // and posts it only when it is a recharge order.
                OrderContext.getInstance().isOrderExpire(UserInfoContext.getInstance().user, getOrderId()!!)
            })
            .then(IBLPromiseResultHandler {
                if (it is BLSRechargeOrder) {
                    rechargeOrder.postValue(it)
                }
                Unit
            })
            .except(IBLPromiseResultHandler {
                if (it is Exception) {
                    exception.postValue(it)
                }
                Unit
            })
    }


    /**
     * 查询 现场购价格
     */
    private fun querySiteOrderPrice(): BLPromise {
        return OnSiteOrderContext.getInstance().queryOnSiteOrderPrice(
            memberToken, orderId!!, selectedCouponCodes, usedPoints
        )
            .then(IBLPromiseResultHandler {
                if (it is BLSCloudPayAmount) {
                    orderPayment.postValue(it)
                }
                Unit
            })
            .except(IBLPromiseResultHandler {
                if (it is Exception) {
                    exception.postValue(it)
                }
                Unit
            })
    }

    private fun showCountDownText(second: Long) {
        if (second <= 0L) {
            countDownText.postValue("00:00:00")
        }
        // Splits seconds into fields, for example 3725 gives h=1, m=2, s=5 and the text
        // "01:02:05"; h/10<1 and m/10<1 pad single digits just like s<10.
        val h = second / 3600
        val m = second % 3600 / 60
        val s = second % 60
        var hStr = h.toString()
        hStr = if (h / 10 < 1) "0$hStr" else hStr
        var mStr = m.toString()
        mStr = if (m / 10 < 1) "0$mStr" else mStr
        var sStr = s.toString()
        sStr = if (s < 10) "0$sStr" else sStr
        countDownText.postValue("$hStr:$mStr:$sStr")
    }

    /**
     * 跳转到失效页面
     */
    private fun navigateToInvalidPage() {
        // Posting the inverse of the current value makes each call a change the observer can react
        // to.
        invalidateFlag.postValue(invalidateFlag.value != true)
    }

    /**
     * 跳转到登录页
     */
    private fun navigateToLoginPage() {
        loginPageFlag.postValue(loginPageFlag.value != true)
    }


    inner class TimerCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(l: Long) {
            // The millisecond count is floored to whole seconds, so 59999 ms shows as 59.
            showCountDownText(l / 1000)
        }

        override fun onFinish() {
            // Running out of time marks the order invalid, the same as a zero countdown on load.
            navigateToInvalidPage()
        }
    }

    private fun clearTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching from the user context and stopping the timer keeps them from calling back into
        // the model after it is cleared.
        UserInfoContext.getInstance().removerObserver(this)
        clearTimer()
    }
}
