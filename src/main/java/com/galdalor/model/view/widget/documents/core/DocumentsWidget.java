/*
 * Lists archived documents for a product, downloads a chosen statement PDF into the public
 * Downloads folder and opens it. The open-documents event builds the filter, and the view then
 * calls getDocuments, which sends that filter's dates, arrangement and category to the statement
 * client. A filter picked on the filter screen is stored as a pending action and applied on the
 * next resume. If storage permission is missing, the clicked document and statement are kept in
 * static fields, permission is requested, and the permission-response receiver retries the
 * download. On start, the first access-group entry sets or clears the user's private-banker flag.
 */
package com.galdalor.model.view.widget.documents.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.accessgroup.AccessGroupClient;
import com.galdalor.model.client.accessgroup.AccessGroupListListener;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;
import com.galdalor.model.client.statement.StatementClient;
import com.galdalor.model.client.statement.StatementDownloadPdfListener;
import com.galdalor.model.client.statement.StatementListener;
import com.galdalor.model.client.statement.model.Document;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.dto.PermissionsResponse;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.widget.documents.core.contract.DocumentsContract;
import com.galdalor.model.view.widget.documents.core.contract.DocumentsView;
import com.galdalor.model.view.widget.filter.views.model.FilterArchiveDocumentType;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renderer for a view of type T; the view calls back into the DocumentsContract methods to fetch
 * documents, open PDFs and read the product.
 */
public class DocumentsWidget<T extends DocumentsView> extends NativeRenderer<T> implements DocumentsContract {

    private static final String TAG = DocumentsWidget.class.getSimpleName();
    /**
     * Looked up once from the backbase object in the constructor and reused for both listing and
     * downloading.
     */
    private final StatementClient client;
    private final Backbase backbase;

    /**
     * Current query, replaced by DocumentReceiver or OnFilterReceived; getDocuments, setFilterIcon
     * and the filter-dialog receiver all read it, so one of those events must arrive before they
     * run.
     */
    private FilterQueryItem filterItem;

    /**
     * Static, so shared by every instance; holds the document waiting for a storage-permission
     * answer and is cleared once permission is present.
     */
    private static Document clickedDocument;
    private static Statement clickedStatement;

    /**
     * Set from the open-documents payload; a private-banking-reports payload leaves the previous
     * product in place.
     */
    private Product product;

    /**
     * Kept as fields so the same receiver objects can later be passed to unregisterObserver.
     */
    private final DocumentReceiver paramsReceiver = new DocumentReceiver();
    private final DocumentDetailsReceiver paramsDetailsReceiver = new DocumentDetailsReceiver();
    private final FilterDocumentsDialogReceiver filterIconReceiver = new FilterDocumentsDialogReceiver();
    private final StoragePermissionReceiver onStoragePermissionReceived = new StoragePermissionReceiver();
    private final OnFilterReceived onFilterReceived = new OnFilterReceived();
    /**
     * Pending filter change set by OnFilterReceived; run once and cleared in resume.
     */
    private IExecute filterExecute;

    public DocumentsWidget(final @NonNull Context context) {
        // Uses the instance returned by Backbase.getInstance().
        this(Backbase.getInstance(),context);
    }

    public DocumentsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        client = backbase.getClient(StatementClient.class);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void start(final Renderable renderableItem, final ViewGroup parent) {
        // The filter-selected observer is registered here rather than in resume, so it stays
        // active while paused and is removed only in destroy.
        this.view = initializeView(context, renderableItem, parent, this);
        backbase.registerObserver("bb.action.document.selected-filter", onFilterReceived);
        getAccessGroup();
    }

    private void getAccessGroup() {
        AccessGroupClient accessClient = backbase.getClient(AccessGroupClient.class);
        BackbaseApplication application = (BackbaseApplication) context.getApplicationContext();
        accessClient.getAccessGroup("", new AccessGroupListListener() {
            @Override
            public void onError(Response response) {
                // On failure the private-banker flag is reset to an empty string, when a user
                // repository exists.
                if (application.getUserRepository() != null) application.getUserRepository().setPrivateBanker("");
            }

            @Override
            public void onSuccess(List<AccessGroupResponse> accessGroup) {
                onGetAccessGroupSuccess(accessGroup, application);
            }
        });
    }

    /**
     * Returns a one-element list with the category id of the first matching product subtype, else
     * ALL; for example a Loans product gives [LOANS id]. GeneralAccount maps to SAVINGS, which is
     * separate from SavingsAccounts mapping to SAVING_ACCOUNTS.
     */
    private ArrayList<String> getCategoryByProduct(Product product) {
        ArrayList<String> category = new ArrayList<>();
        if (product instanceof CurrentAccounts) {
            category.add(FilterArchiveDocumentType.CURRENT_ACCOUNT.getId());
        } else if (product instanceof SavingsAccounts) {
            category.add(FilterArchiveDocumentType.SAVING_ACCOUNTS.getId());
        } else if (product instanceof TermDeposits) {
            category.add(FilterArchiveDocumentType.DEPOSITS.getId());
        } else if (product instanceof Loans) {
            category.add(FilterArchiveDocumentType.LOANS.getId());
        } else if (product instanceof GeneralAccount) {
            category.add(FilterArchiveDocumentType.SAVINGS.getId());
        } else if (product instanceof CreditCards) {
            category.add(FilterArchiveDocumentType.CARDS.getId());
        } else {
            category.add(FilterArchiveDocumentType.ALL.getId());
        }
        return category;
    }

