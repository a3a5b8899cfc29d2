/*
 * Shows a review screen for an e-invoice subscription and collects the user's agreement to the
 * terms before confirming. updateViewWithSubscribeItem stores the item and asks the contract for
 * profile data. showProfileDetails then fills three lists (user, issuer and terms rows) and the
 * clickable terms text from that stored item. The confirm button stays grey and disabled until the
 * terms checkbox is ticked; a click writes the bank terms text into the subscription details and
 * hands the item to the contract. A separate bottom sheet lists transaction details and forwards
 * its own confirmation to a listener. onCreate must run first, since every other method uses the
 * views it binds.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.review;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceContract;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.review.adapter.DataCellListAdapter;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.review.adapter.DataExtractorForAdapter;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class SubscribeReviewView extends BaseNativeView<EInvoiceContract>
        implements EInvoiceView<EInvoiceContract> {
    /**
     * Passed to errorView.show in showErrorState to pick the error content for this screen.
     */
    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.SUBSCRIBE_OVERVIEW;
    private View progressBar;
    private View contentView;
    private CustomButton buttonConfirm;
    private TextView tvFromCXP;
    private DataCellListAdapter adapterUserDetails;
    private DataCellListAdapter adapterIssuerDetails;
    private DataCellListAdapter setAdapterTermsAndConditions;
    /**
     * Stays null until showProfileDetails runs; it is passed to the user-details extractor as is.
     */
    private Profile profile;
    private ErrorView errorView;
    private AppCompatCheckBox cbTerms;
    private LinearLayout agreeTermContainer;
    private LinearLayout llBottomSheet;
    /**
     * Created only when the layout has bottom_sheet_layout, and stays null otherwise;
     * hideBottomSheet and expandBottomSheet use it without a check.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Set by updateViewWithSubscribeItem and read later by fillSubscribeDetails, the confirm click
     * and nothing else in this view.
     */
    SubscribeItem subscribeItem;
    /**
     * Kept for the string lookups in the confirm and span click handlers.
     */
    Context context;

    public SubscribeReviewView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called from showProfileDetails, so the item must already be stored by then. With no item it
     * shows the error state and returns, leaving the lists and the loader as they were.
     */
    private void fillSubscribeDetails() {
        if (subscribeItem == null) {
            showErrorState();
            return;
        }
        hideErrorView();
        adapterUserDetails.setAdapterItems(
                DataExtractorForAdapter.extractDataForUserDetails(getContext(), subscribeItem, profile));
        adapterIssuerDetails.setAdapterItems(
                DataExtractorForAdapter.extractDataForIssuer(getContext(), subscribeItem));
        // The adapter name starts with "set" even though it is a field like the other two.
        setAdapterTermsAndConditions.setAdapterItems(
                DataExtractorForAdapter.extractDataForTermsAndConditions(subscribeItem));

        // Rebuilt on every fill, so repeated profile updates replace the spans rather than
        // stacking them.
        setClickableTexts();
        showElements();
        hideLoader();
    }

    // Round-trips the text through UTF-8 encoding
    final String getUtf8String(final String str) {
        // Charset.encode replaces malformed input, such as an unpaired surrogate, with the
        // charset's replacement bytes, so the result differs from str only in that case.
        Charset utf8charset = StandardCharsets.UTF_8;
        return utf8charset.decode(utf8charset.encode(str)).toString();
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The debounced listener reads subscribeItem when clicked, not when attached, so it sees the
     * latest stored item.
     */
    private void initListeners() {
        buttonConfirm.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final String bankTermsText =
                        context.getString(R.string.bank_terms_and_conditions);
                // Stores the bank terms text in the subscription details before the hand-off, so
                // the contract receives an item that already carries the terms the user agreed to.
                subscribeItem.getSubscription().getSubDtls()
                        .setBankTrms(getUtf8String(bankTermsText));
                getContract().onSubscribeReviewConfirmed(subscribeItem);
            }
        });

    }

    /**
     * Binds all views under the inflated root and sets their starting state; the confirm button is
     * enabled only later, through setButtonValidation.
     */
    private void initializeViews(@NonNull ViewGroup leg) {
        contentView = leg.findViewById(R.id.contentView);
        buttonConfirm = leg.findViewById(R.id.buttonConfirm);
        buttonConfirm.colorButton(CustomButton.COLOR_GREY);
        buttonConfirm.setState(ButtonState.DISABLED);
        progressBar = leg.findViewById(R.id.progressBarReference);
        errorView = leg.findViewById(R.id.errorView);
        tvFromCXP = leg.findViewById(R.id.tvFromCXP);

        // Each of the three lists gets a vertical layout manager and an adapter over an empty
        // list; fillSubscribeDetails replaces the rows later.
        RecyclerView recyclerViewUserDetails = leg
                .findViewById(R.id.rvContainerUserDetailsSubscribeReview);
        recyclerViewUserDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterUserDetails = new DataCellListAdapter(new ArrayList<>());
        recyclerViewUserDetails.setAdapter(adapterUserDetails);
        recyclerViewUserDetails.setHasFixedSize(true);

        RecyclerView recyclerViewIssuerDetails = leg
                .findViewById(R.id.rvContainerIssuerDetailsSubscribeReview);
        recyclerViewIssuerDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterIssuerDetails = new DataCellListAdapter(new ArrayList<>());
        recyclerViewIssuerDetails.setAdapter(adapterIssuerDetails);
        recyclerViewIssuerDetails.setHasFixedSize(true);

        RecyclerView recyclerViewTC = leg
                .findViewById(R.id.rvContainerTermsAndConditionsSubscribeReview);
        recyclerViewTC.setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapterTermsAndConditions = new DataCellListAdapter(new ArrayList<>());
        recyclerViewTC.setAdapter(setAdapterTermsAndConditions);
        recyclerViewTC.setHasFixedSize(true);

        agreeTermContainer = leg.findViewById(R.id.agreeTermContainer);
        cbTerms = leg.findViewById(R.id.cbTerms);
        // Must come after cbTerms and agreeTermContainer are found, because the listeners are
        // attached to them.
        setTermsItemClickListener();

        llBottomSheet = leg.findViewById(R.id.bottom_sheet_layout);
        // Collapsed with a peek height of 0 shows nothing until the state becomes expanded;
        // setHideable(true) lets hideBottomSheet move the sheet to STATE_HIDDEN.
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * Puts the sheet's button into the loading state before notifying the listener. With a null
     * listener, the button stays loading and nothing else happens.
     */
    private static void confirmBottomSheet(CustomButton buttonConfirm,
            EInvoiceWidget.BottomSheetConfirmListener listener, Transaction transaction,
            View v) {
        buttonConfirm.setState(ButtonState.LOADING);
        if (listener != null) {
            listener.onBottomSheetConfirm(transaction);
        }
    }

    private void expandBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * true gives a green, enabled button; false gives a grey, disabled one.
     */
    private void setButtonValidation(final boolean isChecked) {
        buttonConfirm.colorButton(isChecked ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
        buttonConfirm.setState(isChecked ? ButtonState.ENABLED : ButtonState.DISABLED);
    }

    /**
     * Builds the terms text from the bank terms string with two clickable ranges. The first span
     * is created over the full text, and the second is added to that same spannable, so both links
     * end up in one string. Each link opens a PDF through the contract.
     */
    private void setClickableTexts() {
        final String bankTermsText = context.getString(R.string.bank_terms_and_conditions);
        final SpannableString firstSpan = SpannableStringUtil
                .createClickableString(bankTermsText,
                        context.getString(R.string.subscribe_review_general_terms_e_invoice_clickable_text),
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull final View view) {
                                // Only opens the general terms when its URL string passes
                                // URLUtil.isValidUrl; otherwise the tap does nothing.
                                if (URLUtil.isValidUrl(context
                                        .getString(R.string.subscribe_review_general_terms_e_invoice_url))) {
                                    getContract().openTermsAndConditionsPdf(context
                                            .getString(R.string.subscribe_review_general_terms_e_invoice_url));
                                }
                            }

                            @Override
                            public void updateDrawState(
                                    @NonNull final TextPaint textPaint) {
                                super.updateDrawState(textPaint);
                                // Keeps the link color and other styling from the parent class and
                                // turns off only the underline.
                                textPaint.setUnderlineText(false);
                            }
                        });

        final SpannableString secondSpan = SpannableStringUtil
                .addClickableSpanToSpannableString(firstSpan, bankTermsText,
                        context.getString(R.string.subscribe_review_general_terms_personal_accounts_clickable_text),
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull final View view) {
                                // Passes the personal accounts URL to the contract without the
                                // validity check used by the first span.
                                getContract().openTermsAndConditionsPdf(context
                                        .getString(R.string.subscribe_review_general_terms_personal_accounts_url));
                            }

                            @Override
                            public void updateDrawState(
                                    @NonNull final TextPaint textPaint) {
                                super.updateDrawState(textPaint);
                                textPaint.setUnderlineText(false);
                            }
                        });

        tvFromCXP.setText(secondSpan);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        tvFromCXP.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A tap on the whole row flips the checkbox, and direct taps on the box go through the
     * checked-change listener. Both paths end with the button matching the box state.
     */
    private void setTermsItemClickListener() {
        agreeTermContainer.setOnClickListener(v -> {
            cbTerms.setChecked(!cbTerms.isChecked());
            setButtonValidation(cbTerms.isChecked());
        });
        cbTerms.setOnCheckedChangeListener((compoundButton, isChecked) ->
                setButtonValidation(isChecked));
    }

    /**
     * Swaps content for the error view, the reverse of hideErrorView.
     */
    private void showErrorState() {
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.show(ErrorView.ErrorType.ERROR, ERROR_VIEW_TYPE);
    }

    /**
     * This view does not produce a subscribe item, so it returns null; the empty overrides below
     * are also unused by this screen.
     */
    @Override
    public SubscribeItem createSubscribeItem() {
        return null;
    }

    @Override
    public FilterQueryItem getEDocumentFilter() {
        return null;
    }

    @Override
    public void getEDocumentList() {
    }

    @Override
    public void getIssuerList() {

    }

    /**
     * Needs sheetBehavior, which exists only when the layout had a bottom sheet.
     */
    @Override
    public void hideBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void hideElements() {
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * View.inflate with a non-null root attaches the layout and returns that root, so the lookups
     * search rootLayout. initializeViews must come before initListeners, because the listener is
     * set on buttonConfirm.
     */
    @Override
    public void onCreate(final ViewGroup rootLayout) {
        super.onCreate(rootLayout);
        ViewGroup viewGroup = (ViewGroup) View.inflate(getContext(),
                R.layout.default_review_subscribe_layout, rootLayout);
        initializeViews(viewGroup);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables manual expand and collapse of the collapsing toolbar each time the screen
        // resumes.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void openEInvoicesFilter() {

    }

    @Override
    public void setEDocumentFilter(final FilterQueryItem filterItem) {

    }

    @Override
    public void setIssuersFilter(final FilterQueryItem filterItem) {

    }

    /**
     * Any subType other than exactly "subscribe", including other letter case, gets the
     * unsubscribe title. subType must be non-null, because equals is called on it.
     */
    @Override
    public void setTitle() {
        if (getContract().getSubscribeItem().getSubscription().getSubDtls().getSubType()
                .equals("subscribe")) {
            CollapsingToolbarControllerUtil.setTitle(getContext()
                    .getString(R.string.issuer_subscribe_title));
        } else {
            CollapsingToolbarControllerUtil.setTitle(getContext()
                    .getString(R.string.issuer_unsubscribe_title));
        }
    }

    @Override
    public void showAuthorizedProductDialog(String description, String repository,
            String contextID) {

    }

    /**
     * The local buttonConfirm shadows the field and refers to the sheet's own button. Each call
     * sets a new adapter over transaction.getDetails() and new click handlers, so earlier
     * listeners are replaced.
     */
    @Override
    public void showBottomSheet(Transaction transaction,
            EInvoiceWidget.BottomSheetConfirmListener listener) {
        CustomButton buttonConfirm = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView rvContainer = llBottomSheet.findViewById(R.id.rvContainer);
        View imgClose = llBottomSheet.findViewById(R.id.imgClose);

        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setHasFixedSize(true);
        rvContainer.setAdapter(new TransactionDetailListAdapter(
                getContext(), Arrays.asList(transaction.getDetails())));

        if (buttonConfirm != null) {
            buttonConfirm.setOnClickListener(v -> confirmBottomSheet(
                    buttonConfirm, listener, transaction, v));
        }
        if (imgClose != null) {
            imgClose.setOnClickListener(v -> hideBottomSheet());
        }
        // Expands the sheet 200 ms later on the calling thread's Looper, which must exist for new
        // Handler() to work.
        new Handler()
                .postDelayed(this::expandBottomSheet, 200);
    }

    @Override
    public void showElements() {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the profile and triggers the full fill, which also hides the loader on success.
     */
    @Override
    public void showProfileDetails(final Profile profile) {
        this.profile = profile;
        fillSubscribeDetails();
    }

    @Override
    public void updateReferenceViewWithData(final SubscribeData subscribeData) {
    }


    @Override
    public void updateViewWithSubscribeItem(@NonNull final SubscribeItem item) {
        this.subscribeItem = item;
        getContract().getProfileData();
    }

}
