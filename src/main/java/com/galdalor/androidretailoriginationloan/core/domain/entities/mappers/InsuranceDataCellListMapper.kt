/*
 * Builds the display cells for a loan's life insurance from a loan response. The cells are the sum
 * insured, the start date, the duration, the premium and the beneficiary, in that order. Every
 * cell except the start date is added only when its source field is non-null.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.Mapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.presentation.utils.toCurrency

class InsuranceDataCellListMapper(private val context: Context) :
    Mapper<LoanResponse, List<CellItemView>> {

    override fun map(response: LoanResponse): List<CellItemView> {
        val cellItemViews = mutableListOf<CellItemView>()

        response.insuranceOfferVita?.cover?.let {
            val insuredSumTitle = context.getString(R.string.loan_insurance_sum_insured_title)
            val insuredSumValue = it.toDouble().toCurrency(context)
            cellItemViews.add(CellItemView(insuredSumTitle, insuredSumValue))
        }

        // Always added with fixed text from resources, so the result is never empty.
        val insuranceDurationTitle = context.getString(R.string.loan_insurance_start_date)
        val insuranceStartDateValue = context.getString(R.string.loan_insurance_start_date_value)
        cellItemViews.add(CellItemView(insuranceDurationTitle, insuranceStartDateValue))

        response.finalLoanOffer?.duration?.let {
            val durationTitle = context.getString(R.string.loan_insurance_duration)
            // The duration is converted with toInt and placed into the localized duration format.
            val durationValue = String.format(context.getString(R.string.loan_duration_formatted), it.toInt())
            cellItemViews.add(CellItemView(durationTitle, durationValue))
        }

        response.insuranceOfferVita?.premium?.let {
            val premiumTitle = context.getString(R.string.loan_insurance_premium)
            val premiumValue = it.toDouble().toCurrency(context)
            val actionTitle = context.getString(R.string.loan_about_insurance_premium)
            // The premium cell carries action text with code 101, and the beneficiary cell uses
            // 102.
            cellItemViews.add(CellItemView(premiumTitle, premiumValue, actionTitle, 101))
        }

        response.insuranceOffer?.let {
            // Only the first insurance offer's beneficiary is read. An empty list or a null
            // beneficiary adds no cell.
            val beneficiaryValue = it.firstOrNull()?.beneficiary
            beneficiaryValue?.let {
                var value = it
                // One specific code is replaced with a localized label. Any other code is
                // displayed exactly as received.
                if (value == "NLB_AND_HEIRS"){
                    value = context.getString(R.string.loan_beneficiary_nlb_and_heirs)
                }
                val beneficiaryTitle = context.getString(R.string.loan_insurance_beneficiary)
                val actionTitle = context.getString(R.string.loan_about_insurance_beneficiary)
                cellItemViews.add(CellItemView(beneficiaryTitle, value, actionTitle, 102))

            }
        }

        return cellItemViews

    }
}
