/*
 * Captures List<String> for Gson, so defaultCouponCodeList parses into a typed string list.
 */
package com.dorvenex.service.cloudstore.siteOrder

import com.google.gson.reflect.TypeToken

internal class CodeListTypeToken: TypeToken<List<String>>()
