/*
 * Presenter for an extended transactions widget: it answers the view's contract calls through the
 * extended transactions, user-channel and cloud-signing clients, and reacts to pub/sub events
 * through its inner BroadcastReceiver classes. The receivers registered in start stay registered
 * until destroy. The inquiry, complaint and storage-permission receivers are registered in resume,
 * and pause removes only the inquiry and complaint ones. Shared state is the selected product, the
 * selected transaction item and a static transaction whose PDF download is waiting for storage
 * permission. Many handlers branch on which concrete view the widget drives: detail, list,
 * spending details or tag overview.
 */
package com.galdalor.model.view.widget.transactions;

import com.galdalor.android.client.transactions.TransactionsClient;
import java.util.Map;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TurnOver;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.transactions.core.TransactionsWidget;
import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.CloudSigningClient;
import com.galdalor.model.client.statement.StatementDownloadPdfListener;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.galdalor.model.client.transaction.model.CategoryTotalsExtendedListener;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.client.userchannel.UserChannelRepayInstallmentsListener;
import com.galdalor.model.client.userchannel.model.RepayInstallmentsRequest;
import com.galdalor.model.dto.PermissionsResponse;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.dto.BaseProductItem;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.messagescenter.ui.model.InquiryComplaintData;
import com.galdalor.model.view.widget.transactions.detail.TransactionsWidgetDetailView;
import com.galdalor.model.view.widget.transactions.list.TransactionsWidgetView;
import com.galdalor.model.view.widget.transactions.spending.TransactionsWidgetSpendingDetailsView;
import com.galdalor.model.view.widget.transactions.tagoverview.TransactionsTagOverviewWidgetView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Adds product selection, filtering, tag turnover sums, PDF download, installment repayment and
 * complaint or inquiry navigation to the base widget, exposing them through
 * TransactionsContractExtended.
 */
public class TransactionsWidgetExtended<T extends TransactionsViewExtended> extends TransactionsWidget<TransactionsViewExtended> implements TransactionsContractExtended {

    /**
     * Log tag, used when an installment repayment request fails.
     */
    static final String TAG = TransactionsWidgetExtended.class.getSimpleName();

    /**
     * Public event name; start registers TransactionUpdatedReceiver for it, so any publisher of
     * this event refreshes the shown transaction.
     */
    public static final String TRANSACTION_UPDATED = "bb.event.transaction.updated";

    /**
     * Filter keys added to the request map in getTransactionsByCategoryWithPeriod; the indicator
     * key is sent only for the spending details view.
     */
    private static final String KEY_BOOKING_DATE_GREATER_THAN = "bookingDateGreaterThan";
    private static final String KEY_BOOKING_DATE_LESS_THAN = "bookingDateLessThan";
    private static final String CREDIT_DEBIT_INDICATOR = "creditDebitIndicator";
    private static final String KEY_CATEGORY = "category";

    /**
     * One receiver instance per widget, held in final fields so the same object given to
     * registerObserver can later be given to unregisterObserver.
     */
    private final TransactionsWidgetExtended<T>.TransactionInstallmentsRepayOpenReceiver transactionInstallmentsRepayOpenReceiver = new TransactionInstallmentsRepayOpenReceiver();
    private final TransactionsWidgetExtended<T>.TransactionIconOneReceiver transactionOneReceiver = new TransactionIconOneReceiver();
    private final TransactionsWidgetExtended<T>.TransactionIconOneFilterReceiver transactionOneFilterReceiver = new TransactionIconOneFilterReceiver();
    private final TransactionsWidgetExtended<T>.TransactionUpdatedReceiver transactionUpdatedReceiver = new TransactionUpdatedReceiver();
    private final TransactionsWidgetExtended<T>.OnTransactionTagOverviewReceived transactionTagOverviewReceived = new OnTransactionTagOverviewReceived();
    private final TransactionsWidgetExtended<T>.OnTransactionFilterReceived onTransactionFilterReceived = new OnTransactionFilterReceived();
    private final TransactionsWidgetExtended<T>.SuccessInstallmentRepaymentReceiver successInstallmentRepaymentReceiver = new SuccessInstallmentRepaymentReceiver();
    private final TransactionsWidgetExtended<T>.TransactionInquiryOpenReceiver transactionInquiryOpenReceiver = new TransactionInquiryOpenReceiver();
    private final TransactionsWidgetExtended<T>.TransactionComplaintOpenReceiver transactionComplaintOpenReceiver = new TransactionComplaintOpenReceiver();
    private final TransactionsWidgetExtended<T>.OnTransactionClearFilterReceived onTransactionClearFilterReceived = new OnTransactionClearFilterReceived();
    private final TransactionsWidgetExtended<T>.ProductReceiverExtended productReceiverExtended = new ProductReceiverExtended();
    private final TransactionsWidgetExtended<T>.ExtractProductReceiver extractProductReceiver = new ExtractProductReceiver();
    private final TransactionsWidgetExtended<T>.ComplaintInquirySuccessReceiver complaintInquirySuccessReceiver = new ComplaintInquirySuccessReceiver();
    private final TransactionsWidgetExtended<T>.StoragePermissionReceiver onStoragePermissionReceived = new StoragePermissionReceiver();

