package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;


import com.galdalor.androidretailoriginationcomponent.ReviewRow;
import com.galdalor.androidretailoriginationloan.R;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem;
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity;
import com.galdalor.model.AppTestSupport;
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
 * Apply for a consumer loan from its offer, by taps: household data, the offer (amount and duration on the sliders, the
 * bank's instalment for them; one above the bank's highest instalment gets the app's message), the bank's final offer, insurance (skipped), the day for the instalments, personal data,
 * signing info, review and sign (each document read) and the credit check to the approved screen; the bank holds the
 * loan for the chosen term and has paid it out to the customer's account, and closing hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoanJourneyTest {

    @After
    public void tearDown() {
        // The next test is a new app on a fresh bank: its own seed.
        AppTestSupport.stop();
    }

    @Test
    public void aLoanFromItsOfferRunsByTapsToTheApprovedScreen() {
        // a customer with one current account
        Origination.seed("loan", seed -> {
            JsonArray products = new JsonArray();
            products.add(seed.getAsJsonArray("products").get(0));
            seed.add("products", products);
            // the highest monthly instalment the bank lends
            seed.getAsJsonObject("origination").getAsJsonObject("loan").addProperty("maxInstallment", 1000);
        });
        Activity offer = Origination.offer(com.galdalor.model.R.string.offers_consumer_loan_title);
        Origination.shown(offer, Origination.text(com.galdalor.model.R.string.offers_consumer_loan_button));
        offer.findViewById(com.galdalor.model.R.id.offer_button).performClick();
        LoanActivity loan = Origination.journey(LoanActivity.class);
        String id = loan.getIntent().<LoanInitializationItem>getParcelableExtra("loan_init_item").getInteractionId();
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(loan, R.id.expressLoanFragment);
        Origination.png(loan, "loan-household");
        View next = loan.findViewById(R.id.primaryButton);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("the next button shows whole on the screen", next.getGlobalVisibleRect(seen) && seen.height() == next.getHeight());
        answerHouseholdWithoutDependents(loan);
        ((Slider) loan.findViewById(R.id.sliderLoanAmount).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.amountSlider)).setValue(12000f);
        // 12.000,00 over the fewest months: the instalment is above the bank's highest, the app says so
        Slider months = loan.findViewById(R.id.sliderLoanDuration).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.durationSlider);
        months.setValue(6f);
        AppTestSupport.settle(500);
        Origination.shown(loan, loan.getString(R.string.loan_monthly_annuity_installment_max_validation, figure(new com.google.gson.JsonPrimitive(1000))));
        Origination.png(loan, "loan-instalment-too-high");
        months.setValue(42f);
        AppTestSupport.settle(500);
        Origination.tap(loan, R.id.primaryButton);
        Origination.png(loan, "loan-offer");

        Origination.waitForDestination(loan, R.id.calculationFragment);
        Origination.png(loan, "loan-calculation");
        JsonObject finalOffer = body(id).getAsJsonObject("finalLoanOffer");
        assertEquals(12000, finalOffer.get("amount").getAsInt());
        assertTrue(AppTestSupport.texts(loan).toString(), String.join(" ", AppTestSupport.texts(loan)).contains(figure(finalOffer.get("installment"))));
        Origination.tap(loan, R.id.primaryButton);

        Origination.waitForDestination(loan, R.id.lifeInsuranceFragment);
        Origination.tap(loan, R.id.skipButton);
        Origination.waitForDestination(loan, R.id.standingOrderFragment);
        standingOrderToReviewSign(loan);
        Origination.png(loan, "loan-review-sign");
        Origination.readEachDocument(loan, 3, R.id.review_sign_list, ReviewRow.class, R.id.documentPdfFragment, R.id.confirm_button, R.id.reviewSignFragment);
        Origination.tap(loan, com.galdalor.androidretailoriginationcomponent.R.id.checkbox);
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.sysbonFragment);
        assertEquals("the passed check's title, not the button's label", loan.getString(R.string.loan_sysbon_title_ready_to_proceed),
                String.valueOf(loan.<com.google.android.material.appbar.CollapsingToolbarLayout>findViewById(R.id.collapsing_toolbar_layout).getTitle()));
        Origination.tap(loan, R.id.continueButton);
        Origination.waitForDestination(loan, R.id.loanApprovedFragment);
        Origination.png(loan, "loan-approved");

        JsonObject done = Origination.interaction(id);
        assertEquals("loan-approved", Origination.step(done));
        String product = done.getAsJsonObject("body").get("approvedProductId").getAsString();
        JsonObject held = null;
        for (JsonElement p : Origination.bank().getAsJsonArray("products")) {
            held = product.equals(p.getAsJsonObject().get("id").getAsString()) ? p.getAsJsonObject() : held;
        }
        assertEquals("the bank holds the loan", 12000, held.get("principalAmount").getAsInt());
        assertEquals("for the chosen term", 42, held.get("termNumber").getAsInt());
        assertEquals("paid out to the account", 3950.75 + 12000, Origination.bank().getAsJsonArray("products").get(0)
                .getAsJsonObject().get("availableBalance").getAsDouble(), 0.001);
        Origination.tap(loan, R.id.primaryButton);
        Origination.assertBackInApp(loan, journeyKoin);
    }

    /** Dependents answered yes and picked, then the answer changed to no: the bank gets no dependents. */
    @Test
    public void householdDataChangedToNoDependentsSendsNone() {
        Origination.seed("loan", seed -> { });
        LoanActivity loan = openLoan();
        String id = loan.getIntent().<LoanInitializationItem>getParcelableExtra("loan_init_item").getInteractionId();

        Origination.pick(loan.findViewById(R.id.employment_status), 0);
        ViewGroup dependent = loan.findViewById(R.id.dependent_family_members_row);
        Origination.press(dependent.findViewWithTag("YES"));
        Origination.pick(loan.findViewById(R.id.dependent_family_children), 2);
        Origination.pick(loan.findViewById(R.id.dependent_family_adults), 1);
        Origination.pick(loan.findViewById(R.id.dependent_family_type), 0);
        Origination.press(dependent.findViewWithTag("NO"));
        Origination.press(loan.findViewById(R.id.agree_loan).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.detailsFragment);

        JsonObject sent = body(id).getAsJsonObject("submitted").getAsJsonObject("anchor-data-loan").getAsJsonObject("anchorData");
        assertEquals(false, sent.get("dependentFamilyMembers").getAsBoolean());
        assertEquals(0, sent.get("children").getAsInt());
        assertEquals(0, sent.get("adults").getAsInt());
        assertTrue(sent.toString(), sent.get("familyType") == null || sent.get("familyType").isJsonNull());
    }

    /** A loan whose insurance has no information documents still shows its insurance screen. */
    @Test
    public void aLoanWithoutInsuranceDocumentsShowsItsInsuranceScreen() {
        Origination.seed("loan", seed -> seed.getAsJsonObject("origination").getAsJsonObject("loan").add("infoDocuments", new JsonArray()));
        LoanActivity loan = openLoan();

        skipToStandingOrder(loan);
    }

    /** A document read from review and sign and closed: the sign button waits on the confirmation, not on a request. */
    @Test
    public void aDocumentReadLeavesTheSignButtonOutOfLoading() {
        Origination.oneAccount("loan");
        LoanActivity loan = openLoan();
        skipToStandingOrder(loan);
        standingOrderToReviewSign(loan);
        Origination.press(Origination.rows(loan.findViewById(R.id.review_sign_list), ReviewRow.class).get(0));
        Origination.waitForDestination(loan, R.id.documentPdfFragment);
        AppTestSupport.waitFor("the document", () -> !Origination.current(loan).requireView().findViewById(R.id.progress_circular).isShown());
        Origination.tap(loan, R.id.confirm_button);
        Origination.waitForDestination(loan, R.id.reviewSignFragment);
        View sign = Origination.current(loan).requireView().findViewById(R.id.primaryButton);
        assertEquals("no spinner on the sign button", View.GONE, sign.findViewById(com.galdalor.androidretailoriginationcomponent.R.id.button_spinner).getVisibility());
    }

    /** From the household step with no dependents, past the calculation and without insurance, to the standing order. */
    private static void skipToStandingOrder(LoanActivity loan) {
        answerHouseholdWithoutDependents(loan);
        AppTestSupport.settle(500);
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.calculationFragment);
        Origination.tap(loan, R.id.primaryButton);

        Origination.waitForDestination(loan, R.id.lifeInsuranceFragment);
        Origination.tap(loan, R.id.skipButton);
        Origination.waitForDestination(loan, R.id.standingOrderFragment);
    }

    /** From the standing order (the 18th), past personal data and the signing procedure, to review and sign. */
    private static void standingOrderToReviewSign(LoanActivity loan) {
        Origination.press(((ViewGroup) loan.findViewById(R.id.radioGroupRow)).findViewWithTag("18"));
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.personalDataFragment);
        Origination.press(loan.findViewById(R.id.confirmation_check).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(loan, R.id.primaryButton);
        Origination.confirm();
        Origination.waitForDestination(loan, R.id.signingProcedureFragment);
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.reviewSignFragment);
    }

    /** The loan journey opened from its offer, on its household step. */
    private static LoanActivity openLoan() {
        Activity offer = Origination.offer(com.galdalor.model.R.string.offers_consumer_loan_title);
        offer.findViewById(com.galdalor.model.R.id.offer_button).performClick();
        LoanActivity loan = Origination.journey(LoanActivity.class);
        Origination.waitForDestination(loan, R.id.expressLoanFragment);
        return loan;
    }

    /** The household step answered employed, without dependents, processing agreed; on to the loan details. */
    private static void answerHouseholdWithoutDependents(LoanActivity loan) {
        Origination.pick(loan.findViewById(R.id.employment_status), 0);
        ViewGroup dependent = loan.findViewById(R.id.dependent_family_members_row);
        Origination.press(dependent.findViewWithTag("NO"));
        Origination.press(loan.findViewById(R.id.agree_loan).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.detailsFragment);
    }

    private static JsonObject body(String id) {
        return Origination.interaction(id).getAsJsonObject("body");
    }

    /** An amount as the journey's screens write it (1.234,56). */
    static String figure(JsonElement amount) {
        return new java.text.DecimalFormat("#,##0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ITALY)).format(amount.getAsDouble());
    }
}
