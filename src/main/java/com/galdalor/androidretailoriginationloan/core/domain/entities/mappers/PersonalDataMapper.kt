/*
 * Produces the label and value rows for two personal-data sections of a loan response: contact
 * details and identification details. Each row pairs a localized label with a value from
 * personalData. Missing values show as empty strings, so the fixed rows always appear. Only the
 * notification address, shown when non-empty, and the date of birth, shown when present, are
 * optional. The two methods share no state and can be called in any order.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.presentation.utils.setExactDateFormat

internal class PersonalDataMapper(private val context: Context) {

    fun getContactDetails(loanResponse: LoanResponse): List<CellItemView> {
        val items = mutableListOf<CellItemView>()
        // With a null personalData the section still yields three rows, all with empty values.
        val personalData = loanResponse.personalData

        items.add(
            CellItemView(
                context.getString(R.string.loan_personal_data_permanent_address),
                personalData?.permanentAddress.orEmpty()
            )
        )

        // A null or empty notification address skips the row. The list then holds three or four
        // rows, ordered permanent address, notification address, email, phone.
        personalData?.notificationAddress?.let { notificationAddress ->
            if (notificationAddress.isNotEmpty()) {
                items += CellItemView(
                    context.getString(R.string.loan_notification_address),
                    notificationAddress
                )
            }
        }

        items.add(
            CellItemView(
                context.getString(R.string.loan_personal_data_email),
                personalData?.email.orEmpty()
            )
        )

        items.add(
            CellItemView(
                context.getString(R.string.loan_personal_data_mobile_phone_number),
                personalData?.mobilePhone.orEmpty()
            )
        )

        return items
    }

    fun getIdentificationDetails(loanResponse: LoanResponse): List<CellItemView> {
        val items = mutableListOf<CellItemView>()
        val personalData = loanResponse.personalData
        items.add(
            CellItemView(
                context.getString(R.string.loan_personal_data_name_surname),
                context.getString(
                    R.string.loan_personal_data_name_surname_value,
                    personalData?.firstName,
                    personalData?.lastName
                )
            )
        )

        // The row is left out when the birth date is null, so this section has two or three rows.
        // The stored value is reformatted for display by setExactDateFormat.
        personalData?.dob?.let { dateOfBirth ->
            items.add(
                CellItemView(
                    context.getString(R.string.loan_personal_data_date_of_birth),
                    dateOfBirth.setExactDateFormat()
                )
            )
        }

        // Tax number is always the last row, empty when missing.
        items.add(
            CellItemView(
                context.getString(R.string.loan_personal_data_tax_number),
                personalData?.taxNumber.orEmpty()
            )
        )

        return items
    }
}
