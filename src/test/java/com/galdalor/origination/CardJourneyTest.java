/*
 * Drives the card-order flow of the origination module by taps under Robolectric with native
 * graphics. The Origination helper seeds the bank, presses views, waits for navigation
 * destinations and reads the bank's interaction and product records as Gson objects. The first
 * test walks the whole order: it checks button state and shown texts, saves a screenshot at each
 * step, and compares the limit the bank stores with the slider value. The second test checks that
 * a repayment account picked after going back replaces the first one. After each test,
 * AppTestSupport.stop ends the app so the next test starts on a fresh bank.
 */
package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;


import com.galdalor.androidretailoriginationcomponent.ReviewRow;
import com.galdalor.model.AppTestSupport;
import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem;
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Order a new credit card from its offer, by taps: employment status and consent, the limit on the slider (the card shown
 * by its product, not the bank's code), the bank's calculation for it, SMS alarm, insurance (skipped), the account and
 * day for the repayments, personal data, signing info, review and sign (signing before the documents are read is refused
 * with the app's message; the order, left there, is resumed from Applications in progress; each document read) and the
 * credit check to the approved screen; the bank holds the card with the chosen limit, and closing hands back to the app
 * (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardJourneyTest {

    /**
     * The id of the inner box in the shared component library's checkbox view; the card module's
     * ids name only the containers, so each press looks the box up inside them.
     */
    private static final int COMPONENT_CHECKBOX = com.galdalor.androidretailoriginationcomponent.R.id.checkbox;

    @After
    public void tearDown() {
        // The next test is a new app on a fresh bank: its own seed.
        AppTestSupport.stop();
    }

    @Test
    public void aCardFromItsOfferRunsByTapsToTheApprovedScreen() {
        // The bank is seeded before any screen opens; the journey is then reached from the More
        // tab, through Offers and the cards offer.
        Origination.oneAccount("card");
        Activity main = Origination.moreTab();
        Activity offers = Origination.tap(main, Origination.text(com.galdalor.model.R.string.more_widget_offers_title));
        Activity offer = Origination.tap(offers, Origination.text(com.galdalor.model.R.string.offers_cards_title));
        View apply = Origination.shown(offer, Origination.text(com.galdalor.model.R.string.offers_cards_gold_button));
        Origination.png(offer, "card-offer");
        // The view found by its label may not take taps itself, so parents are climbed until the
        // first clickable one, which is the view the press goes to.
        while (!apply.isClickable()) {
            apply = (View) apply.getParent();
        }
        Origination.press(apply);
        CardFlowActivity card = Origination.journey(CardFlowActivity.class);
        // The interaction id in the launch Intent's extra is the key used later to read what the
        // bank recorded for this order.
        String id = card.getIntent().<CardInitializationItem>getParcelableExtra("card_init_item").getInteractionId();
        // The Koin the journey runs with is kept so assertBackInApp can check that closing brings
        // back the app's own.
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(card, R.id.cardOrderFragment);
        // consent before an employment status: the box does not stay ticked and the button stays off
        Origination.press(card.findViewById(R.id.consentCheckBox).findViewById(COMPONENT_CHECKBOX));
        assertTrue(!card.findViewById(R.id.primaryButton).isEnabled());
        Origination.png(card, "card-order-empty");
        // The first entry of the employment-status lookup is picked, after which the consent box
        // can stay ticked.
        Origination.pick(card.findViewById(R.id.look_up), 0);
        Origination.press(card.findViewById(R.id.consentCheckBox).findViewById(COMPONENT_CHECKBOX));
        Origination.png(card, "card-order");
        Origination.tap(card, R.id.primaryButton);

        Origination.waitForDestination(card, R.id.cardDetailFragment);
        ((Slider) card.findViewById(R.id.slider).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.amountSlider)).setValue(800f);
        AppTestSupport.settle(500);
        Origination.png(card, "card-detail");
        assertTrue("the card shows its product, not a code: " + AppTestSupport.texts(card), AppTestSupport.texts(card).contains("Mastercard Gold")
                && !AppTestSupport.texts(card).contains("NEW_CARD-PAY_LATER"));
        Origination.tap(card, R.id.primaryButton);

        Origination.waitForDestination(card, R.id.cardLimitCalculation);
        Origination.png(card, "card-calculation");
        // The bank's final offer must carry the slider's 800 as its limit.
        JsonObject finalOffer = body(id).getAsJsonObject("finalCardOffer");
        assertEquals(800, finalOffer.get("limit").getAsInt());
        // figure writes amounts with Italian symbols, so 800 must appear on screen as 800,00.
        assertTrue(AppTestSupport.texts(card).toString(), String.join(" ", AppTestSupport.texts(card)).contains(LoanJourneyTest.figure(finalOffer.get("limit"))));
        Origination.tap(card, R.id.primaryButton);

        toStandingOrder(card);
        Origination.png(card, "card-standing-order");
        ViewGroup days = card.findViewById(R.id.radioGroupRow);
        // The repayment day is the radio button tagged 18 in the day row.
        Origination.press(days.findViewWithTag("18"));
        Origination.press(card.findViewById(R.id.standing_order_checkbox).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.personalDataFragment);
        Origination.press(card.findViewById(R.id.confirmation_check).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.primaryButton);
        Origination.confirm();
        Origination.waitForDestination(card, R.id.signingProcedureFragment);
        Origination.tap(card, R.id.primaryButton);

        Origination.waitForDestination(card, R.id.reviewSignFragment);
        Origination.png(card, "card-review-sign");
        // signed before the documents are read: the bank refuses and the app says so; the order is left there and resumed
        Origination.tap(card, COMPONENT_CHECKBOX);
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.cardErrorFragment);
        Origination.shown(card, card.getString(R.string.cards_error_occurred_step));
        Origination.png(card, "card-signed-unread");
        Origination.tap(card, R.id.continueButton);
        // The unfinished order is reopened from Applications in progress, using the main, offer
        // and offers activities already open.
        Origination.applicationsInProgress(main, "Mastercard Gold", offer, offers);
        // Resuming starts a new flow activity, so both card and journeyKoin are reassigned, and
        // the final Koin check compares against the resumed journey.
        card = Origination.journey(CardFlowActivity.class);
        journeyKoin = GlobalContext.INSTANCE.get();
        Origination.waitForDestination(card, R.id.reviewSignFragment);
        // The three review rows are each opened in the PDF viewer, confirmed, and returned to
        // review and sign before the sign box is ticked.
        Origination.readEachDocument(card, 3, R.id.review_sign_list, ReviewRow.class, R.id.cardPdfViewerFragment, R.id.confirm_button, R.id.reviewSignFragment);
        Origination.tap(card, COMPONENT_CHECKBOX);
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.sysbonFragment);
        // After the credit check, the collapsing toolbar must carry the ready-to-proceed title
        // string.
        assertEquals("the passed check's title, not the button's label", card.getString(R.string.cards_sysbon_title_ready_to_proceed),
                String.valueOf(card.<com.google.android.material.appbar.CollapsingToolbarLayout>findViewById(R.id.collapsing_toolbar_layout).getTitle()));
        Origination.tap(card, R.id.continueButton);
        Origination.waitForDestination(card, R.id.cardApprovedFragment);
        Origination.png(card, "card-approved");
        assertTrue(String.join(" ", AppTestSupport.texts(card)).contains(LoanJourneyTest.figure(finalOffer.get("limit"))));

        // The finished interaction must be at the card-approved step, and its approvedProductId
        // names the product the bank created.
        JsonObject done = Origination.interaction(id);
        assertEquals("card-approved", Origination.step(done));
        String product = done.getAsJsonObject("body").get("approvedProductId").getAsString();
        JsonObject held = null;
        // The loop keeps the last product whose id matches; if none matches, held stays null.
        for (JsonElement p : Origination.bank().getAsJsonArray("products")) {
            held = product.equals(p.getAsJsonObject().get("id").getAsString()) ? p.getAsJsonObject() : held;
        }
        assertEquals("the bank holds the card", 800, held.get("creditLimit").getAsInt());
        // The primary button on the approved screen closes the journey.
        Origination.tap(card, R.id.primaryButton);
        Origination.assertBackInApp(card, journeyKoin);
    }

    @Test
    public void theRepaymentAccountPickedAfterGoingBackIsKept() {
        // a customer with two current accounts; the order's repayments first set from the first one
        Origination.seed("card-two-accounts", seed -> {
            JsonArray products = new JsonArray();
            products.add(seed.getAsJsonArray("products").get(0));
            products.add(seed.getAsJsonArray("products").get(1));
            seed.add("products", products);
        });
        Activity offers = Origination.tap(Origination.moreTab(), Origination.text(com.galdalor.model.R.string.more_widget_offers_title));
        Activity offer = Origination.tap(offers, Origination.text(com.galdalor.model.R.string.offers_cards_title));
        Origination.pickRow(offer, Origination.text(com.galdalor.model.R.string.offers_cards_gold_button));
        CardFlowActivity card = Origination.journey(CardFlowActivity.class);
        Origination.waitForDestination(card, R.id.cardOrderFragment);
        Origination.pick(card.findViewById(R.id.look_up), 0);
        Origination.press(card.findViewById(R.id.consentCheckBox).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.cardDetailFragment);
        // The slider is left at its default value, because only the account choice matters in this
        // test.
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.cardLimitCalculation);
        Origination.tap(card, R.id.primaryButton);
        toStandingOrder(card);
        Origination.press(((ViewGroup) card.findViewById(R.id.radioGroupRow)).findViewWithTag("18"));
        Origination.press(card.findViewById(R.id.standing_order_checkbox).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.personalDataFragment);

        // back by the toolbar's arrow, then the other account picked: the order shows it
        Toolbar toolbar = card.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Origination.press(toolbar.getChildAt(i));
            }
        }
        Origination.waitForDestination(card, R.id.standingOrderFragment);
        // The account row opens the picker; after a row is chosen, the flow must come back to the
        // standing order screen.
        Origination.tap(card, R.id.card_account);
        Origination.waitForDestination(card, R.id.accountPickerFragment);
        Origination.pickRow(card, "Household account");
        Origination.waitForDestination(card, R.id.standingOrderFragment);
        // The chosen account's name must be shown, and the first account's name must no longer be
        // there.
        assertTrue(AppTestSupport.texts(card).toString(), AppTestSupport.texts(card).contains("Household account")
                && !AppTestSupport.texts(card).contains("Personal account"));
    }

    /** The SMS alarm ticked, Next, the insurance skipped: the standing order screen. */
    private static void toStandingOrder(CardFlowActivity card) {
        // Ticks the SMS alarm, moves on, and skips insurance by its own button, ending on the
        // standing order screen.
        Origination.waitForDestination(card, R.id.SMSAlarmFragment);
        Origination.press(card.findViewById(R.id.smsAlarmCheck).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(card, R.id.primaryButton);
        Origination.waitForDestination(card, R.id.insuranceFragment);
        Origination.tap(card, R.id.insurance_skip_button);
        Origination.waitForDestination(card, R.id.standingOrderFragment);
    }

    /**
     * Reads the body of the bank's record for the given interaction id.
     */
    private static JsonObject body(String id) {
        return Origination.interaction(id).getAsJsonObject("body");
    }
}