    final void onGetAccessGroupSuccess(List<AccessGroupResponse> accessGroup, final BackbaseApplication application) {
        // Only the first entry is considered; a null or empty list, or missing additions, returns
        // early and leaves the flag unchanged.
        AccessGroupResponse data = accessGroup == null || accessGroup.isEmpty() ? null : accessGroup.get(0);
        if (data == null || data.getAdditions() == null) return;
        // The comparison ignores case, and the profile string is stored as received; any other
        // value stores an empty string.
        if ("PRIVATE".equalsIgnoreCase(data.getAdditions().getEntitlementsProfiles())) {
            if (application.getUserRepository() != null)
                application.getUserRepository().setPrivateBanker(data.getAdditions().getEntitlementsProfiles());
        } else {
            if (application.getUserRepository() != null)
                application.getUserRepository().setPrivateBanker("");
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Only the three screen receivers are removed here; the permission and filter-selected
        // receivers stay registered until destroy.
        unregisterObserver();
    }

    @Override
    public void resume() {
        super.resume();
        registerObserver();
        registerStoragePermissionObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
        // Adds the filter menu item with the full icon; when a pending filter runs below,
        // setFilterIcon adds it again with the icon chosen from the new filter.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_filter_full, R.string.documents_archive_filter, "bb.action.document.archive.icon.filter");
        if (filterExecute != null) {
            // Cleared right after running, so a later resume does not reload with the same filter
            // again.
            filterExecute.execute();
            filterExecute = null;
            setFilterIcon();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
    }

    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            // The "native" preference is wrapped, turned into JSON with Gson and parsed into a
            // JSONObject for publishing; a parse failure is logged and nothing is sent.
            WidgetResumedEvent payload = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(payload)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void registerObserver() {
        backbase.registerObserver("bb.action.more.open-documents-screen", paramsReceiver);
        backbase.registerObserver("bb.action.more.open-documents-details-screen", paramsDetailsReceiver);
        backbase.registerObserver("bb.action.document.archive.icon.filter", filterIconReceiver);
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(paramsReceiver);
        backbase.unregisterObserver(filterIconReceiver);
        backbase.unregisterObserver(paramsDetailsReceiver);
    }

    private void registerStoragePermissionObserver() {
        backbase.registerObserver("bb.action.permission.storage.response", onStoragePermissionReceived);
    }

    private void unregisterStoragePermissionObserver() {
        backbase.unregisterObserver(onStoragePermissionReceived);
    }

    @Override
    public void destroy() {
        super.destroy();
        backbase.unregisterObserver(onFilterReceived);
        unregisterStoragePermissionObserver();
    }

    @Override
    public void onDocumentItemOpenClick(Statement statement) {
        // Opens only the first document of the statement, so the statement must have at least one.
        Document document = statement.getDocuments().get(0);
        downloadPdf(document, statement, new FileDownload() {
            @Override
            public void onDownloaded(String path) {
                PdfUtil.openPDF(context, path);
            }
        });
    }

    @Override
    public void onDocumentDetailsItemOpenClick(Statement statement) {
        // Navigates with the statement as payload; DocumentDetailsReceiver then passes it to the
        // view's single-document display.
        EventHelper.publishNavigationEvent("bb.action.more.open-documents-details-screen", getRenderable().getId(), statement);
    }

    @Override
    public void openDocument(Document document, Statement statement) {
        downloadPdf(document, statement, new FileDownload() {
            @Override
            public void onDownloaded(String path) {
                PdfUtil.openPDF(context, path);
            }
        });
    }

    private void setFilterIcon() {

        // The full icon marks an active filter; otherwise the plain icon is used.
        int resId = filterItem.isDocumentFilterActive() ? R.drawable.ic_filter_full : R.drawable.ic_filter;

        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(resId, R.string.documents_archive_filter, "bb.action.document.archive.icon.filter");
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public void getDocuments(StatementListener listener) {
        // Only the first selected category is sent; with no list or an empty list the ALL id is
        // used.
        String uidCategory = FilterArchiveDocumentType.ALL.getId();
        if (filterItem.getArchiveDocumentType() != null && !filterItem.getArchiveDocumentType().isEmpty()) {
            uidCategory = filterItem.getArchiveDocumentType().get(0);
        }
        client.getDocuments(filterItem.getArrangementId(), filterItem.getBookingDateGreaterThan(), filterItem.getBookingDateLessThan(), uidCategory, listener);
    }

    @Override
    public int getSize() {
        return 30;
    }

    /**
     * Shows the loader first; every path hides it again, either directly on the permission branch
     * or in the download listener.
     */
    public void downloadPdf(Document document, Statement statement, final FileDownload download) {
        getView().showLoader();
        // Stored before the check so that StoragePermissionReceiver can retry with the same
        // document and statement after the user answers.
        clickedDocument = document;
        clickedStatement = statement;
        if (!PermissionUtil.isStoragePermissionAllowed(context)) {
            PermissionUtil.requestStoragePermission(context);
            getView().hideLoader();
            return;
        }
        // Permission is present, so the pending pair is cleared; a later grant event will not
        // download it a second time.
        clickedDocument = null;
        clickedStatement = null;

        // The file name is the statement description plus the current timestamp, made valid by
        // PdfUtil, so repeated downloads of one statement get different names.
        String timeStamp = DateDisplayFormatUtil.toTimestampValue2(Calendar.getInstance().getTime());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), PdfUtil.getValidPdfName(statement.getDescription() + "_" + timeStamp));
        String path = pdf.toString();
        // On success the listener's path, not the local one, is handed to the caller's callback;
        // on error an error dialog is shown and the callback is not called.
        client.downloadPDF(document.getUid(), statement.getDescription(), path, new StatementDownloadPdfListener() {
            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(context, response);
                getView().hideLoader();
            }

            @Override
            public void onSuccess(String path) {
                getView().hideLoader();
                download.onDownloaded(path);
            }
        });

    }

