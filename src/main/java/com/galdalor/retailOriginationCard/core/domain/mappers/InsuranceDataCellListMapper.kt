/*
 * Builds the rows shown for a card insurance offer. It takes only the first offer in the response
 * and stops unless that offer's type matches the card insurance type. It then adds a row for each
 * of premium, duration and start date that is present, and always ends with a coverages row.
 * Labels and most values come from string resources, so the premium amount is the only value taken
 * from the offer that reaches the screen.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.annotation.SuppressLint
import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.presentation.views.insurance.InsuranceType

class InsuranceDataCellListMapper(
    private val context: Context
) : Mapper<CardFlowResponse, List<CellItemView>> {

    @SuppressLint("StringFormatInvalid")
    override fun map(response: CardFlowResponse): List<CellItemView> {
        val list = mutableListOf<CellItemView>()
        // A null or empty offer list, or a first offer that is not a card offer, leaves the list
        // empty.
        response.insuranceOffer?.firstOrNull()?.let { insuranceOffer ->

            if (insuranceOffer.type == null || insuranceOffer.type != InsuranceType.CARD.type) return@let

            // Premium is the only field whose value is shown, formatted as currency.
            insuranceOffer.premium?.toDouble()?.let { premium ->
                list.add(
                    CellItemView(
                        context.getString(R.string.cards_insurance_yearly_premium),
                        premium.toCurrency(
                            context
                        )
                    )
                )
            }
            // The duration's value is unused; its presence adds a fixed renewal text.
            insuranceOffer.duration?.toDouble()?.let {
                list.add(
                    CellItemView(
                        context.getString(
                            R.string.cards_insurance_duration
                        ),
                        context.getString(
                            R.string.cards_year_with_automatic_renewal
                        )
                    )
                )
            }

            insuranceOffer.startDate?.let {
                list.add(
                    CellItemView(
                        context.getString(
                            R.string.cards_insurance_start_date
                        ),
                        context.getString(R.string.cards_insurance_start_date_value)
                    )
                )
            }

            // For example, an offer with only a premium yields two rows: premium, then coverages.
            list.add(
                CellItemView(
                    context.getString(
                        R.string.cards_insurance_coverages_title
                    ),
                    context.getString(R.string.cards_insurance_coverages_subtitle),
                    context.getString(R.string.cards_insurance_coverages_info), 101
                )
            )
        }

        return list
    }

}
