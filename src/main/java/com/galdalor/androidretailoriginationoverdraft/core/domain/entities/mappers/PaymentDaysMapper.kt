/*
 * Builds the radio options for picking a payment day from an overdraft response. Each entry of the
 * offer's selectedPaymentDays becomes one option. The option's label is an ordinal-style string
 * from resources, its id is the day as text, and it is checked when the day equals the request's
 * nonzero payment day. A null or empty day list gives an empty list.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.Mapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse

class PaymentDaysMapper(private val context: Context): Mapper<OverdraftResponse, List<RadioGroupItemView>> {

     override fun map(response: OverdraftResponse): List<RadioGroupItemView>{

         // The `== true` makes a null offer table or null day list take the empty branch, the same
         // as an empty list.
         return if(response.additionalOverdraftOfferCodeTable?.selectedPaymentDays?.isNotEmpty() == true){

             val list = mutableListOf<RadioGroupItemView>()
             val paymentDays = response.additionalOverdraftOfferCodeTable?.selectedPaymentDays

             paymentDays?.forEach { day ->

                 val radioGroupItem = RadioGroupItemView(
                     title = getFormattedText(day),
                     isChecked = isChecked(day, response),
                     id = day.toString(),
                 )

                 list.add(radioGroupItem)
             }

             list
         }else {
             emptyList()
         }
    }

    private fun getFormattedText(day: Int?): String {

        return when(day){
            // The suffix format is chosen by the day's last digit, except for the teens. For
            // example, 21 uses the "1st" format, 22 the "2nd" format, and 12 or 13 fall through to
            // the rest-of-month format.
            1, 21, 31 -> context.getString(R.string.overdraft_date_format_1st).format(day)
            2, 22 -> context.getString(R.string.overdraft_date_format_2nd).format(day)
            3, 23 -> context.getString(R.string.overdraft_date_format_3rd).format(day)
            // A zero day throws, which aborts the whole map call rather than skipping that one
            // option.
            0 -> throw IllegalStateException("invalid date")
            else -> context.getString(R.string.overdraft_date_format_rest_of_month).format(day)
        }
    }

    private fun isChecked(day: Int?, response: OverdraftResponse): Boolean {

        // A request payment day of 0 means nothing is selected, so no option is checked. For
        // example, with paymentDay 15 and days [1, 15], only the option with id "15" is checked.
        return if(response.overdraftRequest?.paymentDay != 0 && response.overdraftRequest?.paymentDay == day){
            true
        }else {
            false
        }
    }
}
