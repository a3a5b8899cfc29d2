package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdalor.model.AppTestSupport;
import com.galdalor.retailOriginationChangeCard.R;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CardItem;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem;
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity;
import com.galdalor.retailOriginationChangeCard.presentation.views.SharedFlowViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/**
 * Change a credit card's limit: the signed-in app starts it through ActiveProcessHelper (as the card's
 * screen does) on the interaction the bank opens for the card,
 * walks offer, final offer, personal data, signing info, review and sign (both documents read) and
 * the credit check to the approved screen, and closing it hands back to the app, whose Koin is
 * restarted in place of the journey's.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCardJourneyTest {

    @Test
    public void aLimitChangeRunsToTheApprovedScreenAndBack() {
        Origination.signedIn();
        // as the credit card's screen does: the card from the product list
        Origination.activeProcesses().openChangeCardsProcess(new Gson().fromJson("{\"id\": \"cc-3001\"}", CreditCards.class));
        ChangeCardFlowActivity activity = Origination.journey();
        ChangeCardInitializationItem item = activity.getIntent().getParcelableExtra("card_init_item");
        assertEquals("anchor-data-card", item.getCurrentStepName());
        Koin journeyKoin = GlobalContext.INSTANCE.get();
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
        AppTestSupport.waitFor("both documents confirmed", () -> Origination.allRead(item.getInteractionId()));
        flow.submitViewStep("sign-documents-card", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.changeSysbonFragment);
        flow.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.changeCardApprovedFragment);

        JsonObject done = Origination.interaction(item.getInteractionId());
        assertEquals("card-approved", done.getAsJsonObject("step").get("name").getAsString());
        assertEquals(1500.0, done.getAsJsonObject("body").getAsJsonObject("finalCardOffer").get("limit").getAsDouble(), 0.001);

        Origination.current(activity).requireView().findViewById(R.id.cclPrimaryButton).performClick();
        Origination.assertBackInApp(activity, journeyKoin);
    }
}
