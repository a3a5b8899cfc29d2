/*
 * Produces two separate lists of labelled rows from the personal data in a ChangeCardFlowResponse:
 * one for contact details and one for identification details. Each method starts from an empty
 * list and appends one CellItemView per present field in a fixed order. A null personalData
 * therefore yields an empty list, and any null field simply omits its row. The class holds only
 * the Context used for resource titles, so the two methods are independent and can be called in
 * any order.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.presentation.utils.setExactDateFormat

internal class ChangePersonalDataMapper(private val context: Context) {

    /**
     * Rows appear in this order: permanent address, notification address, email, phone. Values are
     * shown as given, with no formatting.
     */
    fun getContactDetails(cardFlowResponse: ChangeCardFlowResponse): MutableList<CellItemView> {
        val outputList = mutableListOf<CellItemView>()

        cardFlowResponse.apply {

            cardFlowResponse.personalData?.permanentAddress?.let {
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_personal_data_permanent_address),
                        value = it
                    )
                )
            }
            // The two addresses are added as separate rows even when they hold the same text.
            cardFlowResponse.personalData?.notificationAddress?.let {
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_notification_address),
                        value = it
                    )
                )
            }

            cardFlowResponse.personalData?.mail?.let {
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_personal_data_email),
                        value = it
                    )
                )
            }
            cardFlowResponse.personalData?.phone?.let {
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_personal_data_mobile_phone_number),
                        value = it
                    )
                )
            }
        }


        return outputList
    }

    /**
     * Rows appear in this order: full name, date of birth, tax number.
     */
    fun getIdentificationDetails(cardFlowResponse: ChangeCardFlowResponse): MutableList<CellItemView> {
        val outputList = mutableListOf<CellItemView>()

        cardFlowResponse.apply {

            // The name row needs both parts. First name "Ana" and last name "Silva" give "Ana
            // Silva", while a null last name drops the whole row instead of showing the first name
            // alone.
            cardFlowResponse.personalData?.firstName?.let { firstName ->
                cardFlowResponse.personalData?.lastName?.let { lastName ->
                    outputList.add(
                        CellItemView(
                            title = context.getString(R.string.ccl_personal_data_name_surname),
                            value = "$firstName $lastName"
                        )
                    )
                }
            }
            // Date of birth goes through setExactDateFormat, just as the calculation date does in
            // the final offer mapper.
            cardFlowResponse.personalData?.dob?.let {
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_personal_data_date_of_birth),
                        value = it.setExactDateFormat()
                    )
                )
            }

            // The tax number is converted to Int and then back to a string, so the value shown is
            // the decimal text of that Int rather than the raw field.
            cardFlowResponse.personalData?.taxNumber?.toInt()?.let {
                outputList.add(
                    CellItemView(
                        title = context.getString(R.string.ccl_tax_number),
                        value = it.toString()
                    )
                )
            }
        }


        return outputList
    }
}
