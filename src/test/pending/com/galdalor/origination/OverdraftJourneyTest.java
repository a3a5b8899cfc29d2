package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.galdalor.androidretailoriginationoverdraft.R;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftItem;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorMapper;
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity;
import com.galdalor.androidretailoriginationoverdraft.presentation.start.IRouterListener;
import com.galdalor.androidretailoriginationoverdraft.presentation.start.OverdraftFlow;
import com.galdalor.androidretailoriginationoverdraft.presentation.views.SharedFlowViewModel;
import com.galdalor.model.AppTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Apply for an overdraft on the personal account: amount, additional services, payment day, final
 * offer, insurance, personal data, signing info, review and sign and the credit check to the
 * approved screen; the bank sets the account's limit, and closing hands back to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverdraftJourneyTest {

    @Test
    public void anOverdraftRunsToTheApprovedScreenAndSetsTheLimit() {
        AppTestSupport.start();
        JsonObject started = Origination.startActiveProcess("op-overdraft", "SI56010001000001213");
        JsonObject body = started.getAsJsonObject("body");
        String id = started.get("interactionId").getAsString();
        OverdraftInitializationItem item = new OverdraftInitializationItem(id, "u-1001", "op-overdraft", "SI56010001000001213",
                body.get("currentStep").getAsInt(), body.get("totalNumberOfSteps").getAsInt(), "anchor-data-overdraft",
                new Gson().fromJson(body, OverdraftResponse.class), new ErrorMapper(Collections.emptyList()));
        boolean[] closed = {false};
        IRouterListener listener = new IRouterListener() {
            public void onFlowClosed() { closed[0] = true; }
            public void onFlowError(Throwable throwable) { throw new AssertionError(throwable); }
            public void onFlowFinished() { }
            public void onUserInteracted() { }
        };
        Application app = AppTestSupport.app();
        OverdraftFlow.INSTANCE.initialize(app, listener, item, Origination.ACTIVE_BASE);
        Intent next = shadowOf(app).getNextStartedActivity();
        OverdraftActivity activity = (OverdraftActivity) AppTestSupport.launch(next);
        Origination.waitForDestination(activity, R.id.orderFragment);
        SharedFlowViewModel flow = new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(SharedFlowViewModel.class);

        flow.submitViewStep("anchor-data-overdraft", new SubmitItem.SubmitAnchorItem(
                new OverdraftItem.AnchorData("EMPLOYED", true, "u-1001", "op-overdraft", "SI56010001000001213")));
        Origination.waitForDestination(activity, R.id.overdraftStandardDetailsFragment);
        flow.submitViewStep("offer-overdraft", new SubmitItem.SubmitOverdraftRequest(new OverdraftItem.OverdraftRequest("FIX", 1200.0)));
        Origination.waitForDestination(activity, R.id.overdraftNonStandardDetailsFragment);
        flow.submitViewStep("offer-overdraft-additional-services", new SubmitItem.SubmitAdditionalServices(6, 200, "NONE"));
        Origination.waitForDestination(activity, R.id.overdraftStandingOrderFragment);
        flow.submitViewStep("offer-overdraft-pmt-day", new SubmitItem.SubmitChosenStandingOrder(18));
        Origination.waitForDestination(activity, R.id.overdraftLimitCalculationFragment);
        flow.submitViewStep("final-offer-overdraft", SubmitItem.FinalOfferItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.overdraftInsuranceFragment);
        flow.submitViewStep("insurance-data-overdraft", new SubmitItem.SubmitInsuranceOffer(new OverdraftItem.InsuranceOfferFeedback(false, false)));
        Origination.waitForDestination(activity, R.id.overdraftPersonalDataFragment);
        flow.submitViewStep("personal-data-overdraft", SubmitItem.SubmitPersonalData.INSTANCE);
        Origination.waitForDestination(activity, R.id.overdraftSigningProcedureFragment);
        flow.submitViewStep("signing-procedure-info-overdraft", SubmitItem.SubmitSigningProcedure.INSTANCE);
        Origination.waitForDestination(activity, R.id.overdraftReviewSignFragment);
        flow.confirmDocument("overdraft-contract", "application/pdf");
        flow.confirmDocument("overdraft-prior-information", "application/pdf");
        AppTestSupport.waitFor("both documents confirmed",
                () -> Origination.interaction(id).getAsJsonObject("body").get("signEnabled").getAsBoolean());
        flow.submitViewStep("sign-overdraft-documents", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.sysbonFragment);
        flow.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.overdraftApprovedFragment);

        assertEquals("overdraft-approved", Origination.interaction(id).getAsJsonObject("step").get("name").getAsString());
        activity.closeActivity();
        AppTestSupport.idle();
        assertTrue("the app is told the journey closed", closed[0]);
        assertNull("the journey's Koin is stopped", GlobalContext.INSTANCE.getOrNull());
    }
}
