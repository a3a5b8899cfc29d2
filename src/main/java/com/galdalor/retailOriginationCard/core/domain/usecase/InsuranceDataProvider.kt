/*
 * mapInsuranceData returns an empty list of InsuranceItemView whatever selections and insurance
 * data it receives. The Suppress annotation silences warnings about the unread parameters.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.entities.InsuranceData
import com.galdalor.retailOriginationCard.presentation.views.insurance.entities.InsuranceItemView

class InsuranceDataProvider(private val context: Context) {

    @Suppress("UNUSED_PARAMETER")
    fun mapInsuranceData(
        selectedInsurances: List<String>,
        insuranceData: List<InsuranceData>
    ): List<InsuranceItemView> {
        return emptyList()
    }
}
