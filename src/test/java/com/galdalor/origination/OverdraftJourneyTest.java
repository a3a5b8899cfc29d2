/*
 * Drives one overdraft application through the Origination helpers. Each screen is awaited by its
 * destination id before its controls are pressed, so a step that does not advance stops the test
 * at the next wait, which names the destination it is still on. The interaction id from the launch
 * intent ties the screens to the bank's record, which is read for the calculated offer and for the
 * final step. The bank's state is read for the account's limit.
 */
package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.galdalor.androidretailoriginationcomponent.ReviewRow;
import com.galdalor.androidretailoriginationoverdraft.R;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem;
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.products.ProductOverviewTest;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Apply for an overdraft by taps from the personal account's financial details (Products tab, the account's details,
 * its financial details, the overdraft button): employment status and consent, the amount on the slider, no
 * additional service, the payment day, the bank's calculation for the amount, insurance (skipped), personal data,
 * signing info, review and sign (each document read) and the credit check to the approved screen; the bank holds the
 * overdraft on the account, and closing hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverdraftJourneyTest {

    /**
     * The tickable view inside the component's checkbox rows: each row is found by its own id, and
     * the press goes to this child within it.
     */
    private static final int COMPONENT_CHECKBOX = com.galdalor.androidretailoriginationcomponent.R.id.checkbox;

    @Test
    public void anOverdraftRunsByTapsFromTheAccountsDetailsAndSetsTheLimit() {
        // a customer with one current account whose overdraft may be managed
        Origination.seed("overdraft", seed -> {
            JsonObject account = seed.getAsJsonArray("products").get(0).getAsJsonObject();
            account.getAsJsonObject("additions").addProperty("manageOverdraft", "true");
            // The seed's first product, with manageOverdraft added to its additions as the string
            // "true", replaces all products, so it is index 0 of the bank's products, where the
            // final check reads the credit limit.
            JsonArray products = new JsonArray();
            products.add(account);
            seed.add("products", products);
        });
        Activity overview = ProductOverviewTest.openFromMenu("Personal account", "Details");
        Activity details = Origination.tap(overview, Origination.text(com.galdalor.model.R.string.product_overview_financial_details));
        View change = Origination.shown(details, Origination.text(com.galdalor.model.R.string.product_overview_details_button_change_overdraft));
        Origination.png(details, "overdraft-financial-details");
        Origination.press(change);
        // Activities started before the overdraft one are passed over until one of this type is
        // followed.
        OverdraftActivity overdraft = Origination.journey(OverdraftActivity.class);
        // The interaction id carried in the launch intent's overdraft_init_item; each later read
        // of this journey's record at the bank uses it.
        String id = overdraft.getIntent().<OverdraftInitializationItem>getParcelableExtra("overdraft_init_item").getInteractionId();
        // Taken while the journey's Koin is the global one; assertBackInApp later requires the
        // global instance to be a different one.
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(overdraft, R.id.orderFragment);
        // consent before an employment status: the box does not stay ticked and the button stays off
        Origination.press(overdraft.findViewById(R.id.overdraft_order_consent_check_box).findViewById(COMPONENT_CHECKBOX));
        assertTrue(!overdraft.findViewById(R.id.overdraft_order_primary_button).isEnabled());
        Origination.pick(overdraft.findViewById(R.id.overdraft_order_look_up), 0);
        // The same box pressed again once the first employment status is picked; the tap below
        // waits for a shown, enabled button, so if this tick does not take, the test times out
        // there.
        Origination.press(overdraft.findViewById(R.id.overdraft_order_consent_check_box).findViewById(COMPONENT_CHECKBOX));
        Origination.png(overdraft, "overdraft-order");
        Origination.tap(overdraft, R.id.overdraft_order_primary_button);

        Origination.waitForDestination(overdraft, R.id.overdraftStandardDetailsFragment);
        ((Slider) overdraft.findViewById(R.id.overdraft_standard_details_slider).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.amountSlider)).setValue(1200f);
        AppTestSupport.settle(500);
        Origination.png(overdraft, "overdraft-amount");
        Origination.tap(overdraft, R.id.overdraft_standard_details_primary_button);

        Origination.waitForDestination(overdraft, R.id.overdraftNonStandardDetailsFragment);
        Origination.pick(overdraft.findViewById(R.id.overdraft_non_standard_details_look_up), 0);
        Origination.png(overdraft, "overdraft-services");
        Origination.tap(overdraft, R.id.overdraft_non_standard_details_primary_button);

        Origination.waitForDestination(overdraft, R.id.overdraftStandingOrderFragment);
        Origination.press(((ViewGroup) overdraft.findViewById(R.id.radioGroupRow)).findViewWithTag("18"));
        Origination.png(overdraft, "overdraft-payment-day");
        Origination.tap(overdraft, R.id.overdraftStandingOrderPrimaryButton);

        Origination.waitForDestination(overdraft, R.id.overdraftLimitCalculationFragment);
        Origination.png(overdraft, "overdraft-calculation");
        // Read from the bank over HTTP by the interaction id: the offer it calculated must carry
        // the slider's 1200.
        JsonObject finalOffer = Origination.interaction(id).getAsJsonObject("body").getAsJsonObject("finalOverdraftOffer");
        assertEquals(1200, finalOffer.get("amount").getAsInt());
        // All of the screen's texts joined by spaces; it is also the assertion's message, so a
        // failure prints what the screen showed.
        String shown = String.join(" ", AppTestSupport.texts(overdraft));
        assertTrue(shown, shown.contains(LoanJourneyTest.figure(finalOffer.get("amount"))) && shown.contains(LoanJourneyTest.figure(finalOffer.get("totalCosts"))));
        Origination.tap(overdraft, R.id.overdraft_limit_primary_button);

        Origination.waitForDestination(overdraft, R.id.overdraftInsuranceFragment);
        Origination.tap(overdraft, R.id.overdraft_insurance_skip_button);
        Origination.waitForDestination(overdraft, R.id.overdraftPersonalDataFragment);
        // The confirmation box is ticked before the primary button; the dialog that follows is
        // accepted by its positive button, and its message goes unused.
        Origination.press(overdraft.findViewById(R.id.overdraft_personal_data_confirmation_check).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(overdraft, R.id.overdraft_personal_data_primary_button);
        Origination.confirm();
        Origination.waitForDestination(overdraft, R.id.overdraftSigningProcedureFragment);
        Origination.tap(overdraft, R.id.primaryButton);

        Origination.waitForDestination(overdraft, R.id.overdraftReviewSignFragment);
        Origination.png(overdraft, "overdraft-review-sign");
        // Opens the first two ReviewRow rows in turn, closing each by its confirm button and
        // waiting to be back on review and sign; the list is looked up afresh on each pass from
        // whichever fragment is current.
        Origination.readEachDocument(overdraft, 2, R.id.overdraft_review_sign_list, ReviewRow.class, R.id.overdraftDocumentPdfViewerFragment, R.id.confirm_button, R.id.overdraftReviewSignFragment);
        Origination.press(overdraft.findViewById(R.id.overdraft_review_sign_confirmation).findViewById(COMPONENT_CHECKBOX));
        Origination.tap(overdraft, R.id.overdraft_review_sign_primary_button);
        Origination.waitForDestination(overdraft, R.id.sysbonFragment);
        assertEquals("the passed check's title, not the button's label", overdraft.getString(R.string.overdraft_sysbon_title_ready_to_proceed),
                String.valueOf(overdraft.<com.google.android.material.appbar.CollapsingToolbarLayout>findViewById(R.id.collapsing_toolbar_layout).getTitle()));
        Origination.tap(overdraft, R.id.continueButton);
        Origination.waitForDestination(overdraft, R.id.overdraftApprovedFragment);
        Origination.png(overdraft, "overdraft-approved");

        assertEquals("overdraft-approved", Origination.step(Origination.interaction(id)));
        // bank() reads the server's state from its st field; the seed left one product, so index 0
        // is that account.
        JsonObject account = Origination.bank().getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("the bank holds the overdraft on the account", 1200, account.get("creditLimit").getAsInt());
        // The approved screen's button closes the journey; assertBackInApp idles first, then
        // checks that the activity finishes and that the Koin was swapped.
        Origination.tap(overdraft, R.id.overdraft_approved_primary_button);
        Origination.assertBackInApp(overdraft, journeyKoin);
    }
}
