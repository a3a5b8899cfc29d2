/*
 * Pairs each insurance kind with the fixed string code held in type.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance

enum class InsuranceType(val type: String) {
    CARD("CARD_INSURANCE"),
    HEALTH("HEALTH_INSURANCE");
}