    /**
     * Used for strings, dialogs and permission checks. Inner receivers reach it as
     * TransactionsWidgetExtended.this.context because their onReceive parameter of the same name
     * shadows it.
     */
    Context context;
    /**
     * Static, so one value is shared by every instance of this widget. It holds the transaction
     * whose download is waiting for the storage permission; downloadPdf sets it on entry and
     * clears it once the download actually starts.
     */
    private static TransactionItem clickedTransactionItem;

    /**
     * Clients are looked up once, in the constructor, from the Backbase client registry.
     */
    private final TransactionsClientExtended transactionsClientExtended;
    private final UserChannelClient userChannelClient;
    private final CloudSigningClient cloudSigningClient;

    /**
     * Set by setProduct, by both product receivers and by a tag overview filter; it stays null
     * until one of them runs, which getTurnovers, getSelectedProduct and searchTransactions check
     * for.
     */
    private Product selectedProduct;
    /**
     * Passed into the inquiry and complaint data; it is null if setTransactionItem was never
     * called.
     */
    private TransactionItem selectedTransactionItem;

    public TransactionsWidgetExtended(@NonNull Context context) {
        super(context);
        this.context = context;
        transactionsClientExtended = Backbase.getInstance().getClient(TransactionsClientExtended.class);
        userChannelClient = Backbase.getInstance().getClient(UserChannelClient.class);
        cloudSigningClient = Backbase.getInstance().getClient(CloudSigningClient.class);
    }

    @Override
    public void destroy() {
        Backbase.getInstance().unregisterObserver(transactionTagOverviewReceived);
        Backbase.getInstance().unregisterObserver(transactionOneReceiver);
        Backbase.getInstance().unregisterObserver(transactionInstallmentsRepayOpenReceiver);
        Backbase.getInstance().unregisterObserver(transactionOneFilterReceiver);
        Backbase.getInstance().unregisterObserver(onTransactionFilterReceived);
        Backbase.getInstance().unregisterObserver(transactionUpdatedReceiver);
        Backbase.getInstance().unregisterObserver(onTransactionClearFilterReceived);
        Backbase.getInstance().unregisterObserver(productReceiverExtended);
        Backbase.getInstance().unregisterObserver(extractProductReceiver);
        Backbase.getInstance().unregisterObserver(successInstallmentRepaymentReceiver);
        Backbase.getInstance().unregisterObserver(complaintInquirySuccessReceiver);
        Backbase.getInstance().unregisterObserver(onStoragePermissionReceived);
        super.destroy();
    }

