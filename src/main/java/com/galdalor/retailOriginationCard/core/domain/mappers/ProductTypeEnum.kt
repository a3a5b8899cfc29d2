/*
 * Pairs each card product type with its string code, held in value.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

enum class ProductTypeEnum(val value: String) {
    PAY_LATER("NEW_CARD-PAY_LATER"),
    REVOLVING("NEW_CARD-REVOLVING"),
}
