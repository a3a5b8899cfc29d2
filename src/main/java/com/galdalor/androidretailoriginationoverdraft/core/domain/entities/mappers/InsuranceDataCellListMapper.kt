/*
 * Builds the label and value rows describing the insurance attached to an overdraft. The sum
 * insured and duration come from the final offer, and the start date, premium and beneficiary come
 * from the first insurance offer only. A row is added only when its field is non-null, and the
 * rows keep a fixed order.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.Mapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.setExactDateFormat

class InsuranceDataCellListMapper(private val context: Context) :
    Mapper<OverdraftResponse, List<CellItemView>> {

    override fun map(response: OverdraftResponse): List<CellItemView> {
        val list = mutableListOf<CellItemView>()
        // Only the first insurance offer is used; a null or empty list makes every insurance-based
        // row skip.
        val insuranceData = response.insuranceOffer?.firstOrNull()
        val finalOffer = response.finalOverdraftOffer

        finalOffer?.amount?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_insurance_sum_insured_title),
                    it.toDouble().toCurrency(context)
                )
            )
        }

        insuranceData?.startDate?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_insurance_start_date),
                    setExactDateFormat(it)
                )
            )
        }

        // Duration is converted with toInt and substituted into the formatted duration resource
        // string.
        response.finalOverdraftOffer?.duration?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_insurance_duration),
                    context.getString(R.string.overdraft_duration_formatted).format(it.toInt())
                )
            )
        }

        // The premium and beneficiary rows also carry an explanatory text and a number, which the
        // other three rows omit.
        insuranceData?.premium?.let {
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_insurance_premium),
                    it.toDouble().toCurrency(context),
                    context.getString(R.string.overdraft_about_insurance_premium),
                    101
                )
            )
        }

        // One known code maps to a localized text; any other beneficiary value is shown as
        // received.
        insuranceData?.beneficiary?.let {
            val beneficiary = when {
                it == "NLB_AND_HEIRS" -> context.getString(R.string.overdraft_beneficiary_nlb_and_heirs)
                else -> it
            }
            list.add(
                CellItemView(
                    context.getString(R.string.overdraft_insurance_beneficiary),
                    beneficiary,
                    context.getString(R.string.overdraft_about_insurance_beneficiary),
                    102
                )
            )
        }

        return list
    }

}
