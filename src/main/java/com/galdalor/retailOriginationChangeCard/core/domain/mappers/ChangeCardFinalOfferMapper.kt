/*
 * Builds the labelled rows for the final card offer screen from a ChangeCardFlowResponse. The
 * annual fee and variable rate come from cardOfferApproved, and every other value comes from
 * finalCardOffer. Each value is checked in turn and, when present, appended as a CellItemView with
 * a string-resource title and a currency, percentage or date value. Rows appear on screen in the
 * same order as the checks in map. A missing value drops its row rather than producing a blank
 * one.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.presentation.utils.setExactDateFormat

internal class ChangeCardFinalOfferMapper(private val context: Context) :
    Mapper<ChangeCardFlowResponse, List<CellItemView>> {

    @Suppress("LongMethod")
    override fun map(response: ChangeCardFlowResponse): MutableList<CellItemView> {
        // Held once so each later check can use a null-safe chain. A null finalCardOffer also
        // fails the featureId test, which leaves the annual fee as the only possible row.
        val cardFinalOffer = response.finalCardOffer
        val outputList = mutableListOf<CellItemView>()

        // The annual fee is read from the approved offer, not the final one, and is shown as
        // currency whenever it is present, including zero.
        response.cardOfferApproved?.annualFee?.toDouble()?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_annual_fee_title),
                    value = value.toCurrency(context)
                )
            )
        }

        (if (cardFinalOffer?.featureId == "VAR") response.cardOfferApproved?.variableInterestRate?.toDouble() else null)?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_card_variable_interest_rate),
                    value = value.toPercentage(context)
                )
            )
        }

        // Read first so it can fill the placeholder in the reference-rate title. It is fetched
        // even when no base value exists, in which case it goes unused.
        val interestName = cardFinalOffer?.interestRates?.baseGrpDisplay
        // The base rate row is added whatever the featureId is. The variable-rate row before it
        // and the spread row after it need featureId "VAR", so with another id such as "FIX" only
        // the base rate of the three appears.
        cardFinalOffer?.interestRates?.baseValue?.toDouble()?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(
                        R.string.ccl_card_reference_interest_rate,
                        interestName
                    ),
                    value = value.toPercentage(context)
                )
            )
        }

        (if (cardFinalOffer?.featureId == "VAR") cardFinalOffer?.interestRates?.spread?.toDouble() else null)?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_margin_on_interest_rate),
                    value = value.toPercentage(context)
                )
            )
        }

        // The calculation date row shows disbursementDt reformatted by setExactDateFormat.
        cardFinalOffer?.disbursementDt?.let {
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_date_of_calculation),
                    value = it.setExactDateFormat()
                )
            )
        }

        // Both reduction rows use takeIf, so a value of 0.0 or below adds no row. The fee, rate
        // and cost rows, by contrast, still show zero values.
        cardFinalOffer?.percentageOfMonthlyReduction?.toDouble()
            ?.takeIf { it > 0.0 }?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_percentage_of_monthly_reduction),
                    value = value.toPercentage(context)
                )
            )
        }
        cardFinalOffer?.initialMonthlyReduction?.toDouble()
            ?.takeIf { it > 0.0 }?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_inital_monthly_reduction),
                    value = value.toCurrency(context)
                )
            )
        }


        // Total costs is the only row with infoText and infoId set, which lets the view attach an
        // info entry to it.
        cardFinalOffer?.totalCosts?.toDouble()?.let { value ->
            outputList.add(
                CellItemView(
                    title = context.getString(R.string.ccl_total_costs),
                    value = value.toCurrency(context),
                    infoText = context.getString(R.string.ccl_total_costs_info_button),
                    infoId = 105
                )
            )
        }


        // Returned as a MutableList even though the Mapper type declares List, so callers holding
        // this class directly can still append rows.
        return outputList
    }
}
