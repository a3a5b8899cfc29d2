/*
 * Turns the payment days offered in a standing order into radio items. It picks an ordinal-suffix
 * format for each day and marks the item whose day equals the chosen standing order's day.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.annotation.SuppressLint
import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse

class PaymentDaysMapper(
    private val context: Context
) : Mapper<CardFlowResponse, List<RadioGroupItemView>> {

    @SuppressLint("StringFormatInvalid")
    override fun map(response: CardFlowResponse): List<RadioGroupItemView> {
        // Null standing-order data or an empty list of days returns an empty list early.
        if (response.standingOrderData?.selectedPaymentDays.isNullOrEmpty()) {
            return emptyList()
        }

        val list = mutableListOf<RadioGroupItemView>()
        response.standingOrderData?.selectedPaymentDays?.forEach { day ->

            val text = when (day) {
                // The suffix is chosen by day value: 21 uses the 1st format and 22 the 2nd, but
                // 11, 12 and 13 fall through to the general format.
                1, 21, 31 -> String.format(
                    context.getString(
                        R.string.cards_date_format_1st
                    ), day
                )
                2, 22 -> String.format(
                    context.getString(
                        R.string.cards_date_format_2nd
                    ), day
                )
                3, 23 -> String.format(context.getString(R.string.cards_date_format_3rd), day)
                // A day of 0 aborts the whole mapping rather than skipping that item.
                0 -> throw IllegalStateException("invalid date")
                else -> String.format(
                    context.getString(
                        R.string.cards_date_format_rest_of_month
                    ), day
                )
            }

            // A chosen day of 0 never marks an item as selected
            val status =
                (response.chosenStandingOrder?.selectedPaymentDay != 0) && (response.chosenStandingOrder?.selectedPaymentDay == day)

            // The day number as text serves as the item's value.
            list.add(RadioGroupItemView(text, status, day.toString()))
        }

        return list
    }


}
