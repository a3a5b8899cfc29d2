package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.galdalor.androidsavingsaccount.R;
import com.galdalor.androidsavingsaccount.common.BaseFragment;
import com.galdalor.androidsavingsaccount.domain.model.Account;
import com.galdalor.androidsavingsaccount.presentation.model.Document;
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel;
import com.galdalor.androidsavingsaccount.presentation.screens.customer.CustomerDataViewModel;
import com.galdalor.androidsavingsaccount.presentation.screens.customer.CustomerSubmitData;
import com.galdalor.androidsavingsaccount.presentation.screens.firstpayment.FirstPaymentSubmitData;
import com.galdalor.androidsavingsaccount.presentation.screens.firstpayment.FirstPaymentViewModel;
import com.galdalor.androidsavingsaccount.presentation.screens.pdf.DocumentPdfViewModel;
import com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign.ReviewAndSignSubmitData;
import com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign.ReviewAndSignViewModel;
import com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign.ReviewSignFragmentDirections;
import com.galdalor.androidsavingsaccount.presentation.screens.signingInfo.SigningInfoViewModel;
import com.galdalor.androidsavingsaccount.presentation.start.SavingsAccountFlow;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * Open a savings account: the signed-in app starts it through PassiveProcessHelper (as the offer does); customer
 * data, a first payment from a current account, signing info, reading and confirming the documents, signing, to the
 * finalize screen; the bank opens the account, and finishing hands back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsAccountJourneyTest {

    @Test
    public void aSavingsAccountRunsToTheFinalizeScreenAndIsOpened() {
        Origination.signedIn();
        Origination.passiveProcesses().getSavingsAccount();
        FragmentActivity activity = Origination.journey();
        SavingsAccountModel model = activity.getIntent().getParcelableExtra(SavingsAccountFlow.SAVINGS_ACCOUNT_INIT_DATA);
        Koin journeyKoin = GlobalContext.INSTANCE.get();

        Origination.waitForDestination(activity, R.id.customerDataFragment);
        Origination.vm(activity, CustomerDataViewModel.class).submitData("customer-data-osa", new CustomerSubmitData("EMPLOYED", true));
        Origination.waitForDestination(activity, R.id.firstPaymentFragment);
        Account from = args(activity).getData().getProcessData().getAvailableAccounts().get(0);
        Origination.vm(activity, FirstPaymentViewModel.class).submitData("payment-data-osa", new FirstPaymentSubmitData(100.0, from));
        Origination.waitForDestination(activity, R.id.signingInfoFragment);
        Origination.vm(activity, SigningInfoViewModel.class).submitData("signing-info-osa", Unit.INSTANCE);

        Origination.waitForDestination(activity, R.id.reviewSignFragment);
        for (Document document : args(activity).getData().getReviewSignData().getDocuments()) {
            NavHostFragment.findNavController(Origination.current(activity))
                    .navigate(ReviewSignFragmentDirections.actionReviewSignFragmentToDocumentPdfFragment(document));
            Origination.waitForDestination(activity, R.id.documentPdfFragment);
            Origination.vm(activity, DocumentPdfViewModel.class).confirmDocument();
            Origination.waitForDestination(activity, R.id.reviewSignFragment);
        }
        Origination.vm(activity, ReviewAndSignViewModel.class).submitData("review-and-sign-osa", new ReviewAndSignSubmitData(true));
        Origination.waitForDestination(activity, R.id.finalizeFragment);

        JsonObject done = Origination.interaction(model.getInteractionId());
        assertEquals("finalize-osa", Origination.step(done));
        assertNotNull("the bank opened the account", done.getAsJsonObject("body").get("approvedProductId"));
        Origination.current(activity).requireView().findViewById(R.id.finishButton).performClick();
        Origination.assertBackInApp(activity, journeyKoin);
    }

    private static SavingsAccountModel args(FragmentActivity activity) {
        return Origination.current(activity).requireArguments().getParcelable(BaseFragment.SAVINGS_ACCOUNT_ARGS_DATA);
    }
}
