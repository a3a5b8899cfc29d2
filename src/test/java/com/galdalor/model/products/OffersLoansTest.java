/*
 * Walks the signed-in app from the More tab's offers and from the home tab's quick links into loan
 * inquiry forms. It submits each form, then waits until the bank's recorded JSON mentions the
 * inquiry. Screens are reached by tapping visible text and following the activity each tap starts.
 * A shared helper does this for More-tab items and is also used by the processes test in this
 * package.
 */
package com.galdalor.model.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The bank's offers (More tab) and the loan inquiries. */
@RunWith(RobolectricTestRunner.class)
public class OffersLoansTest {

    /** The More tab's position in the bottom bar. */
    private static final int TAB_MORE = 4;

    /**
     * Starts a new signed-in app on every call, so the returned screen follows a fresh main
     * activity. The item must be visible text on the More tab, or the tap finds no view.
     */
    static Activity fromMore(String item) {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, TAB_MORE);
        SignedIn.waitForText(main, item);
        return ProductOverviewTest.tap(main, item);
    }

    /** The offers screen lists the bank's offers; an offer opens its own page. */
    @Test
    public void theOffersListTheBanksOffersAndAnOfferOpensItsPage() {
        Activity offers = fromMore("Offers");
        SignedIn.waitForText(offers, "Consumer loan");
        assertTrue(AppTestSupport.texts(offers).contains("Savings account"));
        // The tapped offer must open its own page, identified by its apply button text.
        Activity loan = ProductOverviewTest.tap(offers, "Consumer loan");
        SignedIn.waitForText(loan, "Apply for a loan");
    }

    /** A consumer loan inquiry (the home tab's loan calculator) is sent to the bank, which holds it. */
    @Test
    public void aConsumerLoanInquiryIsHeldByTheBank() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        SignedIn.waitForText(main, "PhotoPay");
        RecyclerView links = main.findViewById(R.id.rvQuickLinks);
        // Scrolls the horizontal quick links to their end so that links beyond the first visible
        // ones are laid out and can be found by text.
        SignedIn.textsScrolling(main, links);
        Activity inquiry = ProductOverviewTest.tap(main, "Loan calculator");
        // The form's views may not exist as soon as the activity starts, so the test polls for the
        // submit button before clicking it.
        AppTestSupport.waitFor("the inquiry form", () -> inquiry.findViewById(R.id.consumer_loan_inquiry_submit_button) != null);
        inquiry.findViewById(R.id.consumer_loan_inquiry_submit_button).performClick();
        // Matching against the bank's whole JSON as a string only checks that the phrase appears
        // somewhere, not in which record.
        AppTestSupport.waitFor("the inquiry at the bank", () -> AnalysisTest.bank().toString().contains("Consumer loan inquiry"));
    }

    /** The housing loan offer's inquiry, over its two screens, is held by the bank. */
    @Test
    public void aHousingLoanInquiryFromItsOfferIsHeldByTheBank() {
        Activity offers = OffersLoansTest.fromMore("Offers");
        SignedIn.waitForText(offers, "Housing loan");
        Activity offer = ProductOverviewTest.tap(offers, "Housing loan");
        SignedIn.waitForText(offer, "Send an inquiry");
        // The offer page's button starts the first housing form, and the next line follows that
        // new activity.
        offer.findViewById(R.id.offer_button).performClick();
        Activity housing = AppTestSupport.followNextActivity(offer);
        AppTestSupport.waitFor("the housing form", () -> housing.findViewById(R.id.housing_inquiry_loan_next_button) != null);
        housing.findViewById(R.id.housing_inquiry_loan_next_button).performClick();
        Activity more = AppTestSupport.followNextActivity(housing);
        AppTestSupport.waitFor("the second form", () -> more.findViewById(R.id.employment_status) != null);
        // The employment status field is a wrapper view. The dropdown itself is its inner
        // filled_exposed_dropdown, looked up with the origination component's resource id.
        AutoCompleteTextView status = more.findViewById(R.id.employment_status)
                .findViewById(com.galdalor.androidretailoriginationcomponent.R.id.filled_exposed_dropdown);
        // Showing the dropdown and then idling lets its popup list lay out its rows, so the first
        // child read below exists.
        status.showDropDown();
        AppTestSupport.idle();
        // The user taps the first status in the dropdown's list.
        ListView choices = ReflectionHelpers.<ListPopupWindow>getField(status, "mPopup").getListView();
        // Clicks position 0 with its own item id, as a user's tap would, so the field takes the
        // first status.
        choices.performItemClick(choices.getChildAt(0), 0, choices.getItemIdAtPosition(0));
        ((CompoundButton) more.findViewById(R.id.additional_loan_inquiry_agree)
                .findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox)).setChecked(true);
        // Submit comes only after the status is chosen and the agreement checkbox is checked.
        more.findViewById(R.id.additional_loan_inquiry_submit_button).performClick();
        // Polls the bank's JSON until the housing inquiry shows up there.
        AppTestSupport.waitFor("the inquiry at the bank", () -> AnalysisTest.bank().toString().contains("Housing loan inquiry"));
    }
}
