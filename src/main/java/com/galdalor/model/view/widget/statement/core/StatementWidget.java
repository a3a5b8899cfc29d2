/*
 * Renders the statement list of one product and downloads statement PDFs to open or share them.
 * The product arrives through a pub/sub event handled by StatementReceiver, which then asks the
 * view to load statements; getStatements queries the client for one calendar year, one page at a
 * time. resume registers receivers for the product, filter and storage-permission events; pause
 * removes the first two and stop removes the last. downloadPdf checks storage permission first and
 * requests it when it is missing, and StoragePermissionReceiver retries the remembered statement
 * once permission is granted.
 */
package com.galdalor.model.view.widget.statement.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.statement.StatementClient;
import com.galdalor.model.client.statement.StatementDownloadPdfListener;
import com.galdalor.model.client.statement.StatementListener;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.dto.PermissionsResponse;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.widget.statement.core.contract.StatementContract;
import com.galdalor.model.view.widget.statement.core.contract.StatementView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("checkstyle:DesignForExtension")
public class StatementWidget<T extends StatementView> extends NativeRenderer<T> implements StatementContract {

    private static final String TAG = StatementWidget.class.getSimpleName();

    /**
     * Static, so it is shared by all instances. It is set on every download attempt, not only when
     * permission is missing.
     */
    @Nullable
    private static Statement clickedStatement;
    private final Backbase backbase;
    private final StatementClient client;
    /**
     * Created once per widget so that the same instances can later be unregistered.
     */
    private final StatementWidget<T>.StatementReceiver paramsReceiver = new StatementReceiver();
    private final StatementWidget<T>.ShowYearDialogReceiver filterReceiver = new
            ShowYearDialogReceiver();
    private final StatementWidget<T>.StoragePermissionReceiver onStoragePermissionReceived =
            new StoragePermissionReceiver();
    private Product product;

    public StatementWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public StatementWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        client = backbase.getClient(StatementClient.class);
    }

    /**
     * The loader is hidden again on every path: at once when permission is missing, otherwise in
     * the client's error or success callback. The statement must have at least one document, and
     * only the first one's uid is used.
     */
    public void downloadPdf(Statement statement, FileDownload download) {
        Objects.requireNonNull(getView()).showLoader();
        StatementWidget.clickedStatement = statement;
        String docId = statement.getDocuments().get(0).getUid();

        if (PermissionUtil.isStoragePermissionAllowed(context)) {
            // The target file goes in the public Downloads directory. Its name is the statement
            // description plus the current timestamp, passed through PdfUtil.getValidPdfName.
            final String pdfDateTime = Objects.requireNonNull(DateDisplayFormatUtil.toTimestampValue2(Calendar.getInstance().getTime()));
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    PdfUtil.getValidPdfName(statement.getDescription() + "_" + pdfDateTime));
            client.downloadPDF(docId, statement.getDescription(), file.toString(), new StatementDownloadPdfListener() {
                @Override
                public void onError(Response response) {
                    AlertDialogError.showErrorDialog(context, response);
                    Objects.requireNonNull(getView()).hideLoader();
                }

                @Override
                public void onSuccess(String path) {
                    Objects.requireNonNull(getView()).hideLoader();
                    // The caller's action receives the path reported by the client's success
                    // callback.
                    download.onDownloaded(path);
                }
            });
        } else {
            // The answer to this request arrives later as the storage-permission event handled by
            // StoragePermissionReceiver.
            PermissionUtil.requestStoragePermission(context);
            Objects.requireNonNull(getView()).hideLoader();
        }

    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public int getSize() {
        // Used as the page size for every statement request.
        return 100;
    }

    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Removes receivers left from an earlier resume before they are registered again.
        unregisterObserver();
        super.resume();
        registerObserver();
        // Registered here but removed only in stop, so a permission answer that arrives while the
        // widget is paused still reaches the receiver.
        registerStoragePermissionObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
        // The action name matches the one filterReceiver listens for, so tapping this menu icon
        // opens the year picker.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_filter_full,
                R.string.statement_icon_filter, "bb.action.product.statement.icon.filter");
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // Only builds the view; observers and events are set up in resume.
        view = initializeView(context, renderable, parent, this);
    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
        unregisterStoragePermissionObserver();
    }

    @Override
    public void getStatements(int year, int pageNumber, final StatementListener viewListener) {
        // Covers the whole calendar year, so year Y gives Y-01-01 to Y-12-31.
        String dateFrom = year + "-01-01";
        String dateTo = year + "-12-31";
        // Credit cards also send their card account number and product kind name, while other
        // products send empty strings for both. The product must already have been set by
        // StatementReceiver.
        if (product instanceof CreditCards) {
            client.getStatements(product.getId(), pageNumber, getSize(), dateFrom, dateTo, ((CreditCards)
                    product).getCreditCardAccountNumber(), product.getProductKindName(), viewListener);
        } else {
            client.getStatements(product.getId(), pageNumber, getSize(), dateFrom, dateTo, "", "", viewListener);
        }
    }

    @Override
    public void onStatementItemOpenClick(Statement statement) {
        // Open and share differ only in the action run on the downloaded path.
        downloadPdf(statement, path -> PdfUtil.openPDF(context, path));
    }

    @Override
    public void onStatementItemShareClick(Statement statement) {
        downloadPdf(statement, path -> PdfUtil.sharePDF(context, path));
    }

    private void registerObserver() {
        backbase.registerObserver("bb.action.product.statement.open", paramsReceiver);
        backbase.registerObserver("bb.action.product.statement.icon.filter", filterReceiver);
    }

    private void registerStoragePermissionObserver() {
        backbase.registerObserver("bb.action.permission.storage.response", onStoragePermissionReceived);
    }

    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            final WidgetResumedEvent openWidgetEvent = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(openWidgetEvent)));
            } catch (JSONException jex) {
                BBLogger.error(TAG, jex);
            }
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(paramsReceiver);
        backbase.unregisterObserver(filterReceiver);
    }

    private void unregisterStoragePermissionObserver() {
        backbase.unregisterObserver(onStoragePermissionReceived);
    }

    public interface FileDownload {
        void onDownloaded(String filename);
    }

    /**
     * Listens for Statement events.
     */
    public final class StatementReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String data = PubSubUtils.getEventPayload(intent);
            // An event with no payload is ignored, and the previous product is kept.
            if (data != null) {
                //noinspection unchecked
                product = ProductConverter.convertJsonToProduct(data);
                ((StatementView) view).loadStatements();
            }
        }
    }

    /**
     * Listener of Statement Filter button.
     */
    public final class ShowYearDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //noinspection unchecked
            getView().showYearDatePicker();
        }
    }

    public final class StoragePermissionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either read or write storage permission in the granted list counts as granted.
            // Granted is checked before denied, so a response listing both retries the download.
            // The retry always opens the PDF, whichever action started it.
            final PermissionsResponse permissionsResponse = EventHelper.getEventPayload(intent, PermissionsResponse.class);
            if (permissionsResponse != null && (permissionsResponse.granted.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissionsResponse.granted.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                if (clickedStatement != null) {
                    downloadPdf(clickedStatement, path -> PdfUtil.openPDF(StatementWidget.this.context, path));
                }
            } else if (permissionsResponse != null && (permissionsResponse.denied.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissionsResponse.denied.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                // Reached only when no storage permission was granted and at least one was denied.
                PermissionUtil.showNoStoragePermissionsAlert(StatementWidget.this.context);
            }
        }
    }
}
