package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldenex.androidtermdeposit.R;
import com.seldenex.androidtermdeposit.presentation.main.TermDepositFlowActivity;
import com.seldenex.androidtermdeposit.presentation.screens.pdf.DocumentPdfFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Open a term deposit from its offer (the last of the offers), by taps: the employment status and the consent, the
 * amount (too little is refused with the app's message) and the bank's rate for it and the term, the account it is
 * paid from (the second, picked in the account picker), signing info, review and sign (each document read) to the
 * finalize screen; the bank holds the deposit, paid from the picked account, and finishing hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermDepositJourneyTest {

    @After
    public void tearDown() {
        // The next test is a new app on a fresh bank: its own seed.
        AppTestSupport.stop();
    }

    @Test
    public void aTermDepositFromItsOfferRunsByTapsToTheFinalizeScreen() {
        // a customer with two current accounts, the second with enough for the deposit
        Origination.seed("term-deposit", seed -> {
            JsonArray products = new JsonArray();
            products.add(seed.getAsJsonArray("products").get(0));
            products.add(seed.getAsJsonArray("products").get(1));
            products.get(1).getAsJsonObject().addProperty("availableBalance", 2615.20);
            seed.add("products", products);
        });
        TermDepositFlowActivity deposit = fromOffer();
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(deposit, R.id.customerDataOtdFragment);
        Origination.pick(deposit.findViewById(R.id.otdEmploymentStatus), 0);
        Origination.press(deposit.findViewById(R.id.otdAgreeDataProcessing).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.png(deposit, "deposit-customer-data");
        Origination.tap(deposit, R.id.otdNextButton);

        Origination.waitForDestination(deposit, R.id.setupDepositOtdFragment);
        EditText amount = Origination.current(deposit).requireView().findViewById(R.id.otdEditText);
        amount.setText("50000");
        AppTestSupport.idle();
        Origination.shown(deposit, Origination.text(R.string.otd_amount_hint_eur));
        amount.setText("200000");
        AppTestSupport.idle();
        // the bank's rate for 2.000,00 EUR over the 12 months the term starts at
        Origination.shown(deposit, Origination.text(R.string.otd_fixed_interest_rate_value).replace("%s", "2,4000%"));
        Origination.png(deposit, "deposit-setup");
        Origination.tap(deposit, R.id.otdNextButton);

        Origination.waitForDestination(deposit, R.id.paymentDataOtdFragment);
        Origination.tap(deposit, R.id.otdFromAccount);
        Origination.waitForDestination(deposit, R.id.accountSelectionOtdFragment);
        Origination.png(deposit, "deposit-account-picker");
        Origination.pickRow(deposit, "Household account");
        Origination.waitForDestination(deposit, R.id.paymentDataOtdFragment);
        Origination.png(deposit, "deposit-payment");
        Origination.tap(deposit, R.id.otdNextButton);
        Origination.confirm();
        Origination.waitForDestination(deposit, R.id.signingInfoOtdFragment);
        Origination.tap(deposit, R.id.otdNextButton);

        Origination.waitForDestination(deposit, R.id.reviewSignOtdFragment);
        Origination.png(deposit, "deposit-review-sign");
        Origination.readEachDocument(deposit, 2, R.id.otdReviewSignList, MaterialCardView.class, R.id.documentPdfOtdFragment, R.id.otdCloseButton, R.id.reviewSignOtdFragment);
        Origination.press(Origination.current(deposit).requireView().findViewById(R.id.otdAgreeAndConfirm)
                .findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(deposit, R.id.otdSignButton);
        Origination.waitForDestination(deposit, R.id.finalizeOtdFragment);
        Origination.png(deposit, "deposit-finalize");
        assertTrue("the finalize screen shows the term: " + AppTestSupport.texts(deposit), AppTestSupport.texts(deposit).contains("12 months"));

        JsonObject done = null;
        for (JsonElement it : Origination.bank().getAsJsonArray("interactions")) {
            done = "term-deposit".equals(it.getAsJsonObject().get("process").getAsString()) ? Origination.interaction(it.getAsJsonObject().get("interactionId").getAsString()) : done;
        }
        assertEquals("finalize-otd", Origination.step(done));
        String product = done.getAsJsonObject("body").get("approvedProductId").getAsString();
        JsonObject held = null;
        for (JsonElement p : Origination.bank().getAsJsonArray("products")) {
            held = product.equals(p.getAsJsonObject().get("id").getAsString()) ? p.getAsJsonObject() : held;
        }
        assertEquals("the bank holds the deposit", 2000, held.get("principalAmount").getAsInt());
        assertEquals("paid from the account picked", 2615.20 - 2000, Origination.bank().getAsJsonArray("products").get(1)
                .getAsJsonObject().get("availableBalance").getAsDouble(), 0.001);
        assertEquals("not the first", 3950.75, Origination.bank().getAsJsonArray("products").get(0)
                .getAsJsonObject().get("availableBalance").getAsDouble(), 0.001);
        Origination.tap(deposit, R.id.otdFinishButton);
        Origination.assertBackInApp(deposit, journeyKoin);
    }

    /** A valid amount typed over with 0: Next turns disabled again, with the app's message. */
    @Test
    public void aZeroAmountAfterAValidOneCannotGoNext() {
        Origination.oneAccount("term-deposit");
        TermDepositFlowActivity deposit = fromOffer();
        toSetup(deposit);

        EditText amount = Origination.current(deposit).requireView().findViewById(R.id.otdEditText);
        amount.setText("200000");
        AppTestSupport.idle();
        assertTrue(Origination.current(deposit).requireView().findViewById(R.id.otdNextButton).isEnabled());
        amount.setText("0");
        AppTestSupport.idle();
        assertEquals("0,00", amount.getText().toString());
        assertFalse("Next with 0,00", Origination.current(deposit).requireView().findViewById(R.id.otdNextButton).isEnabled());
        Origination.shown(deposit, Origination.text(R.string.otd_amount_hint_eur));
    }

    /** A document opened from review and sign shows its progress until the document is there. */
    @Test
    public void aDocumentShowsItsProgressUntilItIsThere() {
        Origination.oneAccount("term-deposit");
        TermDepositFlowActivity deposit = fromOffer();
        toSetup(deposit);
        ((EditText) Origination.current(deposit).requireView().findViewById(R.id.otdEditText)).setText("200000");
        AppTestSupport.idle();
        Origination.shown(deposit, Origination.text(R.string.otd_fixed_interest_rate_value).replace("%s", "2,4000%"));
        Origination.tap(deposit, R.id.otdNextButton);
        Origination.waitForDestination(deposit, R.id.paymentDataOtdFragment);
        Origination.tap(deposit, R.id.otdNextButton);
        Origination.confirm();
        Origination.waitForDestination(deposit, R.id.signingInfoOtdFragment);
        Origination.tap(deposit, R.id.otdNextButton);
        Origination.waitForDestination(deposit, R.id.reviewSignOtdFragment);
        assertTrue("shown while the document is fetched", Origination.progressShownOpening(deposit, R.id.otdReviewSignList,
                DocumentPdfFragment.class, R.id.otdProgressBar, R.id.documentPdfOtdFragment));
    }

    /** Customer data answered with the first employment status and the data-processing consent: the setup step. */
    private static void toSetup(TermDepositFlowActivity deposit) {
        Origination.waitForDestination(deposit, R.id.customerDataOtdFragment);
        Origination.pick(deposit.findViewById(R.id.otdEmploymentStatus), 0);
        Origination.press(deposit.findViewById(R.id.otdAgreeDataProcessing).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(deposit, R.id.otdNextButton);
        Origination.waitForDestination(deposit, R.id.setupDepositOtdFragment);
    }

    /** From the More tab: the offers, the term deposit's offer scrolled to and its button: the journey. */
    private static TermDepositFlowActivity fromOffer() {
        Activity offers = Origination.tap(Origination.moreTab(), Origination.text(com.galdalor.model.R.string.more_widget_offers_title));
        AppTestSupport.waitFor("the offers", () -> !Origination.rows(offers.getWindow().getDecorView(), RecyclerView.class).isEmpty());
        RecyclerView list = (RecyclerView) Origination.rows(offers.getWindow().getDecorView(), RecyclerView.class).get(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        Activity offer = Origination.tap(offers, Origination.text(com.galdalor.model.R.string.offers_term_deposit_title));
        Origination.shown(offer, Origination.text(com.galdalor.model.R.string.offers_term_deposit_button));
        offer.findViewById(com.galdalor.model.R.id.offer_button).performClick();
        return Origination.journey(TermDepositFlowActivity.class);
    }
}
