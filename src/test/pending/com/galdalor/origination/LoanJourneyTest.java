package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.galdalor.android.Backbase;
import com.galdalor.androidretailoriginationloan.R;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse;
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper;
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity;
import com.galdalor.androidretailoriginationloan.presentation.start.IRouterListener;
import com.galdalor.androidretailoriginationloan.presentation.start.LoanFlow;
import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel;
import com.galdalor.model.AppTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apply for a consumer loan: household data, the offer (amount, duration, fixed rate), final offer,
 * insurance, the account and day for the instalments, personal data, signing info, review and sign
 * and the credit check to the approved screen; the bank disburses the loan as chosen, and closing
 * hands back to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanJourneyTest {

    @Test
    public void aLoanRunsToTheApprovedScreenWithTheChosenAmountAndDuration() {
        AppTestSupport.start();
        Backbase.initialize(AppTestSupport.app(), Backbase.CONFIG_FILE_ASSETS_PATH, false); // as the app does at start
        JsonObject started = Origination.startActiveProcess("op-loan", null);
        JsonObject body = started.getAsJsonObject("body");
        String id = started.get("interactionId").getAsString();
        LoanInitializationItem item = new LoanInitializationItem(id, "u-1001", "op-loan",
                body.get("currentStep").getAsInt(), body.get("totalNumberOfSteps").getAsInt(), "anchor-data-loan",
                new Gson().fromJson(body, LoanResponse.class), new ErrorMapper(Collections.emptyList()));
        JsonObject account = body.getAsJsonObject("standingOrderData").getAsJsonArray("loanSoAccount").get(0).getAsJsonObject();
        boolean[] closed = {false};
        List<Throwable> errors = new ArrayList<>();
        IRouterListener listener = new IRouterListener() {
            public void onFlowClosed() { closed[0] = true; }
            public void onFlowError(Throwable throwable) { errors.add(throwable); }
            public void onFlowFinished() { }
            public void onInquiryInvoked(AnchorData anchorData) { }
            public void onUserInteracted() { }
        };
        Application app = AppTestSupport.app();
        LoanFlow.INSTANCE.initialize(app, listener, item, Origination.ACTIVE_BASE);
        Intent next = shadowOf(app).getNextStartedActivity();
        LoanActivity activity = (LoanActivity) AppTestSupport.launch(next);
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
        assertEquals("no journey errors", Collections.emptyList(), errors);
        assertEquals("loan-approved", done.getAsJsonObject("step").get("name").getAsString());
        JsonObject offer = done.getAsJsonObject("body").getAsJsonObject("finalLoanOffer");
        assertEquals(12000, offer.get("amount").getAsInt());
        assertEquals(48, offer.get("duration").getAsInt());
        assertNotNull("the bank opened the loan", done.getAsJsonObject("body").get("approvedProductId"));
        activity.closeActivity();
        AppTestSupport.idle();
        assertTrue("the app is told the journey closed", closed[0]);
        assertNull("the journey's Koin is stopped", GlobalContext.INSTANCE.getOrNull());
    }
}
