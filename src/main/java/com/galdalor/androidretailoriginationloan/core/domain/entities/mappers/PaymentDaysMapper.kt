/*
 * Builds radio items for the payment days offered in a standing order. Each day number gets a
 * localized label chosen by its ordinal suffix and uses its string form as the value. An item is
 * selected when its day equals the chosen day. A missing or empty day list returns an empty list
 * before anything is built.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.Mapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse

class PaymentDaysMapper(private val context: Context) : Mapper<LoanResponse, List<RadioGroupItemView>> {

    override fun map(response: LoanResponse): List<RadioGroupItemView> {
        if (response.standingOrderData?.selectedPaymentDays.isNullOrEmpty()) return listOf()
        val items = mutableListOf<RadioGroupItemView>()
        response.standingOrderData?.selectedPaymentDays?.forEach { day ->
            if (day == 0) {
                throw IllegalStateException("invalid date")
            }
            val date = when (day) {
                // The suffix follows the last digit except for 11 to 13, for example 21 gives the
                // first format and 12 the rest-of-month one; the pattern receives the day number.
                1, 21, 31 -> {
                    context.getString(R.string.loan_date_format_1st).format(day)
                }
                2, 22 -> {
                    context.getString(R.string.loan_date_format_2nd).format(day)
                }
                3, 23 -> {
                    context.getString(R.string.loan_date_format_3rd).format(day)
                }
                else -> {
                    context.getString(R.string.loan_date_format_rest_of_month).format(day)
                }
            }

            items += RadioGroupItemView(
                date,
                if (response.chosenStandingOrder?.selectedPaymentDay == 0) false else response.chosenStandingOrder?.selectedPaymentDay == day,
                day.toString()
            )
        }
        return items
    }
}
