/*
 * Turns a product code into its localized card title, read from string resources through a
 * Context. The top-level function does the lookup, and the Context extension passes its receiver
 * straight through to it. Both would compile to the same static JVM signature, so they carry
 * distinct JvmName values.
 */
@file:JvmName("CardProductTypeKt")

package com.galdalor.retailOriginationCard.common.widgets

import android.content.Context
import com.galdalor.retailOriginationCard.R

internal fun getCardProductTitle(context: Context?, productType: String?): String {
        // Starts empty and stays empty when context is null, productType is null or productType
        // matches no CardProductType code. Callers therefore get an empty string, never null.
        var productTitle = ""
        if (context != null) {
            when (productType) {
                CardProductType.KARANTA_CLASSIC.type -> {
                    productTitle = context.getString(R.string.cards_title_113)
                }
                CardProductType.KARANTA_REVOLVING.type -> {
                    productTitle = context.getString(R.string.cards_title_114)
                }
                CardProductType.MASTERCARD_CLASSIC.type -> {
                    productTitle = context.getString(R.string.cards_title_117)
                }
                CardProductType.MASTERCARD_GOLD.type -> {
                    productTitle = context.getString(R.string.cards_title_118)
                }
                CardProductType.MASTERCARD_REVOLVING.type -> {
                    productTitle = context.getString(R.string.cards_title_119)
                }
                CardProductType.VISA_CLASSIC.type -> {
                    productTitle = context.getString(R.string.cards_title_123)
                }
                CardProductType.VISA_PREMIUM.type -> {
                    productTitle = context.getString(R.string.cards_title_373)
                }
            }
        }
        return productTitle
}

/** The same title, called on the context (the screens' form). */
@JvmName("getCardProductTitleOf")
internal fun Context?.getCardProductTitle(productType: String?): String = getCardProductTitle(this, productType)
