/*
 * Builds the rows shown for a health insurance offer. It reads the last offer in the response
 * rather than the first, and stops unless that offer's type matches the health insurance type.
 * Premium and duration add fixed texts when present, and a coverages row is always added. The
 * coverage amount from the approved card offer and the insured person's name follow when
 * available. The result has the same CellItemView list shape as the card insurance mapper.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.presentation.views.insurance.InsuranceType

@RequiresApi(Build.VERSION_CODES.O)
class InsuranceHealthDataCellListMapper(
    private val context: Context
) : Mapper<CardFlowResponse, List<CellItemView>> {

    @Suppress("ImplicitNullableNothingType")
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("StringFormatInvalid")
    override fun map(response: CardFlowResponse): List<CellItemView> {
        val list = mutableListOf<CellItemView>()
        // Null or empty offers, or a last offer that is not a health offer, give an empty list.
        response.insuranceOffer?.lastOrNull()?.let { insuranceOffer ->

            if (insuranceOffer.type == null || insuranceOffer.type != InsuranceType.HEALTH.type) return@let

            // Only the premium's presence matters; the value shown is a fixed resource string.
            insuranceOffer.premium?.toDouble()?.let { premium ->
                list.add(
                    CellItemView(
                        context.getString(R.string.cards_insurance_premium),
                        context.getString(
                            R.string.cards_insurance_premium_value
                        )
                    )
                )
            }
            insuranceOffer.duration?.toDouble()?.let {
                list.add(
                    CellItemView(
                        context.getString(
                            R.string.cards_insurance_duration
                        ),
                        context.getString(R.string.cards_year_with_automatic_renewal)
                    )
                )
            }

            list.add(
                CellItemView(
                    context.getString(
                        R.string.cards_insurance_coverages_title
                    ),
                    context.getString(
                        R.string.cards_insurance_health_coverage_title
                    ),
                )
            )
            // The amount comes from cardOfferApproved, not from the insurance offer, and the row
            // is skipped when that value is null.
            response.cardOfferApproved?.ccInsuranceCoverage?.toDouble()?.let { coverage ->
                list.add(
                    CellItemView(
                        context.getString(
                            R.string.cards_insurance_amaunt_coverage
                        ),
                       coverage.toCurrency(context)
                    )
                )
            }

            response.personalData?.let {

                // Missing names become empty parts, so a person with only a last name gets a
                // leading space.
                list.add(
                    CellItemView(
                        context.getString(
                            R.string.cards_insurance_person
                        ), it.firstName.orEmpty() + " " + it.lastName.orEmpty()
                    )
                )
            }
        }
        return list
    }
}
