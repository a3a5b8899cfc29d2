package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.galdalor.androidsavingsaccount.presentation.model.Document;
import com.galdalor.model.AppTestSupport;
import com.google.gson.JsonObject;
import com.seldenex.androidtermdeposit.R;
import com.seldenex.androidtermdeposit.common.BaseFragment;
import com.seldenex.androidtermdeposit.domain.model.Account;
import com.seldenex.androidtermdeposit.presentation.model.InterestRates;
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel;
import com.seldenex.androidtermdeposit.presentation.screens.customer.CustomerDataOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.customer.CustomerSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.payment.PaymentDataOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.payment.PaymentSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.pdf.DocumentPdfOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewAndSignSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewSignFragmentDirections;
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewSignOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.setup.SetupDepositOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.setup.SetupSavingsSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.signing.SigningInfoOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.start.TermDepositFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * Open a term deposit, started by the signed-in app through PassiveProcessHelper (as the offer does): employment status, amount and term (with the bank's rate for it), the account it is paid
 * from, signing info, reading and confirming the documents, signing, to the finalize screen; the bank opens the
 * deposit, and finishing hands back to the app (its Koin restarted).
 */
@RunWith(RobolectricTestRunner.class)
public class TermDepositJourneyTest {

    @Test
    public void aTermDepositRunsToTheFinalizeScreenAndIsOpened() {
        Origination.signedIn();
        Origination.passiveProcesses().getTermDeposit(); // as the term deposit offer does
        FragmentActivity activity = Origination.journey();
        TermDepositModel model = activity.getIntent().getParcelableExtra(TermDepositFlow.TERM_DEPOSIT_INIT_DATA);
        assertNull("no interaction before the first step", model.getInteractionId());
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(activity, R.id.customerDataOtdFragment);
        Origination.vm(activity, CustomerDataOtdOtdViewModel.class).submitData("customer-data-otd", new CustomerSubmitData("EMPLOYED", true));
        Origination.waitForDestination(activity, R.id.setupDepositOtdFragment);
        String id = args(activity).getInteractionId();
        SetupDepositOtdOtdViewModel setup = Origination.vm(activity, SetupDepositOtdOtdViewModel.class);
        setup.getInterestRates(2000.0, 24, "EUR", false);
        AppTestSupport.waitFor("the bank's rate", () -> setup.getInterestRatesLiveData().getValue() != null);
        InterestRates rates = setup.getInterestRatesLiveData().getValue();
        assertEquals("FIX", rates.getInterestRates().get(0).getTypeOfIr());
        assertEquals(2.8, rates.getInterestRates().get(0).getValueOfInterestRate(), 0.001);
        setup.submitData("savings-setup-otd", new SetupSavingsSubmitData(2000, 24, "EUR", false, false));

        Origination.waitForDestination(activity, R.id.paymentDataOtdFragment);
        Account from = args(activity).getData().getProcessData().getAvailableAccounts().get(0);
        Origination.vm(activity, PaymentDataOtdOtdViewModel.class).submitData("payment-data-otd", new PaymentSubmitData(from, from));
        Origination.waitForDestination(activity, R.id.signingInfoOtdFragment);
        Origination.vm(activity, SigningInfoOtdOtdViewModel.class).submitData("signing-info-otd", Unit.INSTANCE);

        Origination.waitForDestination(activity, R.id.reviewSignOtdFragment);
        for (Document document : args(activity).getData().getReviewSignData().getDocuments()) {
            NavHostFragment.findNavController(Origination.current(activity))
                    .navigate(ReviewSignFragmentDirections.actionReviewSignFragmentToDocumentPdfFragment(document));
            Origination.waitForDestination(activity, R.id.documentPdfOtdFragment);
            Origination.vm(activity, DocumentPdfOtdViewModel.class).confirmDocument();
            Origination.waitForDestination(activity, R.id.reviewSignOtdFragment);
        }
        Origination.vm(activity, ReviewSignOtdOtdViewModel.class).submitData("review-and-sign-otd", new ReviewAndSignSubmitData(true));
        Origination.waitForDestination(activity, R.id.finalizeOtdFragment);
        assertTrue("the finalize screen shows the term: " + AppTestSupport.texts(activity), AppTestSupport.texts(activity).contains("24 months"));

        JsonObject interaction = Origination.interaction(id);
        assertEquals("finalize-otd", interaction.getAsJsonObject("step").get("name").getAsString());
        assertNotNull("the bank opened the deposit", interaction.getAsJsonObject("body").get("approvedProductId"));
        Origination.current(activity).requireView().findViewById(R.id.otdFinishButton).performClick();
        Origination.assertBackInApp(activity, journeyKoin);
    }

    private static TermDepositModel args(FragmentActivity activity) {
        return Origination.current(activity).requireArguments().getParcelable(BaseFragment.TERM_DEPOSIT_ARGS_DATA);
    }
}
