/*
 * Drives the limit change of an existing credit card by taps, starting from the card's product
 * overview, under Robolectric with native graphics. The bank is seeded so the customer holds only
 * one current account and the card. The test moves through each step of the change flow, waiting
 * for its destination and saving a screenshot. It then checks that the bank's final offer and the
 * card it stores both carry the new limit, and that closing the flow restores the app's Koin.
 */
package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galdalor.androidretailoriginationcomponent.ReviewRow;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.products.ProductOverviewTest;
import com.galdalor.retailOriginationChangeCard.R;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem;
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Change a credit card's limit by taps from the card's overview (Products tab, the card's details, its limit-change
 * button): employment status and consent, the new limit on the slider, the bank's final offer for it, personal data,
 * signing info, review and sign (each document read) and the credit check to the approved screen (its toolbar titled);
 * the bank holds the card with the new limit, and closing hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeCardJourneyTest {

    /**
     * The inner box of the shared component checkbox; the module's ids name only the rows that
     * contain it.
     */
    private static final int COMPONENT_CHECKBOX = com.galdalor.androidretailoriginationcomponent.R.id.checkbox;

    @Test
    public void aCardsLimitChangesByTapsFromItsOverview() {
        // a customer with a current account and the credit card
        Origination.seed("change-card", seed -> {
            JsonArray products = new JsonArray();
            for (JsonElement p : seed.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("id").getAsString().matches("acc-1001|cc-3001")) {
                    products.add(p);
                }
            }
            seed.add("products", products);
        });
        // The card's overview is opened through the product overview test's menu path, using the
        // card's name and the details entry.
        Activity overview = ProductOverviewTest.openFromMenu("Mastercard Gold", Origination.text(com.galdalor.model.R.string.open_product_details));
        View change = Origination.shown(overview, Origination.text(com.galdalor.model.R.string.product_overview_change_card_limit));
        Origination.png(overview, "change-card-overview");
        Origination.press(change);
        ChangeCardFlowActivity card = Origination.journey(ChangeCardFlowActivity.class);
        // The launch extra's interaction id is the key for reading the bank's record of this
        // change.
        String id = card.getIntent().<ChangeCardInitializationItem>getParcelableExtra("card_init_item").getInteractionId();
        // The journey's Koin is kept so assertBackInApp can check that closing brings back the
        // app's own.
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(card, R.id.changeCardOrderFragment);
        // consent before an employment status: the box does not stay ticked and the button stays off
        Origination.press(card.findViewById(R.id.consentCheckBox).findViewById(COMPONENT_CHECKBOX));
        // Ticking consent before an employment status is picked must leave the next button
        // disabled.
        assertTrue(!card.findViewById(R.id.primaryButton).isEnabled());
        Origination.pick(card.findViewById(R.id.look_up), 0);
        Origination.press(card.findViewById(R.id.consentCheckBox).findViewById(COMPONENT_CHECKBOX));
        Origination.png(card, "change-card-order");
        Origination.tap(card, R.id.primaryButton);

        Origination.waitForDestination(card, R.id.changeCardOfferFragment);
        ((Slider) card.findViewById(R.id.ccl_slider_limit).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.amountSlider)).setValue(3500f);
        AppTestSupport.settle(500);
        Origination.png(card, "change-card-offer");
        Origination.tap(card, R.id.cclPrimaryButton);

        Origination.waitForDestination(card, R.id.changeFinalOfferFragment);
        Origination.png(card, "change-card-final-offer");
        // The bank's final offer must carry 3500, which figure writes on screen as 3.500,00.
        JsonObject finalOffer = Origination.interaction(id).getAsJsonObject("body").getAsJsonObject("finalCardOffer");
        assertEquals(3500, finalOffer.get("limit").getAsInt());
        assertTrue(AppTestSupport.texts(card).toString(), String.join(" ", AppTestSupport.texts(card)).contains(LoanJourneyTest.figure(finalOffer.get("limit"))));
        Origination.tap(card, R.id.cclPrimaryButton);

        Origination.waitForDestination(card, R.id.changePersonalDataFragment);
        Origination.press(card.findViewById(R.id.ccl_confirmation_check).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.cclPrimaryButton);
        // After personal data, the confirm helper is called before the signing procedure is
        // awaited.
        Origination.confirm();
        Origination.waitForDestination(card, R.id.changeSigningProcedureFragment);
        Origination.tap(card, R.id.primaryButton);

        Origination.waitForDestination(card, R.id.changeReviewSignFragment);
        Origination.png(card, "change-card-review-sign");
        // This flow has two review documents, each opened in its PDF viewer and confirmed back to
        // review and sign.
        Origination.readEachDocument(card, 2, R.id.ccl_review_sign_list, ReviewRow.class, R.id.changeCardPdfViewerFragment, R.id.confirm_button, R.id.changeReviewSignFragment);
        // The sign box is pressed inside its confirmation row, because that is the row this module
        // uses on review and sign.
        Origination.press(card.findViewById(R.id.confirmation_review_sign).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.changeSysbonFragment);
        assertEquals("the passed check's title, not the button's label", card.getString(R.string.ccl_sysbon_title_ready_to_proceed),
                String.valueOf(card.<com.google.android.material.appbar.CollapsingToolbarLayout>findViewById(R.id.collapsing_toolbar_layout).getTitle()));
        Origination.tap(card, R.id.continueButton);
        Origination.waitForDestination(card, R.id.changeCardApprovedFragment);
        Origination.png(card, "change-card-approved");
        // The approved screen's toolbar must carry the pay-later title string.
        assertEquals(card.getString(R.string.ccl_card_approved_fragment_pay_later_title),
                String.valueOf(card.<com.google.android.material.appbar.CollapsingToolbarLayout>findViewById(R.id.collapsing_toolbar_layout).getTitle()));

        assertEquals("card-approved", Origination.step(Origination.interaction(id)));
        // Only the product with id cc-3001 is checked; if it is absent, the loop asserts nothing.
        for (JsonElement p : Origination.bank().getAsJsonArray("products")) {
            if ("cc-3001".equals(p.getAsJsonObject().get("id").getAsString())) {
                assertEquals("the bank holds the new limit", 3500, p.getAsJsonObject().get("creditLimit").getAsInt());
            }
        }
        // On the approved screen, cclPrimaryButton closes the journey, after which the app's Koin
        // must be back.
        Origination.tap(card, R.id.cclPrimaryButton);
        Origination.assertBackInApp(card, journeyKoin);
    }
}
