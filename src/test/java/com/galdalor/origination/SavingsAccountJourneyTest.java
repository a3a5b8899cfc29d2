/*
 * Runs the savings account journey by taps. The full test reaches the finalize screen and then
 * checks the bank's interactions and balances. The shorter tests share separatorAsFirstPayment to
 * reach the first payment screen with only a separator typed, then check that amount, a pick from
 * the account picker, or a document's progress. Each test seeds the bank before opening the offer,
 * so the seed's products decide which accounts the picker lists.
 */
package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;



import com.galdalor.androidsavingsaccount.R;
import com.galdalor.androidsavingsaccount.presentation.main.SavingsAccountFlowActivity;
import com.galdalor.androidsavingsaccount.presentation.screens.pdf.DocumentPdfFragment;
import com.galdalor.model.AppTestSupport;
import com.google.android.material.card.MaterialCardView;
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
 * Open a savings account from its offer, by taps: the employment status (the bank's codes shown by their titles) and the
 * consent, a first payment from the second current account picked in the account picker (more than its balance is refused with the app's message), signing
 * info, review and sign (each document read) to the finalize screen; the bank holds the new account with the first
 * payment moved from the picked account, and finishing hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingsAccountJourneyTest {

    @After
    public void tearDown() {
        // The next test is a new app on a fresh bank: its own seed.
        AppTestSupport.stop();
    }

    @Test
    public void aSavingsAccountFromItsOfferRunsByTapsToTheFinalizeScreen() {
        // a customer with two current accounts
        Origination.seed("savings-account", seed -> {
            JsonArray products = new JsonArray();
            products.add(seed.getAsJsonArray("products").get(0));
            products.add(seed.getAsJsonArray("products").get(1));
            seed.add("products", products);
        });
        // Signs in, opens the More tab's offers, then follows the savings offer's page.
        Activity offer = Origination.offer(com.galdalor.model.R.string.offers_savings_title);
        Origination.shown(offer, Origination.text(com.galdalor.model.R.string.offers_savings_button));
        offer.findViewById(com.galdalor.model.R.id.offer_button).performClick();
        SavingsAccountFlowActivity savings = Origination.journey(SavingsAccountFlowActivity.class);
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(savings, R.id.customerDataFragment);
        Origination.pick(savings.findViewById(R.id.employmentStatus), 0);
        // The picked status must appear by its title string before the consent is ticked.
        Origination.shown(savings, Origination.text(R.string.osa_employment_indefinitely_employee));
        Origination.press(savings.findViewById(R.id.agreeDataProcessing).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.png(savings, "savings-customer-data");
        Origination.tap(savings, R.id.nextButton);

        Origination.waitForDestination(savings, R.id.firstPaymentFragment);
        // Opens the account picker; the cancel text is awaited so that the screenshot shows the
        // picker drawn.
        Origination.tap(savings, R.id.cardAccount);
        Origination.waitForDestination(savings, R.id.accountSelectionFragment);
        Origination.shown(savings, Origination.text(R.string.osa_cancel_button_text));
        Origination.png(savings, "savings-account-picker");
        // Climbs from the shown text to its first clickable ancestor and presses that row.
        Origination.pickRow(savings, "Household account");
        Origination.waitForDestination(savings, R.id.firstPaymentFragment);
        EditText amount = savings.findViewById(R.id.dropdownInputView).findViewById(R.id.editText);
        // Far over the picked account's balance; the screen must show the insufficient-balance
        // text before the valid amount replaces it.
        amount.setText("500000");
        AppTestSupport.idle();
        Origination.shown(savings, Origination.text(R.string.osa_insufficient_balance_error));
        Origination.png(savings, "savings-first-payment");
        // Typed without a separator, 12550 is expected below as 125.50 on the new account.
        amount.setText("12550");
        AppTestSupport.idle();
        Origination.tap(savings, R.id.nextButton);
        Origination.confirm();

        Origination.waitForDestination(savings, R.id.signingInfoFragment);
        Origination.tap(savings, R.id.nextButton);

        Origination.waitForDestination(savings, R.id.reviewSignFragment);
        Origination.shown(savings, Origination.text(R.string.osa_document_contract));
        Origination.png(savings, "savings-review-sign");
        // Opens the first two card rows in turn, closes each by its close button and waits to be
        // back on review and sign.
        Origination.readEachDocument(savings, 2, R.id.reviewSignList, MaterialCardView.class, R.id.documentPdfFragment, R.id.closeButton, R.id.reviewSignFragment);
        Origination.press(Origination.current(savings).requireView().findViewById(R.id.agreeAndConfirm)
                .findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(savings, R.id.signButton);
        Origination.waitForDestination(savings, R.id.finalizeFragment);
        Origination.png(savings, "savings-finalize");

        // Walks every interaction at the bank, keeping the last one whose process is
        // savings-account and fetching it by id over HTTP; with none, done stays null and step
        // fails with a NullPointerException.
        JsonObject done = null;
        for (JsonElement it : Origination.bank().getAsJsonArray("interactions")) {
            done = "savings-account".equals(it.getAsJsonObject().get("process").getAsString()) ? Origination.interaction(it.getAsJsonObject().get("interactionId").getAsString()) : done;
        }
        assertEquals("finalize-osa", Origination.step(done));
        String product = done.getAsJsonObject("body").get("approvedProductId").getAsString();
        // The last product whose id matches the approved product id, or null if none does.
        JsonObject held = null;
        for (JsonElement p : Origination.bank().getAsJsonArray("products")) {
            held = product.equals(p.getAsJsonObject().get("id").getAsString()) ? p.getAsJsonObject() : held;
        }
        assertTrue("the bank holds the savings account", held != null && "SavingsAccounts".equals(held.get("productKind").getAsString()));
        // Worked numbers: 125.50 is on the new account, the picked second account ends at 615.20 -
        // 125.50 = 489.70, and the first stays at 3950.75, each compared within 0.001.
        assertEquals("the first payment is on it", 125.50, held.get("availableBalance").getAsDouble(), 0.001);
        assertEquals("and has left the account picked", 615.20 - 125.50, Origination.bank().getAsJsonArray("products").get(1)
                .getAsJsonObject().get("availableBalance").getAsDouble(), 0.001);
        assertEquals("not the first", 3950.75, Origination.bank().getAsJsonArray("products").get(0)
                .getAsJsonObject().get("availableBalance").getAsDouble(), 0.001);
        Origination.tap(savings, R.id.finishButton);
        Origination.assertBackInApp(savings, journeyKoin);
    }

    /** A first payment field left with only a separator stays as typed, on its screen. */
    @Test
    public void aFirstPaymentOfOnlyASeparatorStaysAsTyped() {
        // A seed with the first product alone, written to the same seed directory the other tests
        // use.
        Origination.oneAccount("savings-account");
        SavingsAccountFlowActivity savings = separatorAsFirstPayment();
        EditText amount = savings.findViewById(R.id.dropdownInputView).findViewById(R.id.editText);
        assertEquals(",", amount.getText().toString());
        // The wait confirms that the journey is still on the first payment screen after the
        // separator.
        Origination.waitForDestination(savings, R.id.firstPaymentFragment);
    }

    /** A first payment of only a separator, then another account picked: the screen stays, the amount as typed. */
    @Test
    public void pickingAnAccountAfterOnlyASeparatorKeepsTheFirstPaymentScreen() {
        // Two accounts, so that the picker lists the second one, Household account.
        Origination.seed("savings-account", seed -> {
            JsonArray products = new JsonArray();
            products.add(seed.getAsJsonArray("products").get(0));
            products.add(seed.getAsJsonArray("products").get(1));
            seed.add("products", products);
        });
        SavingsAccountFlowActivity savings = separatorAsFirstPayment();
        Origination.tap(savings, R.id.cardAccount);
        Origination.waitForDestination(savings, R.id.accountSelectionFragment);
        Origination.pickRow(savings, "Household account");
        Origination.waitForDestination(savings, R.id.firstPaymentFragment);
        EditText amount = savings.findViewById(R.id.dropdownInputView).findViewById(R.id.editText);
        assertEquals(",", amount.getText().toString());
    }

    /** A document opened from review and sign shows its progress until the document is there. */
    @Test
    public void aDocumentShowsItsProgressUntilItIsThere() {
        Origination.oneAccount("savings-account");
        SavingsAccountFlowActivity savings = separatorAsFirstPayment();
        ((EditText) savings.findViewById(R.id.dropdownInputView).findViewById(R.id.editText)).setText("12550");
        AppTestSupport.idle();
        Origination.tap(savings, R.id.nextButton);
        Origination.confirm();
        Origination.waitForDestination(savings, R.id.signingInfoFragment);
        Origination.tap(savings, R.id.nextButton);
        Origination.waitForDestination(savings, R.id.reviewSignFragment);
        // Listens to fragment starts in the current screen's fragment manager, presses the first
        // card row and waits for the document screen. The flag turns true if any
        // DocumentPdfFragment start finds the progress bar visible, and it stays true.
        assertTrue("shown while the document is fetched", Origination.progressShownOpening(savings, R.id.reviewSignList,
                DocumentPdfFragment.class, R.id.progressBar, R.id.documentPdfFragment));
    }

    /** Opens the savings offer, answers the customer data and types only a separator as the first payment. */
    private static SavingsAccountFlowActivity separatorAsFirstPayment() {
        Activity offer = Origination.offer(com.galdalor.model.R.string.offers_savings_title);
        offer.findViewById(com.galdalor.model.R.id.offer_button).performClick();
        SavingsAccountFlowActivity savings = Origination.journey(SavingsAccountFlowActivity.class);

        Origination.waitForDestination(savings, R.id.customerDataFragment);
        Origination.pick(savings.findViewById(R.id.employmentStatus), 0);
        Origination.press(savings.findViewById(R.id.agreeDataProcessing).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(savings, R.id.nextButton);

        Origination.waitForDestination(savings, R.id.firstPaymentFragment);
        EditText amount = savings.findViewById(R.id.dropdownInputView).findViewById(R.id.editText);
        // Only a separator is typed, and the looper is idled so the screen has reacted before the
        // callers inspect it.
        amount.setText(",");
        AppTestSupport.idle();
        return savings;
    }
}
