package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Field a filtered product summary is ordered by.
 * Each constant is sent and read as its [value]; toString() gives the same value, as the query builders use it.
 */
@JsonClass(generateAdapter = false)
enum class ProductSummaryFilterParamOrderBy(val value: String) {
    @Json(name = "name") NAME("name"),
    @Json(name = "bankAlias") BANK_ALIAS("bankAlias"),
    @Json(name = "BBAN") BBAN("BBAN"),
    @Json(name = "IBAN") IBAN("IBAN"),
    @Json(name = "bookedBalance") BOOKED_BALANCE("bookedBalance"),
    @Json(name = "availableBalance") AVAILABLE_BALANCE("availableBalance"),
    @Json(name = "productKindName") PRODUCT_KIND_NAME("productKindName");

    override fun toString(): String = value
}
