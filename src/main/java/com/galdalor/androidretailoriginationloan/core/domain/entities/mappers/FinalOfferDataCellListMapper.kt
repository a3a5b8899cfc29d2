/*
 * Converts a final loan offer into an ordered list of title and value display cells. Each block
 * checks its own field for null and adds a cell only when the field is present, so the list can be
 * empty and the order of the blocks sets the display order. Amounts are formatted as currency and
 * rates as percentages through the Context. Whether the offer is fixed-rate decides the interest
 * rate label and whether the reference rate and margin cells appear.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.Mapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.FinalLoanOffer
import com.galdalor.androidretailoriginationloan.presentation.utils.setExactDateFormat

class FinalOfferDataCellListMapper(private val context: Context) :
    Mapper<FinalLoanOffer, List<CellItemView>> {

    override fun map(offer: FinalLoanOffer): List<CellItemView> {
        val cellItemViews = mutableListOf<CellItemView>()

        // Only the exact code "FIX" counts as fixed. Any other featureId, null included, is
        // treated as variable, so the reference rate and margin rows show whenever their values
        // exist.
        val isFixed = offer.featureId == "FIX"

        offer.installment?.let {
            context.let { ctx ->
                val installmentTitle = ctx.getString(R.string.loan_monthly_annuity)
                val installmentValue = it.toDouble().toCurrency(ctx)
                cellItemViews.add(CellItemView(installmentTitle, installmentValue))
            }
        }
        // The rate value is shown in both cases; only the title depends on isFixed.
        offer.interestRates?.value?.let {

            context.let { ctx ->

                val interestRateTitle =
                    if (isFixed) ctx.getString(R.string.loan_fixed_interest_rate) else ctx.getString(R.string.loan_variable_intenrest_rate)
                val interestRateValue = it.toDouble().toPercentage(ctx)
                cellItemViews.add(CellItemView(interestRateTitle, interestRateValue))
            }
        }
        offer.interestRates?.base?.value?.let {
            // Fixed offers skip this row even when a base value is present.
            if (!isFixed) {
                context.let { ctx ->

                    val baseGrpDisplay = offer.interestRates?.baseGrpDisplay ?: "6"
                    val interestRateTypeTitle =
                        String.format(
                            ctx.getString(R.string.loan_reference_interest_rate_type_name),
                            baseGrpDisplay
                        )
                    val interestRateTypeValue = it.toDouble().toPercentage(ctx)
                    cellItemViews.add(CellItemView(interestRateTypeTitle, interestRateTypeValue))
                }
            }
        }
        offer.interestRates?.spread?.let {
            // The margin follows the same rule as the reference rate and appears only for
            // non-fixed offers.
            if (!isFixed) {
                context.let { ctx ->

                    val marginTitle =
                        ctx.getString(R.string.loan_margin_on_reference_interest_rate)
                    val marginValue = it.toDouble().toPercentage(ctx)
                    cellItemViews.add(CellItemView(marginTitle, marginValue))
                }
            }
        }

        offer.disbursementDt?.let {
            val calculationDateTitle = context.getString(R.string.loan_date_of_calculation)
            // The disbursement date is displayed as the calculation date, formatted by
            // setExactDateFormat.
            val calculationValue = it.setExactDateFormat()
            cellItemViews.add(CellItemView(calculationDateTitle, calculationValue))
        }

        offer.originationFee?.let {
            val approvalCostTitle = context.getString(R.string.loan_approval_costs)
            val approvalCostValue = it.toDouble().toCurrency(context)
            cellItemViews.add(CellItemView(approvalCostTitle, approvalCostValue))
        }

        offer.riskFee?.let {
            val riskAssesmentTitle = context.getString(R.string.loan_risk_assesment_cost)
            val riskAssesmentValue = it.toDouble().toCurrency(context)
            cellItemViews.add(CellItemView(riskAssesmentTitle, riskAssesmentValue))
        }

        offer.interimInterest?.let {
            val capitatlyInterestTitle = context.getString(R.string.loan_intercalary_interest)
            val capitatlyInterestValue = it.toDouble().toCurrency(context)
            cellItemViews.add(CellItemView(capitatlyInterestTitle, capitatlyInterestValue))
        }

        offer.totalCosts?.let {
            val totalCostTitle = context.getString(R.string.loan_total_cost_of_the_loan)
            val totalCostValue = it.toDouble().toCurrency(context)
            cellItemViews.add(CellItemView(totalCostTitle, totalCostValue))
        }

        offer.effectiveInterestRate?.let {
            val effetiveInterestRateTitle = context.getString(R.string.loan_effective_interest_rate)
            val effetiveInterestRateValue = it.toDouble().toPercentage(context)
            cellItemViews.add(CellItemView(effetiveInterestRateTitle, effetiveInterestRateValue))
        }

        offer.totalAmount?.let {
            val totalAmountTitle = context.getString(R.string.loan_total_amount)
            val totalAmountValue = it.toDouble().toCurrency(context)
            val actionTitle = context.getString(R.string.loan_about_total_amount_button_text)
            // This is the only cell in this mapper that carries action text. Its code 103 differs
            // from the 101 and 102 used by the insurance mapper.
            cellItemViews.add(CellItemView(totalAmountTitle, totalAmountValue, actionTitle, 103))
        }

        // Entries come back in block order, and fields that are absent leave no gap.
        return cellItemViews

    }
}
