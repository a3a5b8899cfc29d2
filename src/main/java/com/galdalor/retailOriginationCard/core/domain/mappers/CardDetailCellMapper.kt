/*
 * Builds the ordered list of label/value cells that describe an approved card offer, reading only
 * cardOfferApproved and the product type from the response. A field adds a cell only when it is
 * non-null. Titles and texts come from string resources through the Context, and numbers are
 * formatted as currency or percentages. Monthly payment and variable interest rate appear only for
 * the revolving product, while the annual fee rows appear for any product.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context

import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse

internal class CardDetailCellMapper(private val context: Context) :
    Mapper<CardFlowResponse, List<CellItemView>> {
    override fun map(response: CardFlowResponse): List<CellItemView> {
        val cells = mutableListOf<CellItemView>()
        // True only for this exact product type string; a null anchorData or productType makes it
        // false and hides the two rate cells below.
        val isRevolving = response.anchorData?.productType == "NEW_CARD-REVOLVING"
        // The null check lets the compiler smart-cast the nested access below, and the fee is
        // converted to Double before currency formatting.
        if (response.cardOfferApproved?.annualFee != null) {
            cells.add(
                CellItemView(
                    title = context.getString(R.string.cards_annual_fee_title),
                    value = response.cardOfferApproved.annualFee.toDouble().toCurrency(context)
                )
            )
        }

        // This check is independent of the numeric fee, so a response with both fields gets two
        // cells under the same annual fee title, with the numeric one first.
        if (response.cardOfferApproved?.annualFeeTxt != null) {
            cells.add(
                when (response.cardOfferApproved.annualFeeTxt) {
                    "NEW_CARD_ANNUAL_FEE_TXT_1" -> {
                        CellItemView(
                            title = context.getString(R.string.cards_annual_fee_title),
                            value = context.getString(
                                R.string.cards_annual_fee_details_txt1
                            )
                        )
                    }
                    "NEW_CARD_ANNUAL_FEE_TXT_2" -> {
                        CellItemView(
                            title = context.getString(R.string.cards_annual_fee_title),
                            value = context.getString(
                                R.string.cards_annual_fee_details_txt2
                            ),
                            infoText = context.getString(
                                R.string.cards_annual_fee_more
                            ),
                            infoId = 102
                        )
                    }
                    "NEW_CARD_ANNUAL_FEE_TXT_3" -> {
                        CellItemView(
                            title = context.getString(R.string.cards_annual_fee_title),
                            value = context.getString(
                                R.string.cards_annual_fee_details_txt3
                            ),
                            infoText = context.getString(
                                R.string.cards_annual_fee_more
                            ),
                            infoId = 103
                        )
                    }
                    else -> {
                        CellItemView(
                            title = "",
                            value = ""
                        )
                    }
                }
            )
        }

        // Monthly payment is shown as a percentage, not as a currency amount.
        if (isRevolving) {
            if (response.cardOfferApproved?.monthlyPayment != null) {
                cells.add(
                    CellItemView(
                        title = context.getString(R.string.cards_monthly_payment_title),
                        value = response.cardOfferApproved.monthlyPayment.toDouble().toPercentage(context)
                    )
                )
            }
        }

        if (isRevolving) {
            if (response.cardOfferApproved?.variableInterestRate != null) {
                cells.add(
                    CellItemView(
                        title = context.getString(R.string.cards_variable_interest_rate),
                        value = response.cardOfferApproved.variableInterestRate.toDouble().toPercentage(context)
                    )
                )
            }
        }

        // Cell order follows the checks above: fee, fee text, monthly payment, variable rate. An
        // offer with none of these fields set gives an empty list.
        return cells
    }
}
