package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.galdalor.androidretailoriginationloan.R;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem;
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity;
import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel;
import com.galdalor.model.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/**
 * Apply for a consumer loan, started by the signed-in app through ActiveProcessHelper (as the loan
 * offer does): household data, the offer (amount, duration, fixed rate), final offer,
 * insurance, the account and day for the instalments, personal data, signing info, review and sign
 * and the credit check to the approved screen; the bank disburses the loan as chosen, and closing
 * hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJourneyTest {

    @Test
    public void aLoanRunsToTheApprovedScreenWithTheChosenAmountAndDuration() {
        Origination.signedIn();
        Origination.activeProcesses().openLoanProcess("op-loan"); // as the loan offer does
        LoanActivity activity = Origination.journey();
        String id = activity.getIntent().<LoanInitializationItem>getParcelableExtra("loan_init_item").getInteractionId();
        JsonObject account = Origination.interaction(id).getAsJsonObject("body").getAsJsonObject("standingOrderData")
                .getAsJsonArray("loanSoAccount").get(0).getAsJsonObject();
        Koin journeyKoin = GlobalContext.INSTANCE.get();
        Origination.waitForDestination(activity, R.id.expressLoanFragment);
        SharedFlowViewModel flow = new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(SharedFlowViewModel.class);

        flow.submitViewStep("anchor-data-loan", new SubmitItem.SubmitAnchorItem(
                new LoanItem.AnchorData(null, "op-loan", 0, 0, "EMPLOYED", false, true, "u-1001", 300)));
        Origination.waitForDestination(activity, R.id.detailsFragment);
        flow.submitViewStep("offer-loan", new SubmitItem.SubmitLoanRequest(new LoanItem.LoanRequest("FIX", 48, 12000.0)));
        Origination.waitForDestination(activity, R.id.calculationFragment);
        flow.submitViewStep("final-offer-loan", SubmitItem.SubmitFinalOffer.INSTANCE);
        Origination.waitForDestination(activity, R.id.lifeInsuranceFragment);
        flow.submitViewStep("insurance-data-loan", new SubmitItem.SubmitInsuranceOfferFeedback(new LoanItem.InsuranceOfferFeedback(false, false)));
        Origination.waitForDestination(activity, R.id.standingOrderFragment);
        flow.submitViewStep("standing-order-data-loan", new SubmitItem.SubmitChosenStandingOrder(new LoanItem.ChosenStandingOrder(
                account.get("accountId").getAsString(), account.get("accountNumber").getAsString(), 18)));
        Origination.waitForDestination(activity, R.id.personalDataFragment);
        flow.submitViewStep("personal-data-loan", SubmitItem.SubmitPersonalData.INSTANCE);
        Origination.waitForDestination(activity, R.id.signingProcedureFragment);
        flow.submitViewStep("signing-procedure-info", SubmitItem.SubmitSigningProcedure.INSTANCE);
        Origination.waitForDestination(activity, R.id.reviewSignFragment);
        for (String document : new String[]{"loan-contract", "loan-repayment-plan", "loan-prior-information"}) {
            flow.confirmDocument(document, "application/pdf");
        }
        AppTestSupport.waitFor("all documents confirmed",
                () -> Origination.interaction(id).getAsJsonObject("body").get("signEnabled").getAsBoolean());
        flow.submitViewStep("sign-documents", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.sysbonFragment);
        flow.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.loanApprovedFragment);

        JsonObject done = Origination.interaction(id);
        assertEquals("loan-approved", done.getAsJsonObject("step").get("name").getAsString());
        JsonObject offer = done.getAsJsonObject("body").getAsJsonObject("finalLoanOffer");
        assertEquals(12000, offer.get("amount").getAsInt());
        assertEquals(48, offer.get("duration").getAsInt());
        assertNotNull("the bank opened the loan", done.getAsJsonObject("body").get("approvedProductId"));
        activity.closeActivity();
        Origination.assertBackInApp(activity, journeyKoin);
    }
}
