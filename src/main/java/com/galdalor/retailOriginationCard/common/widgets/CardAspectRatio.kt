/*
 * A card-shaped view that inflates its own layout, holds itself at a fixed width-based shape, and
 * fills an image and text fields from domain data. The binding attaches the inflated layout to
 * this view at construction, so both setup methods write straight into its child views. The two
 * setup methods touch separate fields and can be called in either order. Each call overwrites only
 * the fields it sets.
 */
package com.galdalor.retailOriginationCard.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.AnchorData
import com.galdalor.retailOriginationCard.core.domain.entities.CardOfferApprovedData
import com.galdalor.retailOriginationCard.databinding.LayoutCardAspectRatioBinding
import com.google.android.material.card.MaterialCardView

class CardAspectRatio constructor(
    context: Context,
    attributeSet: AttributeSet
) : MaterialCardView(
    context,
    attributeSet
)  {

    private val binding = LayoutCardAspectRatioBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Keeps the card at a 16:9 aspect ratio based on the available width
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer arithmetic truncates, so a width of 1000 gives a height of 562 rather than
        // 562.5. Whatever height the parent offers is ignored.
        val height = width * 9 / 16

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setupCardImage(anchorData: AnchorData) {
        val imageType = anchorData.productId
        // productId is compared against each CardProductType code in turn. An id outside those
        // codes leaves the image as it was.
        if (imageType == CardProductType.KARANTA_CLASSIC.type) {
            binding.cardImage.setImageResource(R.drawable.karanta_classic_113)
        } else if (imageType == CardProductType.KARANTA_REVOLVING.type) {
            binding.cardImage.setImageResource(R.drawable.karanta_revolving_114)
        } else if (imageType == CardProductType.MASTERCARD_CLASSIC.type) {
            binding.cardImage.setImageResource(R.drawable.mastercard_classic_117)
        } else if (imageType == CardProductType.MASTERCARD_GOLD.type) {
            binding.cardImage.setImageResource(R.drawable.mastercard_gold_118)
        } else if (imageType == CardProductType.MASTERCARD_REVOLVING.type) {
            binding.cardImage.setImageResource(R.drawable.mastercard_revolving_119)
        } else if (imageType == CardProductType.VISA_CLASSIC.type) {
            binding.cardImage.setImageResource(R.drawable.visa_classic_123)
        } else if (imageType == CardProductType.VISA_PREMIUM.type) {
            binding.cardImage.setImageResource(R.drawable.visa_premium_373)
        }
    }

    fun setupData(cardOfferApproved: CardOfferApprovedData) {
        // The number and both expiry fields are always cleared here, so only the type and holder
        // name come from the offer.
        binding.cardNumber.text = ""
        binding.cardType.text = cardOfferApproved.type
        binding.cardHolderName.text = cardOfferApproved.name
        binding.cardExpireDate.text = ""
        binding.cardExpireDateTitle.text = ""
    }

}
