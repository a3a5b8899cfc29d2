/*
 * Turns an overdraft response's personal data into label/value rows for two sections: contact
 * details and identification details. Each method fills a fresh list and adds a row only for
 * fields that are present, in a fixed order. Labels come from string resources. A missing
 * personalData block yields an empty list, and the two methods share no state other than the
 * Context.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.setExactDateFormat

class PersonalDataMapper(private val context: Context) {

    /**
     * Rows come out in this order: permanent address, notification address, email, mobile phone.
     * For example, if only the email and phone are set, the result has two rows with the email
     * first.
     */
    fun getContactDetails(overdraftResponse: OverdraftResponse): List<CellItemView> {

        val contactDetails = mutableListOf<CellItemView>()

         overdraftResponse.personalData?.let {
             it.permanentAddress?.let { permanentAddress ->
                 contactDetails.add( CellItemView(
                     context.getString(R.string.overdraft_personal_data_permanent_address),
                     permanentAddress ))
             }
             it.notificationAddress?.let { notificationAddress ->
                 contactDetails.add( CellItemView(
                     context.getString(R.string.overdraft_notification_address),
                     notificationAddress ))
             }
             it.email?.let { email ->
                 contactDetails.add( CellItemView(
                     context.getString(R.string.overdraft_personal_data_email),
                     email ))
             }
             it.mobilePhone?.let { mobilePhone ->
                 contactDetails.add( CellItemView(
                     context.getString(R.string.overdraft_personal_data_mobile_phone_number),
                     mobilePhone ))
             }
         }

        return contactDetails
    }

    fun getIdentificationDetails(overdraftResponse: OverdraftResponse): List<CellItemView>{

        val identificationDetails = mutableListOf<CellItemView>()

        overdraftResponse.personalData?.let {
            // The name row needs both first and last name. If either one is null, the row is left
            // out entirely. The two names are combined through a resource format string rather
            // than by concatenation.
            it.firstName?.let { firstName ->
                it.lastName?.let { lastName ->
                    identificationDetails.add( CellItemView(
                        context.getString(R.string.overdraft_personal_data_name_surname),
                        context.getString(R.string.overdraft_personal_data_name_surname_value, firstName, lastName )
                    ))
                }

            }
            // Date of birth is reformatted with setExactDateFormat before it is shown. The tax
            // number that follows is shown as is.
            it.dob?.let { dob ->
                identificationDetails.add( CellItemView(
                    context.getString(R.string.overdraft_personal_data_date_of_birth),
                    dob.setExactDateFormat()
                ))
            }
            it.taxNumber?.let { taxNumber ->
                identificationDetails.add( CellItemView(
                    context.getString(R.string.overdraft_personal_data_tax_number),
                    taxNumber ))
            }
        }

        return identificationDetails
    }
}
