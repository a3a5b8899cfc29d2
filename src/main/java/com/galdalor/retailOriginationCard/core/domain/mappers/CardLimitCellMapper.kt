/*
 * Builds the cells for a card's limit and cost summary from the approved offer and the final offer
 * data of the response. A value adds a cell only when it is present, in a fixed order: annual fee,
 * variable rate, reference rate, margin, calculation date, the two monthly reduction values, then
 * total costs. Amounts are formatted as currency, rates as percentages and the date through
 * setExactDateFormat, with titles taken from string resources through the Context.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context

import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.presentation.utils.setExactDateFormat

internal class CardLimitCellMapper(
    private val context: Context
) : Mapper<CardFlowResponse, List<CellItemView>> {

    override fun map(response: CardFlowResponse): List<CellItemView> {
        // Same object as response.finalOfferData, aliased for the checks below.
        val data = response.finalOfferData
        val cells = mutableListOf<CellItemView>()
        // Unlike CardDetailCellMapper, no product type check applies here, so the fee and variable
        // rate cells appear for every product.
        if (response.cardOfferApproved?.annualFee != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_annual_fee_title),
                    value = response.cardOfferApproved.annualFee.toDouble().toCurrency(context)
                )
            )
        }
        if (response.cardOfferApproved?.variableInterestRate != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_variable_interest_rate),
                    value = response.cardOfferApproved.variableInterestRate.toDouble().toPercentage(context)
                )
            )
        }
        // The display name is read before the check and inserted into the title's format string;
        // only baseValue decides whether the cell is added.
        val referenceInterestRate = response.finalOfferData?.interestRates?.baseGrpDisplay
        if (response.finalOfferData?.interestRates?.baseValue != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_reference_interest_rate, referenceInterestRate),
                    value =
                    response.finalOfferData.interestRates.baseValue.toDouble().toPercentage(context)
                )
            )
        }
        // From here on the alias data is used; spread fills the margin cell.
        if (data?.interestRates?.spread != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_margin_on_interest_rate),
                    value = data.interestRates.spread.toDouble().toPercentage(context)
                )
            )
        }

        if (data?.disbursementDt != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_date_of_calculation),
                    value = data.disbursementDt.setExactDateFormat()
                )
            )
        }

        // Zero or negative reductions are skipped as well as null ones: a value of 0 adds nothing,
        // while 2 adds a percentage cell.
        if (data?.percentageOfMonthlyReduction != null &&
            data.percentageOfMonthlyReduction.toDouble() > 0
        ) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_percentage_of_monthly_reduction),
                    value = data.percentageOfMonthlyReduction.toDouble().toPercentage(context)
                )
            )
        }

        // Same positive-only rule, but the initial reduction is formatted as currency.
        if (data?.initialMonthlyReduction != null &&
            data.initialMonthlyReduction.toDouble() > 0
        ) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_inital_monthly_reduction),
                    value = data.initialMonthlyReduction.toDouble().toCurrency(context)
                )
            )
        }

        // Total costs is the only cell here with an info link, tagged with infoId 105.
        if (data?.totalCosts != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_total_costs),
                    value = data.totalCosts.toDouble().toCurrency(context),
                    infoText = context.getString(R.string.cards_total_costs_info_button),
                    infoId = 105
                )
            )
        }

        return cells
    }
}
