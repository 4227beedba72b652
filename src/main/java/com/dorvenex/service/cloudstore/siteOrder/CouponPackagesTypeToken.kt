/*
 * Captures List<BLSCloudCoupon> for Gson, so each couponList item parses into a coupon model.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon
import com.google.gson.reflect.TypeToken

internal class CouponPackagesTypeToken : TypeToken<List<BLSCloudCoupon>>()
