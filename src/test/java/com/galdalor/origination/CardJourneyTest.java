package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdalor.model.AppTestSupport;
import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.common.AbstractFragment;
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem;
import com.galdalor.retailOriginationCard.core.domain.entities.CardItem;
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem;
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity;
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/**
 * Order a new credit card: the signed-in app starts the journey through ActiveProcessHelper (as the
 * card offer does) on the interaction the bank opens for the catalog's card, walks the offer, the final
 * offer, SMS alarm, insurance, standing order, personal data, signing info, review and sign (all
 * documents read) and the credit check to the approved screen, and closing it hands back to the
 * app, whose Koin is restarted in place of the journey's.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJourneyTest {

    @Test
    public void aNewCardRunsToTheApprovedScreenAndBack() {
        Origination.signedIn();
        Origination.activeProcesses().openCardProcess("op-card"); // as the card offer does
        CardFlowActivity activity = Origination.journey();
        CardInitializationItem item = activity.getIntent().getParcelableExtra("card_init_item");
        JsonObject body = Origination.interaction(item.getInteractionId()).getAsJsonObject("body");
        assertEquals("anchor-data-card", item.getCurrentStepName());
        Koin journeyKoin = GlobalContext.INSTANCE.get();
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
        AppTestSupport.waitFor("all documents confirmed", () -> Origination.allRead(item.getInteractionId()));
        flow.submitViewStep("sign-documents-card", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.sysbonFragment);
        flow.submitViewStep("wait-for-sysbon-card", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.cardApprovedFragment);

        JsonObject done = Origination.interaction(item.getInteractionId());
        assertEquals("card-approved", done.getAsJsonObject("step").get("name").getAsString());
        assertTrue("the bank opened the card", done.getAsJsonObject("body").has("approvedProductId"));

        Origination.current(activity).requireView().findViewById(R.id.primaryButton).performClick();
        Origination.assertBackInApp(activity, journeyKoin);
    }
}
