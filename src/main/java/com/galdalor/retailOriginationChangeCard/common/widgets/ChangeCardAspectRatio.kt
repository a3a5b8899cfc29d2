/*
 * A card view that inflates its own layout, forces a 16:9 shape from the width it is given, and
 * fills its image and text fields from domain data. setupCardImage picks a drawable by matching
 * the product id against ChangeCardProductType codes. setupData writes the type and holder name
 * and blanks the number and expiry fields. The two setters touch different views, so they can be
 * called in either order.
 */
package com.galdalor.retailOriginationChangeCard.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.entities.AnchorData
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CardOfferApproved
import com.galdalor.retailOriginationChangeCard.databinding.LayoutChangeCardAspectRatioBinding
import com.google.android.material.card.MaterialCardView

class ChangeCardAspectRatio(
    context: Context,
    attributeSet: AttributeSet
) : MaterialCardView(context, attributeSet) {

    private val binding: LayoutChangeCardAspectRatioBinding =
        LayoutChangeCardAspectRatioBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height is derived from width at 9/16 with integer division. For example, a 1080 px width
        // gives 9720 / 16 = 607.5, truncated to 607 px. The height spec from the parent is
        // ignored.
        val height = width * 9 / 16
        // Both dimensions are passed as EXACTLY, so the card and its children are measured to this
        // fixed 16:9 size whatever modes the parent supplied.
        return super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    fun setupCardImage(anchorData: AnchorData) {
        // The product id is compared with the enum's string codes. An id that matches none of the
        // branches leaves the current image unchanged.
        when (anchorData.productId) {
            ChangeCardProductType.KARANTA_CLASSIC.type -> {
                binding.cardImage.setImageResource(R.drawable.karanta_classic_113)

            }
            ChangeCardProductType.KARANTA_REVOLVING.type -> {
                binding.cardImage.setImageResource(R.drawable.karanta_revolving_114)

            }
            ChangeCardProductType.MASTERCARD_CLASSIC.type -> {
                binding.cardImage.setImageResource(R.drawable.mastercard_classic_117)

            }
            ChangeCardProductType.MASTERCARD_GOLD.type -> {
                binding.cardImage.setImageResource(R.drawable.mastercard_gold_118)

            }
            ChangeCardProductType.MASTERCARD_REVOLVING.type -> {
                binding.cardImage.setImageResource(R.drawable.mastercard_revolving_119)

            }
            ChangeCardProductType.VISA_CLASSIC.type -> {
                binding.cardImage.setImageResource(R.drawable.visa_classic_123)

            }
            ChangeCardProductType.VISA_PREMIUM.type -> {
                binding.cardImage.setImageResource(R.drawable.visa_premium_373)

            }
            ChangeCardProductType.MASTERCARD_REVOLVING_5_PERCENT.type -> {
                binding.cardImage.setImageResource(R.drawable.ic_mastercard_credit_revolving_473)
            }
            // Codes 473 and 474 show the same drawable.
            ChangeCardProductType.MASTERCARD_REVOLVING_5_PERCENT_N_BANK.type -> {
                binding.cardImage.setImageResource(R.drawable.ic_mastercard_credit_revolving_473)
            }
        }
    }

    fun setupData(cardOfferApproved: CardOfferApproved) {
        // Number and expiry fields are set to empty text, so only the type and holder name appear
        // on the card.
        binding.cardNumber.text = ""
        binding.cardType.text = cardOfferApproved.type
        binding.cardHolderName.text = cardOfferApproved.name
        binding.cardExpireDate.text = ""
        binding.cardExpireDateTitle.text = ""
    }
}