    /**
     * Downloads a transaction confirmation PDF into the public Downloads folder and hands its path
     * to the consumer. If storage permission is missing it asks for it and stops;
     * StoragePermissionReceiver calls this method again once the permission is granted.
     */
    public void downloadPdf(TransactionItem transactionItem, FileDownload consumer) {
        // The loader is hidden again on each exit path: the permission branch, the error callback
        // and the success callback.
        view.showLoader();
        // Remembered before the permission check, so the permission response event knows which
        // transaction to retry.
        clickedTransactionItem = transactionItem;

        if (!PermissionUtil.isStoragePermissionAllowed(context)) {
            PermissionUtil.requestStoragePermission(context);
            view.hideLoader();
        } else {
            // A retry from the permission receiver goes through this same branch, so no download
            // is left pending afterwards.
            clickedTransactionItem = null;
            Calendar calendar;
            calendar = Calendar.getInstance();
            // File name is the confirmation string resource, an underscore and the transaction id.
            // An id of 42 gives that text followed by "_42", then ".pdf".
            String title = context.getString(R.string.transaction_confirmation) + "_" + transactionItem.getId();
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), title + ".pdf");
            // The cloud signing client writes the PDF to the given path. Errors show a dialog and
            // skip the consumer; success passes the saved path on.
            cloudSigningClient.downloadPDF(transactionItem.getId(), file.toString(), new StatementDownloadPdfListener() {

                @Override
                public void onError(Response response) {
                    AlertDialogError.showErrorDialog(context, response);
                    view.hideLoader();
                }

                @Override
                public void onSuccess(String path) {
                    view.hideLoader();
                    consumer.onDownloaded(path);
                }
            });
        }
    }

    @Override
    public void getCategoryTotals(@NonNull CategoryTotalsRequest request, @NonNull CategoryTotalsExtendedListener listener) {
        // Straight delegation to the extended client; the listener gets that client's result
        // unchanged.
        transactionsClientExtended.getCategoryTotalsExtended(request, listener);
    }

    @Override
    public CreditDebitIndicator getCreditDebitIndicator() {
        return TextUtils.isEmpty(renderable.getPreference(
                "indicator")) ? CreditDebitIndicator.DBIT : CreditDebitIndicator.fromString(
                renderable.getPreference("indicator"));
    }

    /** Transactions matching the text (of the selected product when there is one), page by page. */
    @Override
    @SuppressWarnings("unchecked")
    public void searchTransactions(@NonNull String query, Map params, @NonNull TransactionsListener listener) {
        // Copies the caller's map so the added keys never change it. The raw Map is treated as
        // String to String without checking its entries.
        Map<String, String> parameters = params == null ? new HashMap<>() : new HashMap<String, String>(params);
        parameters.put("query", query);
        // A product's id is added only when the caller did not give an arrangementId, so an
        // explicit caller value always wins.
        if (selectedProduct != null && !parameters.containsKey("arrangementId")) {
            parameters.put("arrangementId", selectedProduct.getId());
        }
        // The search goes through the base TransactionsClient, fetched from the registry on each
        // call, not through the extended client held in the field.
        Backbase.getInstance().getClient(TransactionsClient.class).getTransactions(parameters, true, listener);
    }

    /** The contract's raw-map form of the base widget's request. */
    @Override
    @SuppressWarnings("unchecked")
    public void getTransactionsByProductId(@Nullable String productId, Map params, @NonNull TransactionsListener listener) {
        // Bridges the contract's raw Map to the base widget's typed method. The cast checks no
        // entries, so a non-String value fails only when it is read.
        super.getTransactionsByProductId(productId, (Map<String, String>) params, listener);
    }

    @Override
    public Product getProduct() {
        // Returns the stored product itself, while getSelectedProduct wraps it in a new
        // BaseProductItem on every call, or returns null.
        return selectedProduct;
    }

    @Override
    public BaseProduct getSelectedProduct() {
        return selectedProduct != null ? new BaseProductItem(selectedProduct) : null;
    }

    @Override
    public void getTransactionsByCategoryWithPeriod(@NonNull String category, @NonNull Date bookingFrom, @NonNull Date bookingTo, int pageNumber, int pageSize, @NonNull final TransactionsListener listener) {
        LimitedDateTimeFormat format = DBSDateTimeFormats.newIsoLocalDateInstance();
        String productId = null;
        HashMap<String, String> filters = new HashMap<>();
        filters.put("size", Integer.toString(pageSize));
        filters.put("from", Integer.toString(pageNumber));
        filters.put(KEY_BOOKING_DATE_GREATER_THAN, format.format(bookingFrom));
        filters.put(KEY_BOOKING_DATE_LESS_THAN, format.format(bookingTo));
        filters.put(KEY_CATEGORY, category);

        // Only the spending details view narrows the query by credit/debit indicator and by the
        // selected product. Every other view passes a null product id to the base request.
        if (getView() instanceof TransactionsWidgetSpendingDetailsView) {
            filters.put(CREDIT_DEBIT_INDICATOR, getCreditDebitIndicator().getCreditDebitIndicatorValue());
            productId = getSelectedProduct() != null ? getSelectedProduct().getId() : null;
        }

        getTransactionsByProductId(productId, filters, listener);
    }

    /**
     * Sums the balances of all turnovers for one tag and publishes the total as an Amount event,
     * which the tag overview consumes. Nothing is published on error.
     */
    public void getTurnOversSum(String tag) {
        transactionsClientExtended.getTurnOversExtended(tag, new TurnOverListener() {
            @Override
            public void onSuccess(TurnOversResponse turnOversResponse) {
                // Summing is done in double and converted with BigDecimal.valueOf at the end.
                // Balances of 10.50 and 4.25 give 14.75.
                double totalAmount = 0;
                String currencyCode = "";

                // A null or empty response still publishes an amount, with a total of zero and an
                // empty currency code.
                if (turnOversResponse != null && turnOversResponse.getTurnOvers() != null && !turnOversResponse.getTurnOvers().isEmpty()) {

                    for (TurnOver turnOver : turnOversResponse.getTurnOvers()) {
                        totalAmount += turnOver.getBalance().getAmount().doubleValue();
                        // Mixed currencies are not converted: the amounts are added as plain
                        // numbers and only the first non-empty currency code is kept.
                        if (TextUtils.isEmpty(currencyCode)) currencyCode = turnOver.getBalance().getCurrencyCode();
                    }
                }
                EventHelper.publish("bb.action.transaction.tag.overview.amount", new Amount(BigDecimal.valueOf(totalAmount), currencyCode));
            }

            // Both error callbacks show an error dialog. No amount event is published when the
            // request fails.
            @Override
            public void onError(com.galdalor.android.utils.net.response.Response errorResponse) {
                AlertDialogError.showErrorDialog(context, errorResponse);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                AlertDialogError.showErrorDialog(context, context.getString(R.string.error));
            }
        });
    }

    @Override
    public void getTurnovers(TurnOverListener listener) {
        // With no selected product the request is skipped and the listener is never called.
        if (selectedProduct == null) return;
        transactionsClientExtended.getTurnOvers(selectedProduct.getId(), listener);
    }

    @Override
    public void onAddTag(TransactionItem transactionItem) {
        // Each of these handlers publishes a navigation event with the widget's renderable id as
        // the sender and the transaction item as the payload.
        EventHelper.publishNavigationEvent("bb.action.transaction.tags.new", getRenderable().getId(), transactionItem);
    }

    @Override
    public void onCategorySelected(TransactionItem transactionItem) {
        EventHelper.publishNavigationEvent("bb.action.categories.open", getRenderable().getId(), transactionItem);
    }

    @Override
    public void onClickTransaction(Product product) {
        // Stores the current view filter, now carrying the clicked product, in preferences, then
        // publishes product-selected. ProductReceiverExtended, which start registers for that
        // event, reads this stored filter back and clears it.
        FormatterJSON formatterJson = new FormatterJSON(product);
        FilterQueryItem transactionFilter = view.getTransactionFilter();
        transactionFilter.setSelectedProduct(product);
        // Saved before the event is published, so the filter is in place when
        // ProductReceiverExtended reads it.
        PreferenceUtil.setTransactionFilter(transactionFilter);
        Backbase.getInstance().publishEvent("bb.action.product-summary.product-selected",
                renderable.getId(), formatterJson.formatterJSONObject());
    }

    @Override
    public void onEditTag(TransactionItem transactionItem) {
        EventHelper.publishNavigationEvent("bb.action.transaction.tags.edit", getRenderable().getId(), transactionItem);
    }

    @Override
    public void onRevokeTransaction(TransactionItem transactionItem) {
        EventHelper.publishNavigationEvent("bb.action.categories.open.revoke", getRenderable().getId(), transactionItem);
    }

    @Override
    public void onSplitTransaction(TransactionItem transactionItem) {
        EventHelper.publishNavigationEvent("bb.action.transaction.split.categories.new", getRenderable().getId(), transactionItem);
    }

    @Override
    public void onTagSelected(String s, TransactionItem transactionItem) {
        // Only when the tag is selected from the detail view
        if (getView() instanceof TransactionsWidgetDetailView) {
            // Builds a filter with just this one tag and the current product.
            // OnTransactionTagOverviewReceived, in a tag overview view, applies it and sums the
            // turnovers of that first tag.
            FilterQueryItem filterQueryItem = new FilterQueryItem();
            ArrayList<String> list = new ArrayList<>();
            list.add(s);
            filterQueryItem.setFilteredTags(list);
            filterQueryItem.setSelectedProduct(selectedProduct);
            FormatterJSON formatterJSON = new FormatterJSON(filterQueryItem);
            EventHelper.publishNavigationEvent("bb.action.transaction.tag.overview.filter", getRenderable().getId(), formatterJSON.formatterJSONObject());
        }
    }

    @Override
    public void pause() {
        // Inquiry and complaint open events are handled only while the widget is resumed. The
        // storage-permission receiver registered in resume is left in place until destroy.
        Backbase.getInstance().unregisterObserver(transactionInquiryOpenReceiver);
        Backbase.getInstance().unregisterObserver(transactionComplaintOpenReceiver);
        super.pause();
    }

    @Override
    public void repayInstallments(RepayInstallmentsRequest repayInstallmentsRequest) {
        // Sends the repayment request. A failure is logged and shown in a dialog. On success the
        // shared form is closed and a repayment-successful event is published, which
        // SuccessInstallmentRepaymentReceiver turns into a delayed nudge.
        userChannelClient.repayInstallments(repayInstallmentsRequest, new UserChannelRepayInstallmentsListener() {
            @Override
            public void onError(Response response) {
                BBLogger.error(TAG, response.getErrorMessage());
                AlertDialogError.showErrorDialog(context, response.getErrorMessage());
            }

            @Override
            public void onSuccess(int statusCode) {
                // Only 2xx codes count. A status of 204 publishes both events; a status of 302
                // reaches onSuccess but publishes nothing.
                if (statusCode >= 200 && statusCode < 300) {
                    EventHelper.publish("bb.event.shared.form.finish");
                    EventHelper.publish("bb.action.transaction.installments.repayment.successful");
                }
            }
        });
    }

    @Override
    public void resume() {
        // Registered on each resume; pause removes the first two again.
        Backbase.getInstance().registerObserver("bb.action.transaction.details.inquiry.open", transactionInquiryOpenReceiver);
        Backbase.getInstance().registerObserver("bb.action.transaction.details.complaint.open", transactionComplaintOpenReceiver);
        Backbase.getInstance().registerObserver("bb.action.permission.storage.response", onStoragePermissionReceived);
        super.resume();
    }

    @Override
    public void setProduct(Product product) {
        selectedProduct = product;
    }

    @Override
    public void setTransactionItem(TransactionItem transactionItem) {
        this.selectedTransactionItem = transactionItem;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // The base start runs first, before the view type check at the end reads getView.
        super.start(renderable, parent);
        Backbase.getInstance().registerObserver(TRANSACTION_UPDATED, transactionUpdatedReceiver);
        // The product-selected, deeplink and turnovers-open events share ProductReceiverExtended,
        // which also consumes the stored filter. The two analysis-open events use
        // ExtractProductReceiver, which leaves the filter alone.
        Backbase.getInstance().registerObserver("bb.action.product-summary.product-selected", productReceiverExtended);
        Backbase.getInstance().registerObserver("bb.event.deeplink.product.transaction.handler", productReceiverExtended);
        Backbase.getInstance().registerObserver("bb.action.transaction.turnovers.open", productReceiverExtended);
        Backbase.getInstance().registerObserver("bb.action.spending-analysis.open", extractProductReceiver);
        Backbase.getInstance().registerObserver("bb.action.incoming-analysis.open", extractProductReceiver);
        Backbase.getInstance().registerObserver("bb.action.transaction.details.download", transactionOneReceiver);
        Backbase.getInstance().registerObserver("bb.action.transaction.details.installments.repay.open", transactionInstallmentsRepayOpenReceiver);
        Backbase.getInstance().registerObserver("bb.action.transaction.filter.icon.one", transactionOneFilterReceiver);
        Backbase.getInstance().registerObserver("bb.action.transaction.filter.clear.back", onTransactionClearFilterReceived);
        Backbase.getInstance().registerObserver("bb.action.transaction.tag.overview.filter", transactionTagOverviewReceived);
        Backbase.getInstance().registerObserver("bb.action.transaction.selected-filter", onTransactionFilterReceived);
        Backbase.getInstance().registerObserver("bb.action.transaction.installments.repayment.successful", successInstallmentRepaymentReceiver);
        // Complaint and inquiry success is handled only by the detail view. destroy unregisters
        // this receiver whether or not it was registered.
        if (getView() instanceof TransactionsWidgetDetailView) {
            Backbase.getInstance().registerObserver("bb.action.complaint.inquiry.success", complaintInquirySuccessReceiver);
        }
    }

    @Override
    public void updateTransactionFromServer(TransactionItem transaction) {
        // Refetches one transaction by arrangement and id. The first returned item replaces the
        // one in the view; an empty result changes nothing, and an error shows a nudge with the
        // server's message.
        HashMap<String, String> filters = new HashMap<>();
        filters.put("arrangementId", transaction.getArrangementId());
        filters.put("id", transaction.getId());

        transactionsClientExtended.getTransactions(filters, true, new TransactionsListener() {
            @Override
            public void onSuccess(List<TransactionItem> list) {
                if (list != null && !list.isEmpty()) {
                    getView().updateViewWithTransactionItemUpdated(list.get(0));
                }
            }

            @Override
            public void onError(Response response) {
                NudgeControllerUtil.showErrorNotification(
                        context.getString(R.string.error),
                        AlertDialogError.getMessageFromServer(response));
            }
        });
    }

    /**
     * Called with the saved file path after a successful PDF download.
     */
    public interface FileDownload {
        void onDownloaded(String path);
    }

    /**
     * Detail views refetch the updated transaction from the server, list views apply the event
     * payload directly, and other views or a null payload are ignored.
     */
    public final class TransactionUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TransactionItem transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            if (transaction != null) {
                if (getView() instanceof TransactionsWidgetDetailView) {
                    updateTransactionFromServer(transaction);
                } else if (getView() instanceof TransactionsWidgetView) {
                    view.updateViewWithTransactionItemUpdated(transaction);
                }
            }
        }
    }

    /**
     * Only the detail view reacts: it downloads its current transaction and opens the saved PDF.
     */
    public final class TransactionIconOneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (view instanceof TransactionsWidgetDetailView) {
                downloadPdf(view.getTransactionItem(), path -> PdfUtil.openPDF(TransactionsWidgetExtended.this.context, path));
            }
        }
    }

    public final class TransactionInstallmentsRepayOpenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            view.showRepayInstallmentsAlert();
        }
    }

    /**
     * Converts the JSON payload to a product and stores it before the null check, so a payload
     * that converts to null also clears the selected product.
     */
    public final class ProductReceiverExtended extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String eventPayload = PubSubUtils.getEventPayload(intent);

            if (eventPayload != null) {
                Product product = ProductConverter.convertJsonToProduct(eventPayload);

                setProduct(product);

                // Takes the filter stored by onClickTransaction, sets the product on it and hands
                // it to the view.
                FilterQueryItem transactionFilter = PreferenceUtil.getTransactionFilter();
                transactionFilter.setSelectedProduct(product);
                getView().setTransactionFilter(transactionFilter);

                // The stored filter is cleared after use, so each stored filter is consumed by one
                // product event.
                PreferenceUtil.setTransactionFilter(null);

                if (product != null)
                    getView().updateViewWithProduct(new BaseProductItem(product));
            }
        }
    }

    /**
     * Sets the "selectedProduct" preference to false, which is what lets
     * OnTransactionFilterReceived apply the filter chosen next. It then opens the main filter
     * screen with the view's filter, or a new one, carrying the selected product.
     */
    public final class TransactionIconOneFilterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PreferenceUtil.setValue(context, "selectedProduct", Boolean.FALSE);
            FilterQueryItem filter = view != null ? view.getTransactionFilter() : null;
            if (filter == null) filter = new FilterQueryItem();
            filter.setSelectedProduct(selectedProduct);
            EventHelper.publishNavigationEvent("bb.action.select.transaction.filter.main", getRenderable().getId(), filter);
        }
    }

    public final class OnTransactionTagOverviewReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the tag overview view applies the filter. The selected product is taken from
            // the filter, even when that is null, and only the first filtered tag is summed.
            if (intent == null) return;
            if (view instanceof TransactionsTagOverviewWidgetView) {
                FilterQueryItem filter = EventHelper.getEventPayload(intent, FilterQueryItem.class);
                if (filter != null) {
                    view.setTransactionFilter(filter);

                    selectedProduct = filter.getSelectedProduct();

                    if (filter.getFilteredTags() != null && !filter.getFilteredTags().isEmpty()) {
                        getTurnOversSum(filter.getFilteredTags().get(0));
                    }
                }
            }
        }
    }

    public final class OnTransactionFilterReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // The flag defaults to true and is set to false only by
            // TransactionIconOneFilterReceiver, so a selected-filter event is ignored unless that
            // filter screen was opened from here.
            if (!PreferenceUtil.getValue(context, "selectedProduct", Boolean.TRUE)) {
                FilterQueryItem transactionsFilter = EventHelper.getEventPayload(intent, FilterQueryItem.class);
                view.setTransactionFilter(transactionsFilter);
            }
        }
    }

    public final class OnTransactionClearFilterReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null filter clears the view's current filter.
            view.setTransactionFilter(null);
        }
    }

    public final class ComplaintInquirySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload matches the "GENCOMPLAINT" and "INQUIRY" types that the open receivers
            // send. Any other value, or null, shows nothing. Each nudge is posted 200 ms later
            // through a Handler on the calling thread's looper.
            String responsePayload = EventHelper.getEventPayload(intent, String.class);

            if (Objects.equals(responsePayload, "GENCOMPLAINT")) {
                new Handler().postDelayed(() -> NudgeControllerUtil.showSuccessNotification(
                        TransactionsWidgetExtended.this.context.getString(R.string.nlb_message_topic_complaint_nudge_title),
                        TransactionsWidgetExtended.this.context.getString(R.string.nlb_message_topic_complaint_inquiry_nudge_message)
                ), 200);
            } else if (Objects.equals(responsePayload, "INQUIRY")) {
                new Handler().postDelayed(() -> NudgeControllerUtil.showSuccessNotification(
                        TransactionsWidgetExtended.this.context.getString(R.string.nlb_message_topic_inquiry_nudge_title),
                        TransactionsWidgetExtended.this.context.getString(R.string.nlb_message_topic_complaint_inquiry_nudge_message)
                ), 200);
            }
        }
    }

    public final class TransactionInquiryOpenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the shared complaint/inquiry screen for the selected transaction as an
            // inquiry; the second argument is always null here.
            InquiryComplaintData inquiryComplaintData = new InquiryComplaintData(selectedTransactionItem, null, "INQUIRY");
            EventHelper.publishNavigationEvent("bb.action.open.complaint.inquiry", getRenderable().getId(), inquiryComplaintData);
        }
    }

    public final class TransactionComplaintOpenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            InquiryComplaintData inquiryComplaintData = new InquiryComplaintData(selectedTransactionItem, null, "GENCOMPLAINT");
            EventHelper.publishNavigationEvent("bb.action.open.complaint.inquiry", getRenderable().getId(), inquiryComplaintData);
        }
    }

    public final class SuccessInstallmentRepaymentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Shows the repayment success nudge 200 ms after the event, using a Handler on the
            // calling thread's looper.
            new Handler().postDelayed(() -> NudgeControllerUtil.showSuccessNotification(TransactionsWidgetExtended.this.context.getString(R.string.installments_repayment_successful_title), TransactionsWidgetExtended.this.context.getString(R.string.installments_repayment_successful_message)), 200);

        }
    }

    /**
     * Unlike ProductReceiverExtended, a payload that converts to null is ignored, and the stored
     * transaction filter is not touched.
     */
    public final class ExtractProductReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String eventPayload = PubSubUtils.getEventPayload(intent);

            if (eventPayload != null) {
                Product product = ProductConverter.convertJsonToProduct(eventPayload);

                if (product != null) {
                    setProduct(product);
                    getView().updateViewWithProduct(new BaseProductItem(product));
                }
            }
        }
    }

    public final class StoragePermissionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A grant of either the read or the write storage permission counts. The grant branch
            // is checked first, so a response granting read but denying write still retries the
            // download.
            PermissionsResponse permissionsResponse = EventHelper.getEventPayload(intent, PermissionsResponse.class);

            if (permissionsResponse != null && (permissionsResponse.granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissionsResponse.granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                // clickedTransactionItem is cleared by downloadPdf once the download starts, so a
                // later grant event does not repeat it.
                if (clickedTransactionItem != null) {
                    // Retries the pending download through downloadPdf, which now finds the
                    // permission and clears the pending item.
                    downloadPdf(clickedTransactionItem, path -> PdfUtil.openPDF(TransactionsWidgetExtended.this.context, path));
                }

            } else if (permissionsResponse != null && (permissionsResponse.denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissionsResponse.denied.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                // Reached only when neither permission is granted and at least one is denied; a
                // null payload shows nothing.
                PermissionUtil.showNoStoragePermissionsAlert(TransactionsWidgetExtended.this.context);
            }
        }
    }
}
