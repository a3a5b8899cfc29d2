/*
 * Maps each card product to the string code that product ids and types are compared against.
 */
package com.galdalor.retailOriginationCard.common.widgets

enum class CardProductType(val type: String) {
    KARANTA_CLASSIC("113"),
    KARANTA_REVOLVING("114"),
    MASTERCARD_CLASSIC("117"),
    MASTERCARD_GOLD("118"),
    MASTERCARD_REVOLVING("119"),
    VISA_CLASSIC("123"),
    VISA_PREMIUM("373")
}
