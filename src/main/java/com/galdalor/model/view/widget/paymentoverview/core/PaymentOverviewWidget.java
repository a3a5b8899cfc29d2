/*
 * Drives a details page for one payment, standing order or e-invoice. A navigation event delivers
 * the payload, `loadDetails` shows it, and then the page fetches the item again from the matching
 * client. Toolbar and action events arrive on pub/sub receivers. Those receivers act on the last
 * stored `navigationPaymentDetails`, `paymentItem` and `eInvoiceItem`, so most actions do nothing
 * until those fields are filled. The action receivers are added on resume and removed on pause and
 * destroy. The e-invoice paid receiver stays from start to destroy and saves its work for the next
 * resume.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.EInvoiceClient;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.model.EInvoiceUpdateStatusItem;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.payment.UpcomingPaymentListClient;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderRequest;
import com.galdalor.model.client.standingorder.StandingOrderClient;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.dto.StringPayload;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewContract;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * Renders the details of one payment, standing order or e-invoice (opened with
 * "bb.event.contacts.payment.details.open" and a {@link NavigationPaymentDetails} payload) and runs
 * the actions of its toolbar menu: cancel, refusal, refresh, re-pay, e-invoice pay, mark as paid,
 * download and reject.
 */
public class PaymentOverviewWidget<T extends PaymentOverviewView> extends NativeRenderer<T>
        implements PaymentOverviewContract {

    /**
     * Used as the log tag when publishing the resumed event fails.
     */
    static final String TAG = PaymentOverviewWidget.class.getSimpleName();

    /**
     * Kept for the resumed and paid-event calls; registerObserver and unregisterObserver use the
     * global instance instead.
     */
    private final Backbase backbase;
    /**
     * Each client is looked up once in the constructor and reused by every load and action.
     */
    private final PaymentClient paymentClient;
    private final UpcomingPaymentListClient upcomingPaymentListClient;
    private final StandingOrderClient standingOrderClient;
    private final EInvoiceClient eInvoiceClient;
    private final PaymentTypeOrderClient paymentTypeOrderClient;

    /**
     * The payload last decoded by `PaymentDetailsReceiver`. It is null until the first open event
     * arrives. It is package-visible so the static pay and re-pay receivers can read and change
     * it.
     */
    NavigationPaymentDetails navigationPaymentDetails;
    /**
     * The item that cancel, refusal and re-pay act on. `loadDetails` sets it from the payload, and
     * `setPaymentItem` can replace it. A payload with no item leaves the previous value in place.
     */
    private PaymentItem paymentItem;
    /**
     * Set only through `seteInvoiceItem`. `loadDetails` never copies the payload's e-invoice here,
     * so mark as paid, download, reject and pay return early while it is null.
     */
    private EInvoice eInvoiceItem;

    /**
     * The receivers are created once and kept in fields, so the same instances that were
     * registered can later be unregistered.
     */
    private final PaymentDetailsReceiver detailsReceiver = new PaymentDetailsReceiver();
    private final DeleteReceiver deleteReceiver = new DeleteReceiver();
    private final RefusalReceiver refusalReceiver = new RefusalReceiver();
    private final RefreshReceiver refreshReceiver = new RefreshReceiver();
    /**
     * The static receivers get the widget passed in explicitly, since they have no outer instance.
     */
    private final EInvoicePayReceiver eInvoicePayReceiver = new EInvoicePayReceiver(this);
    private final RePayParamsReceiver rePayParamsReceiver = new RePayParamsReceiver(this);
    private final MarkAsPaidReceiver markAsPaidReceiver = new MarkAsPaidReceiver();
    /**
     * Two instances of one class: the extension string picks both the file suffix and which viewer
     * opens the result.
     */
    private final DownloadReceiver downloadPdfReceiver = new DownloadReceiver("pdf");
    private final DownloadReceiver downloadXmlReceiver = new DownloadReceiver("xml");
    private final RejectReceiver rejectReceiver = new RejectReceiver();
    private final EInvoicePaidReceiver eInvoicePaidReceiver = new EInvoicePaidReceiver();
    /**
     * Set by `EInvoicePaidReceiver` while this page is hidden, then run once on the next resume
     * and cleared. Only the latest one is kept, so a second paid event before a resume replaces
     * the first.
     */
    private Runnable afterEInvoicePaid;

    public PaymentOverviewWidget(@NonNull Context context) {
        // Fails with a `NullPointerException` at construction if `Backbase` has not been
        // initialised.
        this(Objects.requireNonNull(Backbase.getInstance()), context);
    }

    public PaymentOverviewWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        // `context` and `view` are inherited from `NativeRenderer`, not declared in this class.
        this.context = context;
        paymentClient = backbase.getClient(PaymentClient.class);
        upcomingPaymentListClient = backbase.getClient(UpcomingPaymentListClient.class);
        standingOrderClient = backbase.getClient(StandingOrderClient.class);
        eInvoiceClient = backbase.getClient(EInvoiceClient.class);
        paymentTypeOrderClient = backbase.getClient(PaymentTypeOrderClient.class);
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // Passes this widget as the contract, so the view's callbacks come back to this class.
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        // Registered for the widget's lifetime: the payment screens publish it while this page is under them.
        backbase.registerObserver("bb.action.einvoice.pay.success", eInvoicePaidReceiver);
    }

    @Override
    public void resume() {
        // Removing the receivers before adding them again means a resume that follows another
        // resume re-adds the same instances instead of leaving earlier registrations behind.
        unregisterObserver();
        super.resume();
        registerObserver();
        // Throws if no renderable has been set yet.
        sendItemLoadedEvent(Objects.requireNonNull(renderable));
        sendWidgetResumedEvent();
        if (afterEInvoicePaid != null) {
            // Posted: the page's notifications are taken from the end of its resume on.
            new Handler(Looper.getMainLooper()).post(afterEInvoicePaid);
            // Cleared right after posting, so each paid event reloads the page only once.
            afterEInvoicePaid = null;
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Action events that arrive while paused are not handled; only the paid receiver stays
        // registered.
        unregisterObserver();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterObserver();
        // Matches the registration in `start`, the only place this receiver is added.
        backbase.unregisterObserver(eInvoicePaidReceiver);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    private void registerObserver() {
        Backbase bb = Backbase.getInstance();
        // Each event name maps to exactly one receiver. Any receiver added here must also be
        // removed in `unregisterObserver`, or it stays attached after pause.
        bb.registerObserver("bb.event.contacts.payment.details.open", detailsReceiver);
        bb.registerObserver("bb.event.contacts.payment.details.delete.menu", deleteReceiver);
        bb.registerObserver("bb.event.payment.details.open.refusal.menu.click", refusalReceiver);
        bb.registerObserver("bb.event.contacts.payment.details.refresh.menu", refreshReceiver);
        bb.registerObserver("bb.event.open.dot.menu.edocuments.pay", eInvoicePayReceiver);
        bb.registerObserver("bb.action.payment.overview.repay", rePayParamsReceiver);
        bb.registerObserver("bb.action.einvoices.mark.as.paid", markAsPaidReceiver);
        bb.registerObserver("bb.action.einvoices.download.pdf", downloadPdfReceiver);
        bb.registerObserver("bb.action.einvoices.download.xml", downloadXmlReceiver);
        bb.registerObserver("bb.action.einvoices.initiate.reject", rejectReceiver);
    }

    private void unregisterObserver() {
        // Must mirror `registerObserver`; `eInvoicePaidReceiver` is left out on purpose and is
        // removed in `destroy`.
        Backbase bb = Backbase.getInstance();
        bb.unregisterObserver(detailsReceiver);
        bb.unregisterObserver(deleteReceiver);
        bb.unregisterObserver(refusalReceiver);
        bb.unregisterObserver(refreshReceiver);
        bb.unregisterObserver(eInvoicePayReceiver);
        bb.unregisterObserver(rePayParamsReceiver);
        bb.unregisterObserver(markAsPaidReceiver);
        bb.unregisterObserver(downloadPdfReceiver);
        bb.unregisterObserver(downloadXmlReceiver);
        bb.unregisterObserver(rejectReceiver);
    }

    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            // The event carries the renderable's "native" preference. Gson turns it into a JSON
            // string, which is parsed into the `JSONObject` that `publishEvent` takes.
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                // On a JSON failure the error is logged and no resumed event is sent.
                BBLogger.error(TAG, e);
            }
        }
    }

    /**
     * Shows what the navigation payload carries, then reloads it from the server: e-invoices by id,
     * standing orders and payments by their reference.
     */
    void loadDetails() {
        // Throws if called before `start` created the view, even when there is no payload.
        PaymentOverviewView overviewView = (PaymentOverviewView) Objects.requireNonNull(view);
        if (navigationPaymentDetails == null) {
            return;
        }
        int type = navigationPaymentDetails.getType();
        EInvoice eInvoice = navigationPaymentDetails.geteInvoiceItem();
        // The e-invoice branch comes first: when the payload carries an e-invoice, its payment
        // item is ignored. Nothing is shown and the toolbar is not set until the by-id response
        // arrives.
        if (eInvoice != null) {
            overviewView.showProgress();
            eInvoiceClient.getEInvoiceById(eInvoice.getId(), eInvoice.getDocumentType(), new EInvoiceItemHandler(this));
            return;
        }
        PaymentItem item = navigationPaymentDetails.getItem();
        // With no item the view is told to show null for this type; `paymentItem` keeps whatever
        // it held before.
        if (item == null) {
            overviewView.updateViewWithPaymentItem(null, type);
            return;
        }
        overviewView.updateViewWithPaymentItem(item, type);
        paymentItem = item;
        // The toolbar is built from the payload's item before the server reply, so its icons match
        // the local data.
        setupToolbar(navigationPaymentDetails);
        // Without additions only the local payload is shown and no request is made.
        if (item.getAdditions() == null) {
            return;
        }
        overviewView.showProgress();
        // Standing orders are fetched by id. Other payments are fetched by the VH reference,
        // falling back to the id when the reference is empty. For example, additions with an empty
        // VH reference and item id "42" send "42".
        if (NavigationTypePaymentDetails.isStandingOrderPayments(type)) {
            standingOrderClient.getPaymentById(item.getId(), null, new PaymentItemHandler(this));
        } else {
            String reference = TextUtils.isEmpty(item.getAdditions().getVhReference())
                    ? item.getId() : item.getAdditions().getVhReference();
            upcomingPaymentListClient.getPaymentById(reference, item.getOrderType(), new PaymentItemHandler(this));
        }
    }

    /**
     * Puts the menu items that fit the kind of details shown into the toolbar.
     */
    void setupToolbar(NavigationPaymentDetails details) {
        PaymentOverviewView overviewView = (PaymentOverviewView) Objects.requireNonNull(view);
        PaymentItem item = details.getItem();
        if (item == null) {
            return;
        }
        // The additions' order type wins whenever additions exist, even if it is null. The item's
        // own order type is used only when there are no additions.
        String orderType = item.getAdditions() == null ? item.getOrderType() : item.getAdditions().getOrderType();
        // Any other type, such as the e-document type or -1, leaves the toolbar as it is.
        switch (details.getType()) {
            case NavigationTypePaymentDetails.NAVIGATION_TYPE_UPCOMING_PAYMENTS:
                overviewView.showToolbarIconByNavigationTypeUpcomingPayment(item.getStatus(), orderType);
                break;
            case NavigationTypePaymentDetails.NAVIGATION_TYPE_PAST_PAYMENTS:
                // SEPA direct debit past payments hand the whole item to the view rather than just
                // the status.
                if (item.isSepaDD()) {
                    overviewView.showToolbarIconByNavigationTypePastPaymentSepaDD(item, orderType);
                } else {
                    overviewView.showToolbarIconByNavigationTypePastPayment(item.getStatus(), orderType);
                }
                break;
            case NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS:
                overviewView.showToolbarIconByNavigationTypeStandingOrder(item.getStatus(), orderType);
                break;
            default:
                break;
        }
    }

    void setPaymentItem(PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
    }

    void seteInvoiceItem(EInvoice eInvoiceItem) {
        this.eInvoiceItem = eInvoiceItem;
    }

    String getCancelPaymentSuccessMessage() {
        return context.getString(R.string.payment_overview_cancel_success_message);
    }

    String getStandingOrderCancellingSuccessMessage() {
        return context.getString(R.string.payment_overview_standing_order_cancel_success_message);
    }

    /**
     * True both when there is no payload and for any non-e-document type. For example, the
     * e-document type returns false, so the amount is shown without a sign.
     */
    @Override
    public boolean isAmountNegative() {
        // Payments leave the user's account; only a credit note's amount is shown unsigned.
        return navigationPaymentDetails == null
                || navigationPaymentDetails.getType() != NavigationTypePaymentDetails.NAVIGATION_TYPE_E_DOCUMENT;
    }

    @Override
    public void markAsPaidEInvoice() {
        if (eInvoiceItem == null) {
            return;
        }
        EInvoiceUpdateStatusItem statusItem = new EInvoiceUpdateStatusItem();
        statusItem.setDocumentId(eInvoiceItem.getId());
        statusItem.setDocumentType(eInvoiceItem.getDocumentType());
        // The status change is sent as the user action "PAID" for the stored e-invoice's id and
        // document type.
        statusItem.setUserAction("PAID");
        ((PaymentOverviewView) Objects.requireNonNull(view)).showProgress();
        eInvoiceClient.updateStatusEInvoice(statusItem, new EInvoiceStatusHandler(this));
    }

    @Override
    public void downloadEInvoice(String extension, FileDownload fileDownloaded) {
        if (eInvoiceItem == null) {
            return;
        }
        // The file goes in the app cache directory, named from `PdfUtil.getValidPdfName` of the
        // e-invoice id plus the given extension. An "xml" download gets the same base name with
        // ".xml".
        File file = new File(context.getCacheDir(), PdfUtil.getValidPdfName(eInvoiceItem.getId()) + "." + extension);
        ((PaymentOverviewView) Objects.requireNonNull(view)).showProgress();
        // The handler receives the download result together with the callback, which is given the
        // file path.
        eInvoiceClient.downloadPDF(eInvoiceItem.getId(), eInvoiceItem.getDocumentType(), eInvoiceItem.getId(),
                file.getAbsolutePath(), new EInvoicePdfDownloadHandler(this, fileDownloaded));
    }

    @Override
    public void openPaymentDetails(PaymentItem item) {
        // Keeps the current navigation type, or -1 when no payload is held; -1 matches no case in
        // `setupToolbar`.
        NavigationPaymentDetails details = new NavigationPaymentDetails(item,
                navigationPaymentDetails == null ? -1 : navigationPaymentDetails.getType());
        // Published under the same event name that `PaymentDetailsReceiver` handles.
        EventHelper.publishNavigationEvent("bb.event.contacts.payment.details.open",
                Objects.requireNonNull(renderable).getId(), new FormatterJSON(details).formatterJSONObject());
    }

    private void cancelShownPayment() {
        if (paymentItem == null) {
            return;
        }
        // Reads the payload without a null check. Standing orders are cancelled by id alone; other
        // payments are cancelled by id and version.
        if (NavigationTypePaymentDetails.isStandingOrderPayments(navigationPaymentDetails.getType())) {
            standingOrderClient.cancelStandingOrder(paymentItem.getId(), new StandingOrderHandler(this));
        } else {
            paymentClient.cancelPayment(paymentItem.getId(), paymentItem.getVersion(), new CancelPaymentHandler(this));
        }
    }

    /**
     * Receives the downloaded file's path.
     */
    public interface FileDownload {
        void onDownloaded(String filePath);
    }

    public final class PaymentDetailsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // An empty message is ignored and the current payload kept. Otherwise the decoded
            // payload replaces the previous one and the page reloads.
            String data = NavigationUtil.getPubSubData(intent);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            navigationPaymentDetails = new Gson().fromJson(data, NavigationPaymentDetails.class);
            loadDetails();
        }
    }

    /** The e-invoice's payment ended: back on this page, its message as after any payment, and the details reloaded. */
    public final class EInvoicePaidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // The payload is read now, while the intent is at hand, and captured by the deferred
            // work that resume posts.
            StringPayload payload = EventHelper.getEventPayload(intent, StringPayload.class);
            afterEInvoicePaid = () -> {
                // The success message is shown only when the payload carries non-empty text; the
                // details reload either way.
                if (payload != null && !TextUtils.isEmpty(payload.getValue())) {
                    NudgeControllerUtil.showSuccessNotification(payload.getValue(), "");
                }
                loadDetails();
            };
        }
    }

    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Reloads using the payload already held, without a new one.
            loadDetails();
        }
    }

    public final class DeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // A missing payload counts as a payment, so it gets the payment title rather than the
            // standing order title.
            boolean standingOrder = navigationPaymentDetails != null
                    && NavigationTypePaymentDetails.isStandingOrderPayments(navigationPaymentDetails.getType());
            AlertDialogInfo.showDialog(context,
                    context.getString(standingOrder ? R.string.payment_overview_standing_order_cancel_title
                            : R.string.payment_overview_cancel_title),
                    context.getString(R.string.payment_overview_cancel_message),
                    context.getString(R.string.payment_overview_cancel_yes),
                    context.getString(R.string.payment_overview_cancel_no),
                    (dialog, which) -> {
                        // The dialog closes before the cancel request starts; the negative button
                        // has no listener, so "no" just dismisses it.
                        dialog.dismiss();
                        cancelShownPayment();
                    }, null);
        }
    }

    public final class RefusalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Publishes the stored item as JSON; nothing happens while there is none.
            if (paymentItem != null) {
                EventHelper.publishNavigationEvent("bb.event.payment.details.open.refusal.menu",
                        Objects.requireNonNull(renderable).getId(), new FormatterJSON(paymentItem).formatterJSONObject());
            }
        }
    }

    /**
     * Pays the shown e-invoice: asks the server for the payment type and the earliest date, then
     * opens the payment form ({@link EInvoicePayOrderTypeHandler}).
     */
    public static final class EInvoicePayReceiver extends BroadcastReceiver {
        final PaymentOverviewWidget widget;

        EInvoicePayReceiver(PaymentOverviewWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            EInvoice eInvoice = widget.eInvoiceItem;
            if (eInvoice == null || widget.navigationPaymentDetails == null) {
                return;
            }
            // Storing the e-invoice in the payload makes any later `loadDetails` take the
            // e-invoice branch.
            widget.navigationPaymentDetails.seteInvoiceItem(eInvoice);
            ((PaymentOverviewView) widget.getView()).showProgress();
            PaymentTypeOrderRequest request = new PaymentTypeOrderRequest(eInvoice.getCreditorIBAN(),
                    eInvoice.getAmount() == null ? BigDecimal.ZERO : BigDecimal.valueOf(eInvoice.getAmount()), null, false);
            widget.paymentTypeOrderClient.getPaymentTypeOrder(request, new EInvoicePayOrderTypeHandler(this));
        }
    }

    /**
     * Repeats the shown payment: asks the server for its payment type and the earliest date, then
     * opens the payment form ({@link RePayOrderTypeHandler}).
     */
    public static final class RePayParamsReceiver extends BroadcastReceiver {
        final PaymentOverviewWidget widget;

        RePayParamsReceiver(PaymentOverviewWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            PaymentItem item = widget.paymentItem;
            if (item == null || widget.navigationPaymentDetails == null) {
                return;
            }
            // The payload's item is replaced by the stored one, which may be the reloaded version
            // from the server.
            widget.navigationPaymentDetails.setItem(item);
            // The creditor is null when any link in the chain from transfer information to
            // identification is missing.
            String creditor = item.getTransferTransactionInformation() == null
                    || item.getTransferTransactionInformation().getCounterpartyAccount() == null
                    || item.getTransferTransactionInformation().getCounterpartyAccount().getIdentification() == null
                    ? null : item.getTransferTransactionInformation().getCounterpartyAccount().getIdentification().getIdentificationName();
            // A missing total amount or amount value becomes zero.
            BigDecimal amount = item.getTotalAmount() == null || item.getTotalAmount().getAmount() == null
                    ? BigDecimal.ZERO : new BigDecimal(item.getTotalAmount().getAmount());
            ((PaymentOverviewView) widget.getView()).showProgress();
            // The standing order flag comes from the item, so repeating a standing order asks for
            // that payment type.
            widget.paymentTypeOrderClient.getPaymentTypeOrder(new PaymentTypeOrderRequest(creditor, amount, null,
                    item.isStandingOrder()), new RePayOrderTypeHandler(this));
        }
    }

    public final class MarkAsPaidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            markAsPaidEInvoice();
        }
    }

    public final class DownloadReceiver extends BroadcastReceiver {
        private final String extension;

        DownloadReceiver(String extension) {
            this.extension = extension;
        }

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // "pdf" opens with the PDF viewer and every other extension with the XML viewer; only
            // "pdf" and "xml" receivers are created.
            downloadEInvoice(extension, filePath -> {
                if ("pdf".equals(extension)) {
                    PdfUtil.openPDF(context, filePath);
                } else {
                    PdfUtil.openXML(context, filePath);
                }
            });
        }
    }

    public final class RejectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Publishes the stored e-invoice as JSON; nothing happens while none is set.
            if (eInvoiceItem != null) {
                EventHelper.publishNavigationEvent("bb.action.einvoices.reject",
                        Objects.requireNonNull(renderable).getId(), new FormatterJSON(eInvoiceItem).formatterJSONObject());
            }
        }
    }
}
