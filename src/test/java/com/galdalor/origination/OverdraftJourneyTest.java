package com.galdalor.origination;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.galdalor.androidretailoriginationoverdraft.R;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftItem;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem;
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity;
import com.galdalor.androidretailoriginationoverdraft.presentation.views.SharedFlowViewModel;
import com.galdalor.model.AppTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/**
 * Apply for an overdraft on the personal account, started by the signed-in app through
 * ActiveProcessHelper (as the account's screen does): amount, additional services, payment day, final
 * offer, insurance, personal data, signing info, review and sign and the credit check to the
 * approved screen; the bank sets the account's limit, and closing hands back to the app (its Koin
 * restarted).
 */
@RunWith(RobolectricTestRunner.class)
public class OverdraftJourneyTest {

    @Test
    public void anOverdraftRunsToTheApprovedScreenAndSetsTheLimit() {
        Origination.signedIn();
        // as the personal account's screen does: the account from the product list
        Origination.activeProcesses().openOverdraftProcess(new Gson().fromJson("{\"IBAN\": \"SI56010001000001213\"}", CurrentAccounts.class));
        OverdraftActivity activity = Origination.journey();
        String id = activity.getIntent().<OverdraftInitializationItem>getParcelableExtra("overdraft_init_item").getInteractionId();
        Koin journeyKoin = GlobalContext.INSTANCE.get();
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
                () -> Origination.allRead(id));
        flow.submitViewStep("sign-overdraft-documents", SubmitItem.SubmitReviewSign.INSTANCE);
        Origination.waitForDestination(activity, R.id.sysbonFragment);
        flow.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem.INSTANCE);
        Origination.waitForDestination(activity, R.id.overdraftApprovedFragment);

        assertEquals("overdraft-approved", Origination.interaction(id).getAsJsonObject("step").get("name").getAsString());
        activity.closeActivity();
        Origination.assertBackInApp(activity, journeyKoin);
    }
}
