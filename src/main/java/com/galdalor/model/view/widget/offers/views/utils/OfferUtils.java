/*
 * Maps string keys from offer models to drawable resource ids. getOfferIconResId always returns a
 * drawable and falls back to the savings icon. The hero image and card logo lookups return -1 when
 * nothing matches, so callers must check for -1 before using the result as a resource.
 */
package com.galdalor.model.view.widget.offers.views.utils;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.OfferDetailsContent;
import com.galdalor.model.client.offers.OfferDetailsListItem;

import org.apache.commons.lang3.StringUtils;

public final class OfferUtils {
    /**
     * Public keys shared with other code; MORTGAGE_LOAN is also compared against offer types in
     * the loan widget.
     */
    public static final String MORTGAGE_LOAN = "MortgageLoan";
    public static final String CONSUMER_LOAN = "ConsumerLoan";
    public static final String CREDIT_CARDS = "CreditCards";
    public static final String VITA = "Vita";
    public static final String SAVINGS = "Savings";
    private static final String HERO_IMAGE_CARDS = "hero_image_cards";
    private static final String HERO_IMAGE_VITA = "hero_image_vita";
    private static final String SPECIAL_OFFER = "SpecialOffer";
    private static final String KARANTA = "Karanta";
    private static final String MASTERCARD = "Mastercard";
    private static final String VISA = "Visa";

    private OfferUtils() {

    }

    public static int getOfferIconResId(Offer offer) {
        // A null icon name makes the String switch throw NullPointerException. Any unmatched name,
        // such as "SpecialOffer", gets the savings drawable.
        switch (offer.getIcon()) {
            case CONSUMER_LOAN:
                return R.drawable.ic_nlb_consumer_loan;
            case MORTGAGE_LOAN:
                return R.drawable.ic_nlb_mortgage_loan;
            case CREDIT_CARDS:
                return R.drawable.ic_nlb_credit_cards;
            case VITA:
                return R.drawable.ic_nlb_vita;
            case SAVINGS:
            case SPECIAL_OFFER:
            default:
                return R.drawable.ic_nlb_savings;
        }
    }

    public static int getHeroImageResId(OfferDetailsContent offerDetailsContent) {
        // As with the icon switch, a null hero image name throws NullPointerException, and unknown
        // names give -1.
        switch (offerDetailsContent.getHeroImage()) {
            case HERO_IMAGE_VITA:
                return R.drawable.hero_image_vita;
            case HERO_IMAGE_CARDS:
                return R.drawable.hero_image_cards;
            default:
                return -1;
        }
    }

    public static int getOfferCardsIconResId(OfferDetailsListItem offerDetailsListItem) {
        // This check runs before the switch, so a null or empty logo returns -1 instead of
        // throwing.
        if (StringUtils.isEmpty(offerDetailsListItem.getLogo())) {
            return -1;
        }
        switch (offerDetailsListItem.getLogo()) {
            case KARANTA:
                return R.drawable.karanta;
            case MASTERCARD:
                return R.drawable.mastercard;
            case VISA:
                return R.drawable.logo_card_provider_visa_colored;
            default:
                return -1;
        }
    }
}
