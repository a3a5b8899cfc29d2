/*
 * Turns the personal data inside a CardFlowResponse into titled display rows, with each title read
 * from string resources through the held Context. getContactDetails and getIdentificationDetails
 * work the same way: each starts from an empty mutable list and appends one CellItemView per field
 * that is present. A missing field drops its row instead of showing a blank value. Rows keep the
 * order of the code.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.presentation.utils.setExactDateFormat

internal class PersonalDataMapper(
    private val context: Context
) {

    /**
     * Possible rows, in fixed order: permanent address, notification address, email, mobile phone.
     * Each row appears only if its field is non-null.
     */
    fun getContactDetails(cardFlowResponse: CardFlowResponse): List<CellItemView> {
        val contactDetails = mutableListOf<CellItemView>()

        // When personalData is null, no row is added and the method returns an empty list rather
        // than failing.
        cardFlowResponse.personalData?.let { data ->

            data.permanentAddress?.let { address ->
                contactDetails.add(
                    CellItemView(
                        title = context.getString(R.string.cards_personal_data_permanent_address),
                        value = address
                    )
                )
            }

            data.notificationAddress?.let { address ->
                contactDetails.add(
                    CellItemView(
                        title = context.getString(R.string.cards_notification_address),
                        value = address
                    )
                )
            }

            data.email?.let { address ->
                contactDetails.add(
                    CellItemView(
                        title = context.getString(R.string.cards_personal_data_email),
                        value = address
                    )
                )
            }

            data.mobilePhone?.let { address ->
                contactDetails.add(
                    CellItemView(
                        title = context.getString(R.string.cards_personal_data_mobile_phone_number),
                        value = address
                    )
                )
            }
        }
        return contactDetails
    }

    /**
     * Possible rows, in order: full name, date of birth, tax number.
     */
    fun getIdentificationDetails(cardFlowResponse: CardFlowResponse): List<CellItemView> {
        val identificationDetails = mutableListOf<CellItemView>()

        cardFlowResponse.personalData?.let { data ->

            data.firstName?.let { firstName ->
                data.lastName?.let { lastName ->
                    identificationDetails.add(
                        CellItemView(
                            title = context.getString(R.string.cards_personal_data_name_surname),
                            value = "$firstName $lastName"
                        )
                    )
                }
            }

            data.dateOfBirth?.let { dateOfBirth ->
                identificationDetails.add(
                    CellItemView(
                        title = context.getString(R.string.cards_personal_data_date_of_birth),
                        value = dateOfBirth.setExactDateFormat()
                    )
                )
            }

            data.tax?.let { tax ->
                identificationDetails.add(
                    CellItemView(
                        title = context.getString(R.string.cards_personal_data_tax_number),
                        value = tax
                    )
                )
            }
        }
        return identificationDetails
    }
}
