/*
 * Maps each change-card product to the string code that product ids are matched against, for
 * example "113" for KARANTA_CLASSIC.
 */
package com.galdalor.retailOriginationChangeCard.common.widgets

enum class ChangeCardProductType(val type: String) {
    KARANTA_CLASSIC("113"),
    KARANTA_REVOLVING("114"),
    MASTERCARD_CLASSIC("117"),
    MASTERCARD_GOLD("118"),
    MASTERCARD_REVOLVING("119"),
    VISA_CLASSIC("123"),
    VISA_PREMIUM("373"),
    MASTERCARD_REVOLVING_5_PERCENT("473"),
    MASTERCARD_REVOLVING_5_PERCENT_N_BANK("474")
}
