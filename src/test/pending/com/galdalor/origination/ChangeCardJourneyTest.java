package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galdalor.model.AppTestSupport;
import com.galdalor.retailOriginationChangeCard.R;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CardItem;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem;
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ErrorMapper;
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity;
import com.galdalor.retailOriginationChangeCard.presentation.start.ChangeCardFlow;
import com.galdalor.retailOriginationChangeCard.presentation.start.IRouterListener;
import com.galdalor.retailOriginationChangeCard.presentation.views.SharedFlowViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Change a credit card's limit: the journey starts on the interaction the bank opens for the card,
 * walks offer, final offer, personal data, signing info, review and sign (both documents read) and
 * the credit check to the approved screen, and closing it hands back to the app with the journey's
 * Koin stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeCardJourneyTest {

    @Test
    public void aLimitChangeRunsToTheApprovedScreenAndBack() {
        AppTestSupport.start();
        JsonObject started = Origination.startActiveProcess(null, "cc-3001");
        assertEquals("anchor-data-card", started.getAsJsonObject("step").get("name").getAsString());
        JsonObject body = started.getAsJsonObject("body");
        ChangeCardInitializationItem item = new ChangeCardInitializationItem(started.get("interactionId").getAsString(), "u-1001", null,
                body.get("currentStep").getAsInt(), body.get("totalNumberOfSteps").getAsInt(), "anchor-data-card",
                new Gson().fromJson(body, ChangeCardFlowResponse.class), new ErrorMapper(Collections.emptyList()));
        boolean[] closed = {false};
        IRouterListener listener = new IRouterListener() {
            public void onFlowClosed() { closed[0] = true; }
            public void onFlowError(Throwable throwable) { throw new AssertionError(throwable); }
            public void onFlowFinished() { }
            public void onUserInteracted() { }
        };
        Application app = AppTestSupport.app();
        ChangeCardFlow.INSTANCE.initialize(app, listener, item, Origination.ACTIVE_BASE);
        Intent next = shadowOf(app).getNextStartedActivity();
        ChangeCardFlowActivity activity = (ChangeCardFlowActivity) AppTestSupport.launch(next);
        Origination.waitForDestination(activity, R.id.changeCardOrderFragment);

        SharedFlowViewModel flow = Origination.<com.galdalor.retailOriginationChangeCard.common.AbstractFragment>current(activity).getViewModel();
        flow.submitViewStep("anchor-data-card", new SubmitItem.SubmitAnchorItem(
                new CardItem.AnchorDataCard(null, "EMPLOYED", true, "u-1001", null, null, null, null, "cc-3001")));
        Origination.waitForDestination(activity, R.id.changeCardOfferFragment);
        flow.submitViewStep("ccl-offer-card", new SubmitItem.SubmitCardOffer(new CardItem.CardLimitRequestPayLater(1500.0, 1, null)));
        Origination.waitForDestination(activity, R.id.changeFinalOfferFragment);
        flow.submitViewStep("final-offer-card", SubmitItem.SubmitFinalOfferItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.changePersonalDataFragment);
        flow.submitViewStep("personal-data-card", SubmitItem.SubmitPersonalDataItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.changeSigningProcedureFragment);
        flow.submitViewStep("signing-procedure-info-card", SubmitItem.SubmitPersonalDataItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.changeReviewSignFragment);
        flow.confirmDocument("card-contract", "application/pdf");
        flow.confirmDocument("card-extract", "application/pdf");
        AppTestSupport.waitFor("both documents confirmed", () -> Origination.interaction(item.getInteractionId())
                .getAsJsonObject("body").get("signEnabled").getAsBoolean());
        flow.submitViewStep("sign-documents-card", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.changeSysbonFragment);
        flow.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.changeCardApprovedFragment);

        JsonObject done = Origination.interaction(item.getInteractionId());
        assertEquals("card-approved", done.getAsJsonObject("step").get("name").getAsString());
        assertEquals(1500.0, done.getAsJsonObject("body").getAsJsonObject("finalCardOffer").get("limit").getAsDouble(), 0.001);

        Origination.current(activity).requireView().findViewById(R.id.cclPrimaryButton).performClick();
        AppTestSupport.idle();
        assertTrue("the app is told the journey closed", closed[0]);
        assertTrue(activity.isFinishing());
        assertNull("the journey's Koin is stopped", GlobalContext.INSTANCE.getOrNull());
    }
}
