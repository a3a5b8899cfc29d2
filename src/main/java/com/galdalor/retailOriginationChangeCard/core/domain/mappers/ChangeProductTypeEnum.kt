package com.galdalor.retailOriginationChangeCard.core.domain.mappers

/**
 * List of available product name types that can be used in the ChangeCard use case.
 */
enum class ChangeProductTypeEnum(val value: String) {
    /**
     * Each value joins the NEW_CARD prefix to the product type.
     */
    PAY_LATER("NEW_CARD-PAY_LATER"),
    REVOLVING("NEW_CARD-REVOLVING");
}