    /**
     * Callback run with the saved file's path once a download succeeds.
     */
    public interface FileDownload {
        void onDownloaded(String path);
    }

    /**
     * Handles the storage-permission answer: a grant of read or write storage retries the pending
     * download, and a denial of either shows an alert; the grant check runs first, so it takes
     * precedence.
     */
    public final class StoragePermissionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PermissionsResponse payload = EventHelper.getEventPayload(intent, PermissionsResponse.class);
            if (payload != null && (payload.granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || payload.granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                if (clickedDocument != null) {
                    // Retries only when a document is pending; this time the permission check
                    // passes, so the static fields are cleared and the PDF opens after download.
                    downloadPdf(clickedDocument, clickedStatement, this::openPdf);
                }
            } else if (payload != null && (payload.denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || payload.denied.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                PermissionUtil.showNoStoragePermissionsAlert(DocumentsWidget.this.context);
            }
        }

        private void openPdf(String path) {
            PdfUtil.openPDF(DocumentsWidget.this.context, path);
        }
    }

    /**
     * The payload is either a product in JSON or the private-banking-reports id; for that id, the
     * filter is built for the earlier product and its category list is then replaced by that id
     * alone.
     */
    public final class DocumentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String payload = PubSubUtils.getEventPayload(intent);
            if (payload != null && !payload.equals(FilterArchiveDocumentType.PRIVATE_BANKING_REPORTS.getId())) {
                DocumentsWidget.this.product = ProductConverter.convertJsonToProduct(payload);
            }
            // Rebuilt on every open event, so any earlier user filter is discarded.
            filterItem = getDefaultFilter(product);
            if (FilterArchiveDocumentType.PRIVATE_BANKING_REPORTS.getId().equals(payload)) {
                filterItem.setArchiveDocumentType(
                        new ArrayList<String>()
                        {{
                            add(payload);
                        }}
                );
            }
            setFilterIcon();
            getView().loadDocuments();
        }
    }

    /**
     * The lambda captures this intent; a second event before the next resume replaces the first
     * one's action.
     */
    public final class OnFilterReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // applied on the next resume
            filterExecute = () -> {
                if (intent != null) {
                    // The whole query is replaced by the payload, including dates, category and
                    // arrangement.
                    filterItem = EventHelper.getEventPayload(intent, FilterQueryItem.class);
                    setFilterIcon();
                    view.loadDocuments();
                }
            };
        }
    }

    /**
     * Covers January 1 of the current year up to today; for year Y the lower bound is "Y-01-01".
     * The category is set only for a non-null product; otherwise it stays unset and getDocuments
     * falls back to ALL.
     */
    public FilterQueryItem getDefaultFilter(Product product) {
        FilterQueryItem defaultFilter = new FilterQueryItem();
        int fullYear = Calendar.getInstance().get(Calendar.YEAR);
        String fullYearDate = fullYear + "-01-01";
        if (product != null) defaultFilter.setArchiveDocumentType(getCategoryByProduct(product));
        defaultFilter.setBookingDateGreaterThan(fullYearDate);
        defaultFilter.setBookingDateLessThan(DateUtils.geCurrentDate("yyyy-MM-dd"));
        defaultFilter.setSelectedDateType(3);
        return defaultFilter;
    }

    public final class FilterDocumentsDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the filter screen with the current query as payload, so it starts from the
            // active settings.
            EventHelper.publishNavigationEvent("bb.action.select.documents.filter.main", getRenderable().getId(), filterItem);
        }

    }

    public final class DocumentDetailsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the statement carried by the details-navigation event in the view's
            // single-document display.
            Statement payload = EventHelper.getEventPayload(intent, Statement.class);
            getView().showSingleDocument(payload);
        }
    }
}
