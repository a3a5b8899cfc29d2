/*
 * Renders the detail screen for either a payment or an e-invoice: onCreate inflates the layout and
 * binds every child view, so it has to run before any other call. The contract then pushes data
 * through updateViewWithPaymentItem or updateViewWithDocumentItem, which store the item and
 * navigation type in fields and fill the header (icon, amount, date) and a list of data cells
 * built by DataExtractorForAdapter. A missing item switches the screen to an error state instead.
 * The toolbar methods choose menu entries from status values, and some of them read the stored
 * item, so they depend on the matching update call having run first.
 */
package com.galdalor.model.view.widget.paymentoverview.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.model.EAttachmentMetaData;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterDocumentType;
import com.galdalor.model.view.widget.filter.views.model.FilterEInvoiceStatus;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewContract;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;
import com.galdalor.model.view.widget.paymentoverview.views.adapter.DataCellListAdapter;
import com.galdalor.model.view.widget.paymentoverview.views.adapter.DataExtractorForAdapter;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class PaymentWidgetOverviewView
        extends BaseNativeView<PaymentOverviewContract>
        implements PaymentOverviewView<PaymentOverviewContract> {

    /**
     * Passed to errorView.show whenever a null item turns the screen into the error state.
     */
    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.PAYMENT_LIST_DETAILS;

    private ImageView categoryIconView;
    private TextView toAmountTextView;
    private TextView dateTextView;
    private View progressBar;
    /**
     * The payment and e-invoice fields are set independently, so updating one never clears the
     * other; the e-document menu checks read only this field.
     */
    private EInvoice eInvoiceItem;
    private PaymentItem paymentItem;
    private DataCellListAdapter adapter;
    /**
     * Navigation type from the most recent update call; fillPaymentDetails uses it for the
     * category icon and to pick the standing-order cell set.
     */
    private int type;
    private ErrorView errorView;
    private NestedScrollView content;
    private View chipGroupLayout;
    private ChipGroup chipGroup;


    public PaymentWidgetOverviewView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);

        // With a non-null root the layout is attached to container and container itself is
        // returned, which is why the result can be treated as a ViewGroup.
        View view = View.inflate(getContext(), R.layout.payment_detail, container);
        initializeViews((ViewGroup) view);
    }

    private void initializeViews(@NonNull ViewGroup view) {
        chipGroupLayout = view.findViewById(R.id.chipGroupLayout);
        chipGroup = view.findViewById(R.id.chipGroup);
        progressBar = view.findViewById(R.id.containerProgress);
        toAmountTextView = view.findViewById(R.id.toAmountTextView);
        categoryIconView = view.findViewById(R.id.categoryIconView);
        dateTextView = view.findViewById(R.id.dateTextView);
        RecyclerView recyclerView = view.findViewById(R.id.rvContainer);
        content = view.findViewById(R.id.contentView);
        errorView = view.findViewById(R.id.errorView);

        // The adapter starts with an empty list and receives its cells later through
        // setAdapterItems on each fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DataCellListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    private boolean isComplaintInquiryPossible() {

        // Only processed or rejected payments allow an inquiry or complaint; a stored payment is
        // expected to carry a non-null status.
        return paymentItem != null &&
                (paymentItem.getStatus().equals(PaymentsStatus.PROCESSED.getId())
                        || paymentItem.getStatus().equals(PaymentsStatus.REJECTED.getId()));
    }

    /**
     * Returns true on the first attachment whose type matches ignoring case, so metadata typed
     * "PDF" enables the "pdf" entry; no invoice or null metadata gives false, and each attachment
     * type must be non-null.
     */
    private boolean isDownloadPossible(String attachmentType) {

        if (eInvoiceItem == null) {
            return false;
        }
        if (eInvoiceItem.getAttachmentMetaData() == null) {
            return false;
        }
        boolean format = false;
        for (EAttachmentMetaData item : eInvoiceItem.getAttachmentMetaData()) {
            if (item.getAttachmentType()
                    .equalsIgnoreCase(attachmentType)) {
                format = true;
                break;
            }
        }
        return format;
    }

    /**
     * Delegates to the mark-as-paid rule, so the pay and mark-as-paid entries always appear or
     * disappear together.
     */
    private boolean isPayPossible() {

        return isMarkAsPaidPossible();
    }

    private boolean isRejectPossible() {

        // Bank statuses that block rejection; for example an invoice with bank status "PAID" gets
        // no reject entry even if its own status allows it.
        List<String> elements = new ArrayList<>();
        elements.add("IN_REJECTION");
        elements.add("REJECTED");
        elements.add("PAID");
        elements.add("ACCEPTED");
        // Rejection needs an invoice whose status is non-empty and not the rejected filter id, and
        // whose bank status is non-empty and outside the list above.
        return this.eInvoiceItem != null && !TextUtils.isEmpty(this.eInvoiceItem.getStatus())
                && !FilterEInvoiceStatus.REJECTED.getId()
                .equals(this.eInvoiceItem.getStatus()) && !TextUtils.isEmpty(this.eInvoiceItem.getBankStatus())
                && !elements
                .contains(this.eInvoiceItem.getBankStatus());
    }

    private boolean isMarkAsPaidPossible() {

        // Credit and debit notes can never be marked as paid, and neither can invoices already
        // executed or rejected; an empty status also rules it out.
        return this.eInvoiceItem != null && !TextUtils.isEmpty(this.eInvoiceItem.getStatus())
                && !FilterDocumentType.E_CREDIT_NOTE.getId()
                .equals(this.eInvoiceItem.getDocumentType())
                && !FilterDocumentType.E_DEBIT_NOTE.getId()
                .equals(this.eInvoiceItem.getDocumentType())
                && !FilterEInvoiceStatus.EXECUTED.getId()
                .equals(this.eInvoiceItem.getStatus())
                && !FilterEInvoiceStatus.REJECTED.getId()
                .equals(this.eInvoiceItem.getStatus());
    }

    private void fillPaymentDetails() {

        // A null payment replaces the content with the error view and leaves the header and list
        // untouched.
        if (paymentItem == null) {
            showErrorState();
            return;
        }
        hideErrorView();
        categoryIconView.setVisibility(View.VISIBLE);
        categoryIconView.setImageResource(DataExtractorForAdapter.getCategoryIconByType(paymentItem, type));
        // The sign of the displayed amount comes from the contract rather than from the item.
        toAmountTextView.setText(DataExtractorForAdapter.getPaymentAmount(getContract().isAmountNegative(), paymentItem));
        dateTextView.setText(DataExtractorForAdapter.getPaymentScheduleDate(paymentItem));
        // 3 is the standing order navigation type
        if (type == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS) {
            adapter.setAdapterItems(DataExtractorForAdapter.extractDataForPaymentStandingOrder(getContext(), paymentItem));
        } else {
            adapter.setAdapterItems(DataExtractorForAdapter.extractDataForPayment(getContext(), paymentItem));
        }

    }

    /**
     * Same flow as the payment fill, but the amount is always formatted with the negative flag
     * false and no navigation type affects the cells.
     */
    private void fillEInvoiceDetails() {

        if (eInvoiceItem == null) {
            showErrorState();
            return;
        }
        hideErrorView();

        categoryIconView.setVisibility(View.VISIBLE);
        // The chip row is only made visible when a document type exists; otherwise its visibility
        // is left as it was.
        if (!TextUtils.isEmpty(eInvoiceItem.getDocumentType())) {
            setDocumentType();
        }
        categoryIconView.setImageResource(DataExtractorForAdapter.getCategoryIconForEInvoiceByType(eInvoiceItem));
        toAmountTextView.setText(DataExtractorForAdapter.getEInvoiceAmount(false, eInvoiceItem));
        dateTextView.setText(DataExtractorForAdapter.getEInvoiceIssuingDate(eInvoiceItem));
        adapter.setAdapterItems(DataExtractorForAdapter.extractDataForEInvoice(getContext(), eInvoiceItem));

    }

    /**
     * Content and error view are toggled as a pair so exactly one of them is shown after each
     * fill.
     */
    private void hideErrorView() {

        errorView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void showErrorState() {

        errorView.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        errorView.show(ErrorView.ErrorType.ERROR, ERROR_VIEW_TYPE);
    }

    /**
     * Stores the item and type before filling, because fillPaymentDetails and the past-payment
     * menu read these fields rather than arguments.
     */
    @Override
    public void updateViewWithPaymentItem(@NonNull PaymentItem paymentItem
            , int navigationType) {

        this.paymentItem = paymentItem;
        this.type = navigationType;
        fillPaymentDetails();
    }

    /**
     * Overwrites type as well, so a later payment fill would use the type from this call unless it
     * passes its own.
     */
    @Override
    public void updateViewWithDocumentItem(EInvoice eInvoiceItem
            , int navigationType) {

        this.eInvoiceItem = eInvoiceItem;
        this.type = navigationType;
        fillEInvoiceDetails();
    }

    private void setDocumentType() {
        chipGroupLayout.setVisibility(View.VISIBLE);
        // The chip is inflated without a parent and configured as a static, non-interactive label.
        Chip chipTag = (Chip) View.inflate(getContext(), R.layout.tag_chips_list_item, null);
        chipTag.setText(FilterDocumentType.getDocumentType(eInvoiceItem.getDocumentType()).getName());
        chipTag.setClickable(false);
        chipTag.setCheckable(false);
        chipTag.setCloseIconVisible(false);
        // Clearing first keeps a single chip when the document is updated more than once.
        chipGroup.removeAllViews();
        chipGroup.addView(chipTag);
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setTitle() {
    }

    /**
     * Only an ACCEPTED upcoming payment gets an action: a SEPA_DD agreement offers refusal,
     * anything else offers delete; any other status removes the options menu.
     */
    @Override
    public void showToolbarIconByNavigationTypeUpcomingPayment(String status, String
            paymentTypeServiceAgreement) {

        if (PaymentsStatus.ACCEPTED.getId().equals(status)) {
            if ("SEPA_DD".equals(paymentTypeServiceAgreement)) {
                ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_revoke,
                        R.string.payment_upcoming_details_send_refusal_icon
                        , "bb.event.payment.details.open.refusal.menu.click");
            } else {

                ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_garbage_grey,
                        R.string.payment_overview_delete_icon
                        , "bb.event.contacts.payment.details.delete.menu");
            }
        } else {
            ActivityOptionsMenuControllerUtil.removeOptionsMenu();
        }
    }

    /**
     * The refresh entry is added every time; the inquiry and complaint entries depend on the
     * stored paymentItem, not on the arguments.
     */
    @Override
    public void showToolbarIconByNavigationTypePastPayment(String status, String
            paymentTypeServiceAgreement) {

        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_refresh
                , R.string.payment_details_refresh_icon, "bb.event.contacts.payment.details.refresh.menu");
        if (isComplaintInquiryPossible()) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old
                    , R.string.transactions_detail_open_inquiry
                    , 8
                    , "bb.action.payment.overview.inquiry.open"
            );
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old
                    , R.string.transactions_detail_open_complaint
                    , 8
                    , "bb.action.payment.overview.complaint.open"
            );
        }
    }

    @Override
    public void showToolbarIconByNavigationTypePastPaymentSepaDD(PaymentItem paymentItem
            , String paymentTypeServiceAgreement) {

        // Both the status and the bank status must be PROCESSED; if they are but the agreement is
        // not SEPA_DD, the menu is neither changed nor removed.
        if (PaymentsStatus.PROCESSED.getId().equals(paymentItem.getStatus())
                && PaymentsStatus.PROCESSED.getId().equals(paymentItem.getBankStatus())) {
            if ("SEPA_DD".equals(paymentTypeServiceAgreement)) {
                ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_revoke,
                        R.string.payment_upcoming_details_send_refusal_icon
                        , "bb.event.payment.details.open.refusal.menu.click");
            }
        } else {
            ActivityOptionsMenuControllerUtil.removeOptionsMenu();
        }
    }

    @Override
    public void showToolbarIconByNavigationTypeEDocument() {

        // Existing items are cleared first so repeated calls do not stack duplicates; entries are
        // then added in the fixed order pay, mark as paid, pdf, xml, reject.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
        if (isPayPossible()) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old,
                    R.string.open_e_invoices_details_pay, 8,
                    "bb.event.open.dot.menu.edocuments.pay");
        }
        if (isMarkAsPaidPossible()) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old,
                    R.string.open_e_invoices_details_mark_as_payed, 8,
                    "bb.action.einvoices.mark.as.paid");
        }
        // The pdf and xml entries each require an attachment of that type on the stored invoice.
        if (isDownloadPossible("pdf")) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old,
                    R.string.open_e_invoices_details_download_pdf_attachment, 8,
                    "bb.action.einvoices.download.pdf");
        }
        if (isDownloadPossible("xml")) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old,
                    R.string.open_e_invoices_details_download_txt_attachment, 8,
                    "bb.action.einvoices.download.xml");
        }
        if (isRejectPossible()) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old,
                    R.string.open_e_invoices_details_reject, 8,
                    "bb.action.einvoices.initiate.reject");
        }
    }


    @Override
    public void showToolbarIconByNavigationTypeStandingOrder(String status, String
            paymentTypeServiceAgreement) {

        // An ACCEPTED standing order can be deleted; otherwise all menu items are removed, unlike
        // the payment cases, which call removeOptionsMenu.
        if (PaymentsStatus.ACCEPTED.getId().equals(status)) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_garbage_grey,
                    R.string.payment_overview_delete_icon
                    , "bb.event.contacts.payment.details.delete.menu");

        } else {
            ActivityOptionsMenuControllerUtil.removeAllMenuItems();
        }
    }
}
