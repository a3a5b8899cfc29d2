/*
 * Maps a ChangeCardFlowResponse to at most one labelled row, the monthly payment from
 * cardOfferApproved formatted by toPercentage. An absent approved offer or payment gives an empty
 * list.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse

class ChangeCardOfferCellMapper(private val context: Context) :
    Mapper<ChangeCardFlowResponse, List<CellItemView>> {

    @Suppress("LongMethod")
    override fun map(response: ChangeCardFlowResponse): MutableList<CellItemView> {
        val outputList = mutableListOf<CellItemView>()

        response.cardOfferApproved?.apply {
            // apply makes the approved offer the receiver, so monthlyPayment is read from it. The
            // row is added only when that value is non-null.
            monthlyPayment?.toDouble()?.let { value ->
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_montly_payment),
                        value = value.toPercentage(context)
                    )
                )
            }
        }

        return outputList
    }
}
