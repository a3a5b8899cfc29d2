/*
 * Turns the loan offers in a response into radio items for choosing an interest rate. Offers are
 * sorted by their rate-type code. Each offer gets a localized title built from its type and
 * percentage. The item whose type equals the response's chosen interest type is marked selected.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import androidx.annotation.StringRes
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.Mapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanOffer
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse

class InterestRateMapper(
    private val context: Context
) : Mapper<LoanResponse, List<RadioGroupItemView>> {

    override fun map(response: LoanResponse): List<RadioGroupItemView> {
        // sortedBy places offers with a null type first and orders codes alphabetically, so "FIX"
        // comes before "VAR"; a null offer list yields an empty result.
        val loanOffers = response.loanOffers?.sortedBy { it.typeOfIr }
        val items = mutableListOf<RadioGroupItemView>()

        loanOffers?.forEach { loanOffer ->
            items += RadioGroupItemView(
                getTitle(loanOffer),
                loanOffer.typeOfIr == response.loanOfferInterestType,
                loanOffer.typeOfIr.orEmpty(),
            )
        }
        return items
    }

    @StringRes
    private fun getRateRes(typeOfIr: String) =
        when (typeOfIr) {
            "VAR" -> {
                R.string.loan_interest_rate_variable
            }
            "FIX" -> {
                R.string.loan_interest_rate_fixed
            }
            else -> {
                // Any other code, including the empty string from a null type, throws and aborts
                // the whole map call.
                throw IllegalStateException("no interest rate defined")
            }
        }

    /**
     * The resource string is the format pattern and the percentage is its one argument; a null
     * rate fills in an empty string.
     */
    fun getTitle(loanOffer: LoanOffer) =
        String.format(
            context.getString(getRateRes(loanOffer.typeOfIr.orEmpty())),
            loanOffer.valueOfInterestRate?.toPercentage(context).orEmpty()
        )
}
