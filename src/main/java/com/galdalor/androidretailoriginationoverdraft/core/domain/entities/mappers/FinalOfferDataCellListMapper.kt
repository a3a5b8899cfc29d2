/*
 * Turns an overdraft response into the ordered label and value rows shown for the final offer,
 * with each label read from string resources and each value formatted as a percentage, a currency
 * amount or a date. A row is added only when its source field is non-null, so absent data drops
 * that row. The expiry date, additional services, approval cost and monthly lowering amount rows
 * appear only when the request type is NONSTANDARD.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.Mapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.setExactDateFormat

class FinalOfferDataCellListMapper(private val context: Context) :
    Mapper<OverdraftResponse, List<CellItemView>> {

    override fun map(response: OverdraftResponse): List<CellItemView> {
        val list = mutableListOf<CellItemView>()

        // Computed once and reused by the four NONSTANDARD-only blocks below; a null request
        // counts as not nonstandard.
        val nonstandardType = response.overdraftRequest?.type == "NONSTANDARD"
        if (nonstandardType) {
            response.overdraftRequest?.overdraftDuration?.let {
                list.add(
                    CellItemView(
                        context.getString(R.string.overdraft_limit_expiry_date),
                        it
                    )
                )
            }
        }

        // The rows in the returned list follow the order of these blocks, so moving a block
        // reorders the output.
        response.finalOverdraftOffer?.interestRates?.value?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_limit_fixed_interest_rate),
                    it.toDouble().toPercentage(context)
                )
            )
        }
        if (nonstandardType) {
            response.overdraftRequest?.additionalServiceType?.let {
                // An unrecognised service type still adds a row, with an empty value, rather than
                // being skipped.
                val additionalServiceTypeText = when {
                    it == "AUTO_RENEWAL" -> context.getString(R.string.overdraft_limit_automatic_renewal)
                    it == "GRADUAL_LOWERING" -> context.getString(R.string.overdraft_limit_gradual_lowering)
                    it == "NO_ADDITIONAL_SERVICES" -> context.getString(R.string.overdraft_limit_no_additional_services)
                    else -> ""
                }

                list.add(
                    CellItemView(
                        context.getString(R.string.overdraft_limit_additional_services),
                        additionalServiceTypeText
                    )
                )
            }
        }

        // Passes the raw value to setExactDateFormat, while the numeric rows convert to Double
        // first.
        response.finalOverdraftOffer?.disbursementDt?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_limit_date_of_calculation),
                    setExactDateFormat(it)
                )
            )
        }

        if (nonstandardType) {
            response.finalOverdraftOffer?.originationFee?.let {
                list.add(
                    CellItemView(
                        context.getString(R.string.overdraft_limit_approval_cost),
                        it.toDouble().toCurrency(context)
                    )
                )
            }
        }

        response.finalOverdraftOffer?.totalCosts?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_limit_total_costs),
                    it.toDouble().toCurrency(context)
                )
            )
        }

        response.finalOverdraftOffer?.effectiveInterestRate?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_limit_effective_interest_rate),
                    it.toDouble().toPercentage(context)
                )
            )
        }

        // This row carries two extra arguments, an explanatory text and the number 103, which most
        // rows here omit.
        response.finalOverdraftOffer?.totalAmount?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_limit_total_amount),
                    it.toDouble().toCurrency(context),
                    context.getString(R.string.overdraft_limit_about_total_amount),
                    103
                )
            )
        }
        // The monthly lowering row needs three conditions: a nonstandard type, a non-null
        // monthlyReduction and an additional service of GRADUAL_LOWERING; for example, a
        // nonstandard AUTO_RENEWAL request with a reduction set adds nothing here.
        if (nonstandardType) {
            response.overdraftRequest?.monthlyReduction?.let {
                if (response.overdraftRequest?.additionalServiceType == "GRADUAL_LOWERING") {
                    list.add(
                        CellItemView(
                            context.getString(R.string.overdraft_limit_monthly_gradual_lowering_amount),
                            it.toDouble().toCurrency(context)
                        )
                    )
                }
            }
        }
        // Can be empty when every source field is null.
        return list
    }
}
