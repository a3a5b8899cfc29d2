package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galdalor.android.Backbase;
import com.galdalor.model.AppTestSupport;
import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.common.AbstractFragment;
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse;
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem;
import com.galdalor.retailOriginationCard.core.domain.entities.CardItem;
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem;
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorMapper;
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity;
import com.galdalor.retailOriginationCard.presentation.start.CardFlow;
import com.galdalor.retailOriginationCard.presentation.start.IRouterListener;
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Order a new credit card: the journey starts on the interaction the bank opens for the catalog's
 * card (as ActiveProcessHelper.openCardsProcess builds the init item), walks the offer, the final
 * offer, SMS alarm, insurance, standing order, personal data, signing info, review and sign (all
 * documents read) and the credit check to the approved screen, and closing it hands back to the
 * app with the journey's Koin stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardJourneyTest {

    @Test
    public void aNewCardRunsToTheApprovedScreenAndBack() {
        AppTestSupport.start();
        // The app initializes the SDK at its start; the journey's data provider reads its configuration.
        Backbase.initialize(AppTestSupport.app(), Backbase.CONFIG_FILE_ASSETS_PATH, false);
        JsonObject started = Origination.startActiveProcess("op-card", null);
        assertEquals("anchor-data-card", started.getAsJsonObject("step").get("name").getAsString());
        JsonObject body = started.getAsJsonObject("body");
        CardInitializationItem item = new CardInitializationItem(started.get("interactionId").getAsString(), null, "op-card",
                body.get("currentStep").getAsInt(), body.get("totalNumberOfSteps").getAsInt(), "anchor-data-card",
                new Gson().fromJson(body, CardFlowResponse.class), new ErrorMapper(Collections.emptyList()));
        boolean[] closed = {false};
        IRouterListener listener = new IRouterListener() {
            public void onFlowClosed() { closed[0] = true; }
            public void onFlowError(Throwable throwable) { throw new AssertionError(throwable); }
            public void onFlowFinished() { }
            public void onUserInteracted() { }
        };
        Application app = AppTestSupport.app();
        CardFlow.INSTANCE.initialize(app, listener, item, Origination.ACTIVE_BASE);
        Intent next = shadowOf(app).getNextStartedActivity();
        CardFlowActivity activity = (CardFlowActivity) AppTestSupport.launch(next);
        Origination.waitForDestination(activity, R.id.cardOrderFragment);

        SharedFlowViewModel flow = Origination.<AbstractFragment>current(activity).getViewModel();
        flow.submitViewStep("anchor-data-card", new SubmitItem.SubmitAnchorItem(
                new CardItem.AnchorDataCard(null, "EMPLOYED", true, null, "op-card", null, null, null)));
        Origination.waitForDestination(activity, R.id.cardDetailFragment);
        flow.submitViewStep("offer-card", new SubmitItem.SubmitCardOffer(new CardItem.CardLimitRequest(800.0)));
        Origination.waitForDestination(activity, R.id.cardLimitCalculation);
        flow.submitViewStep("final-offer-card", SubmitItem.SubmitFinalOfferItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.SMSAlarmFragment);
        flow.submitViewStep("sms-alarm-card", new SubmitItem.SubmitSmsItem(true));
        Origination.waitForDestination(activity, R.id.insuranceFragment);
        flow.submitViewStep("insurance-data-card", new SubmitItem.SubmitInsuranceItem(false));
        Origination.waitForDestination(activity, R.id.standingOrderFragment);
        JsonObject account = body.getAsJsonArray("accounts").get(0).getAsJsonObject();
        flow.submitViewStep("standing-order-data-card", new SubmitItem.SubmitChosenStandingOrderItem(new CardItem.ChosenStandingOrderCard(
                account.get("name").getAsString(), account.get("accountNumber").getAsString(), 18)));
        Origination.waitForDestination(activity, R.id.personalDataFragment);
        flow.submitViewStep("personal-data-card", SubmitItem.SubmitPersonalDataItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.signingProcedureFragment);
        flow.submitViewStep("signing-procedure-info-card", SubmitItem.SubmitPersonalDataItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.reviewSignFragment);
        for (String document : new String[]{"card-contract", "card-terms-and-condition", "card-prior-information"}) {
            flow.confirmDocument(document, "application/pdf");
        }
        AppTestSupport.waitFor("all documents confirmed", () -> Origination.interaction(item.getInteractionId())
                .getAsJsonObject("body").get("signEnabled").getAsBoolean());
        flow.submitViewStep("sign-documents-card", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.sysbonFragment);
        flow.submitViewStep("wait-for-sysbon-card", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.cardApprovedFragment);

        JsonObject done = Origination.interaction(item.getInteractionId());
        assertEquals("card-approved", done.getAsJsonObject("step").get("name").getAsString());
        assertTrue("the bank opened the card", done.getAsJsonObject("body").has("approvedProductId"));

        Origination.current(activity).requireView().findViewById(R.id.primaryButton).performClick();
        AppTestSupport.idle();
        assertTrue("the app is told the journey closed", closed[0]);
        assertTrue(activity.isFinishing());
        assertNull("the journey's Koin is stopped", GlobalContext.INSTANCE.getOrNull());
    }
}
