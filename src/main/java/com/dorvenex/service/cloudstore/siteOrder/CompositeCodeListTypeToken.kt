/*
 * Captures List<String> for Gson when the composite coupon parser reads availableCouponCodeList.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.google.gson.reflect.TypeToken

internal class CompositeCodeListTypeToken :TypeToken<List<String>>()
