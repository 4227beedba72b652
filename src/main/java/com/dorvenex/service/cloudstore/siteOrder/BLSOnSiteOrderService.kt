/*
 * Runs the on-site order requests. A caller gets a builder from getRequestBuilder by request type,
 * builds a request, and passes it to exec, which sends it through serviceImp. When getDataParser
 * knows the request id, the raw result is chained through parseData with a matching parser, which
 * reads the response JSON into an order, a coupon list, a price, a composite coupon result or a
 * submitted order id. Unknown ids return the raw promise unchanged.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp
import com.dorvenex.sdk.core.promise.BLPromise
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler
import com.dorvenex.sdk.core.service.BLSBaseList
import com.dorvenex.sdk.core.service.BLSBaseModel
import com.dorvenex.sdk.core.service.BLSDataParser
import com.dorvenex.sdk.core.service.BLSRequest
import com.dorvenex.sdk.core.service.BLSRequestBuilder
import com.dorvenex.sdk.core.service.IBLSService
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder

class BLSOnSiteOrderService private constructor() : IBLSService {
    /**
     * Every exec, parseData and clear call on this service is forwarded to this one object.
     */
    private val serviceImp = BLSServiceRestfulApiImp()

    /**
     * Result for the composite coupon query: the list's data is the available coupon codes, and
     * two child models carry the coupon and cash-coupon discount amounts.
     */
    inner class OnSiteOrderCompositeCouponsParser : BLSDataParser(){
        override fun invoke(): BLSBaseModel {
            val leaf = BLSBaseList("")


            if (myJson.has("availableCouponCodeList")) {
                val availableCouponCodeList = myJson.get("availableCouponCodeList")
                // The codes are set only when the key holds a non-null array; otherwise the data
                // is left unset, but both discount children are still added, coupon discount
                // first.
                if (!availableCouponCodeList.isJsonNull && availableCouponCodeList.isJsonArray) {
                    leaf.setData(myGson.fromJson(myJson.get("availableCouponCodeList").asJsonArray, CompositeCodeListTypeToken().type))
                }
            }

            val couponDiscountAmount = BLSBaseModel("couponDiscountAmount")
            couponDiscountAmount.setData(this.extraOptionalDouble("couponDiscountAmount"))
            leaf.addChild(couponDiscountAmount)

            val cashCouponDiscountAmount = BLSBaseModel("cashCouponDiscountAmount")
            cashCouponDiscountAmount.setData(this.extraOptionalDouble("cashCouponDiscountAmount"))
            leaf.addChild(cashCouponDiscountAmount)

            return leaf
        }
    }

    /**
     * Result for the coupon query: each coupon in couponList becomes an element of the list, and
     * defaultCouponCodeList becomes its data.
     */
    inner class OnSiteOrderCouponsParser : BLSDataParser() {

        override fun invoke(): BLSBaseModel {

            val leaf = BLSBaseList("CouponList")

            if (myJson.has("couponList")) {
                val couponList = myJson.get("couponList")
                // A JSON null is not an array, so a null couponList leaves the list without
                // elements, just as a missing key does.
                if (couponList.isJsonArray) {
                    myGson.fromJson<List<BLSCloudCoupon>>(myJson.get("couponList").asJsonArray, CouponPackagesTypeToken().type).forEach {
                        leaf.add(it)
                    }
                }
            }

            if (myJson.has("defaultCouponCodeList")) {

                val defaultCouponCodeList = myJson.get("defaultCouponCodeList")
                if (defaultCouponCodeList.isJsonArray) {
                    leaf.setData(myGson.fromJson(myJson.get("defaultCouponCodeList").asJsonArray, CodeListTypeToken().type))
                }
            }

            return leaf

        }


    }

    /**
     * Maps the whole response object onto BLSCloudPayAmount, with no key checks here.
     */
    private inner class OnSiteOrderPriceParser : BLSDataParser() {

        override fun invoke(): BLSBaseModel {
            return myGson.fromJson(this.myJson, BLSCloudPayAmount::class.java)
        }
    }

    private inner class OnSiteOrderParser : BLSDataParser() {

        override fun invoke(): BLSBaseModel {
            return myGson.fromJson(this.myJson, BLSOnSiteOrder::class.java)
        }
    }

    /**
     * Keeps only the orderId of the submit response, read as an optional string, in a model named
     * submitOrder.
     */
    private inner class OnSiteSubmitParser : BLSDataParser(){
        override fun invoke(): BLSBaseModel {
            val submitResponse= BLSBaseModel("submitOrder")
            submitResponse.setData(this.extraOptionalString("orderId"))
            return submitResponse
        }

    }
    /**
     * When a parser exists for the request id, parsing is chained onto the promise, so the
     * caller's handlers receive the parsed model instead of the raw response.
     */
    override fun exec(request: BLSRequest): BLPromise {
        val dataParser = this.getDataParser(request)
        return if (dataParser == null) {
            this.serviceImp.exec(request)
        } else {
            this.serviceImp.exec(request).then(object : IBLPromiseResultHandler {
                override fun onResult(data: Any): Any {
                    return this@BLSOnSiteOrderService.parseData(dataParser, data)
                }
            })
        }
    }

    /**
     * Returns null for an unknown type; a known type gets a new builder with reqId set to that
     * type, so "2204" yields a BLSQueryOnSiteOrderPriceBuilder tagged "2204".
     */
    override fun getRequestBuilder(type: String): BLSRequestBuilder? {
         val builder = when (type) {
             BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER -> BLSQueryOnSiteOrderBuilder()
             BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COUPONS -> BLSQueryOnSiteOrderCouponsBuilder()
             BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_PRICE -> BLSQueryOnSiteOrderPriceBuilder()
             BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COMPOSITE_COUPONS -> BLSQueryOnSiteOrderComCouponsBuilder()
             BLSOnSiteOrderService.REQUEST_RESTFUL_SUBMIT_SIRE_ORDER -> BLSSubmitOnSiteOrderBuilder()
             else -> null
         }
        return builder?.also { it.reqId = type }
    }

    /**
     * A new parser is made per call, chosen by request.id from the same constants
     * getRequestBuilder uses.
     */
    override fun getDataParser(request: BLSRequest): BLSDataParser? {
        return when (request.id) {
            REQUEST_RESTFUL_QUERY_ON_SITE_ORDER -> this.OnSiteOrderParser()
            REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COUPONS -> this.OnSiteOrderCouponsParser()
            REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COMPOSITE_COUPONS -> this.OnSiteOrderCompositeCouponsParser()
            REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_PRICE -> this.OnSiteOrderPriceParser()
            REQUEST_RESTFUL_SUBMIT_SIRE_ORDER -> this.OnSiteSubmitParser()
            else -> null
        }
    }

    override fun parseData(blsDataParser: BLSDataParser?, o: Any): Any {
        return this.serviceImp.parseData(blsDataParser, o)
    }

    override fun clear() {
        this.serviceImp.clear()
    }

    companion object {

        /**
         * The constructor is private, so this object is the only instance.
         */
        val instance = BLSOnSiteOrderService()

        /**
         * Request type keys shared by getRequestBuilder and getDataParser; a new request type
         * needs an entry in both.
         */
        const val REQUEST_RESTFUL_QUERY_ON_SITE_ORDER = "2201"
        const val REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COUPONS = "2202"
        const val REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COMPOSITE_COUPONS = "2203"
        const val REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_PRICE = "2204"
        const val REQUEST_RESTFUL_SUBMIT_SIRE_ORDER = "2205"

    }
}
