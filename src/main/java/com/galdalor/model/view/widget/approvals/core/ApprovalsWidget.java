/*
 * Runs an approval flow for cloud-signed documents across four screens: a list, a confirmation
 * screen, a certificate screen and a finish screen. One controller class serves every screen and
 * behaves differently depending on which view type `start` creates. Server work goes through
 * `CloudSigningClient` callbacks. Screens hand data to one another by publishing navigation
 * events, which reach broadcast receivers that are registered on resume and removed on pause; the
 * rejection and sign-finish receivers are instead registered in `start` and removed in `destroy`.
 * Fields such as `approvalDocument`, `signApprovalReq` and `signButton` carry state from a call to
 * its later callback or receiver, and a receiver can queue one deferred action that runs on the
 * next resume.
 */
package com.galdalor.model.view.widget.approvals.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.CloudSigningClient;
import com.galdalor.model.client.cloudSigning.model.ApprovalArchiveReq;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.client.cloudSigning.model.ArchiveApprovalListener;
import com.galdalor.model.client.cloudSigning.model.CheckCertificateExistance;
import com.galdalor.model.client.cloudSigning.model.CheckCertificateExistanceListener;
import com.galdalor.model.client.cloudSigning.model.GetApprovalDocumentsListener;
import com.galdalor.model.client.cloudSigning.model.GetPreparedDocumentListener;
import com.galdalor.model.client.cloudSigning.model.PreparedDocument;
import com.galdalor.model.client.cloudSigning.model.SignApprovalReq;
import com.galdalor.model.client.statement.StatementDownloadPdfListener;
import com.galdalor.model.dto.PermissionsRequest;
import com.galdalor.model.dto.PermissionsResponse;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsContract;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsView;
import com.galdalor.model.view.widget.approvals.views.ApprovalsCertificateWidgetView;
import com.galdalor.model.view.widget.approvals.views.ApprovalsConfirmWidgetView;
import com.galdalor.model.view.widget.approvals.views.ApprovalsWidgetView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameter ties this controller to an `ApprovalsView`, so `getView()` exposes the
 * loader, list, confirm-screen and button methods used here whatever concrete screen was created.
 */
public class ApprovalsWidget<T extends ApprovalsView> extends NativeRenderer<T> implements ApprovalsContract {

    private static final String TAG = ApprovalsWidget.class.getSimpleName();

    private final Backbase backbase;
    private final CloudSigningClient cloudSigningClient;

    /**
     * The document being opened, set by `openApproval` and by the confirm receiver. The
     * storage-permission receiver reuses it to retry the open once access is granted.
     */
    private ApprovalDocument approvalDocument;
    private PreparedDocument clickedDocument;
    /**
     * The pending sign request, written by `checkCertificateForSign`, `signDocument` and the
     * certificate receiver. `onCertificateConfirmClick` signs whatever is stored here, so it must
     * be set before that click.
     */
    SignApprovalReq signApprovalReq;
    /**
     * The button disabled by `checkCertificateForSign`. It stays null until that method runs,
     * which is why the sign callbacks check it before re-enabling it.
     */
    private View signButton;
    /**
     * The archive success callback reads this field rather than its own argument, so it acts on
     * the most recently submitted request.
     */
    ApprovalArchiveReq approvalArchiveReq;
    PreparedDocument preparedDocument;

    // Deferred action run once on the next resume
    private IExecute executeFunction;

    /**
     * Each receiver is created once per widget, so registering and unregistering always refer to
     * the same instance.
     */
    private final ApprovalsReceiver approvalsReceiver = new ApprovalsReceiver();
    private final ApprovalsCertificateReceiver approvalsCertificateReceiver = new ApprovalsCertificateReceiver();
    private final ApprovalsFinishSignReceiver approvalsFinishSignReceiver = new ApprovalsFinishSignReceiver();
    private final ApprovalsConfirmReceiver approvalsConfirmReceiver = new ApprovalsConfirmReceiver();
    private final ApprovalsSuccessRejectedReceiver approvalsSuccessRejectedReceiver = new ApprovalsSuccessRejectedReceiver();
    private final ApprovalsSignFinishedReceiver approvalsSignFinishedReceiver = new ApprovalsSignFinishedReceiver();
    private final StoragePermissionReceiver onStoragePermissionReceived = new StoragePermissionReceiver();

    public ApprovalsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public ApprovalsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        cloudSigningClient = this.backbase.getClient(CloudSigningClient.class);
    }

    /**
     * Inserts a timestamp before the extension, testing `.xml`, `.XML`, `.pdf` and `.PDF` in that
     * order and writing the extension in lower case. For example, `report.PDF` becomes
     * `report_<date>.pdf`, while `notes.txt` matches none of them and becomes `<date>_notes.txt`.
     * A null document or an empty name yields an empty string. `replace` changes every occurrence,
     * so the date is inserted at each matching extension in the name.
     */
    private String getAttachmentName(PreparedDocument document) {
        if (document == null || TextUtils.isEmpty(document.getDocumentName())) {
            return "";
        }
        String date = Objects.requireNonNull(DateDisplayFormatUtil.toTimestampValue2(Calendar.getInstance().getTime()));
        return document.getDocumentName().contains(".xml")
                ? document.getDocumentName().replace(".xml", "_" + date + ".xml")
                : document.getDocumentName().contains(".XML")
                ? document.getDocumentName().replace(".XML", "_" + date + ".xml")
                : document.getDocumentName().contains(".pdf")
                ? document.getDocumentName().replace(".pdf", "_" + date + ".pdf")
                : document.getDocumentName().contains(".PDF") ? document.getDocumentName().replace(".PDF", "_" + date + ".pdf")
                : date + "_" + document.getDocumentName();
    }

    /**
     * Serialises a `PermissionsRequest` for write-storage access through Gson. If the JSON cannot
     * be parsed, the error is logged and an empty object is returned instead of throwing.
     */
    private JSONObject getRequestJsonObj() {
        JSONObject jsonObject;
        try {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsRequest permissionsRequest = new PermissionsRequest();
            permissionsRequest.setPermissions(permissions);
            jsonObject = new JSONObject(new Gson().toJson(permissionsRequest));
        } catch (JSONException e) {
            BBLogger.error(TAG, e, e.getLocalizedMessage());
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Registers the four navigation receivers; `pause` removes them again, so they only receive
     * events while the widget is resumed.
     */
    private void registerObserver() {
        backbase.registerObserver("bb.action.approvals.open", approvalsReceiver);
        backbase.registerObserver("bb.action.approvals.confirmation.open", approvalsConfirmReceiver);
        backbase.registerObserver("bb.action.approvals.certificate.open", approvalsCertificateReceiver);
        backbase.registerObserver("bb.action.approvals.finish.open", approvalsFinishSignReceiver);
    }

    /**
     * Unlike the navigation receivers, this observer is not removed in `pause`, only in `destroy`.
     */
    private void registerStoragePermissionObserver() {
        backbase.registerObserver("bb.action.permission.storage.response", onStoragePermissionReceived);
    }

    /**
     * Does nothing until a renderable is set. On the list screen it reloads the approvals, then
     * publishes the resumed event built from the renderable's `native` preference.
     */
    private void sendWidgetResumedEvent() {
        if (this.renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(this.renderable.getPreference("native"));
            if (getView() instanceof ApprovalsWidgetView) {
                getView().loadApprovals();
            }
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(approvalsReceiver);
        backbase.unregisterObserver(approvalsConfirmReceiver);
        backbase.unregisterObserver(approvalsCertificateReceiver);
        backbase.unregisterObserver(approvalsFinishSignReceiver);
    }

    private void unregisterStoragePermissionObserver() {
        backbase.unregisterObserver(onStoragePermissionReceived);
    }

    /**
     * The callback does nothing unless the status is 2xx, for example 204. An `EXPIRED` action
     * only finishes the shared form. A `CANCELLED` action also publishes the rejection event,
     * which the list screen turns into a deferred notification. Any other action is ignored.
     */
    @Override
    public void archiveDocument(ApprovalArchiveReq approvalArchiveReq) {
        this.approvalArchiveReq = approvalArchiveReq;
        cloudSigningClient.archiveApproval(approvalArchiveReq, new ArchiveApprovalListener() {
            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
            }

            @Override
            public void onSuccess(int statusCode) {
                if (statusCode >= 200 && statusCode < 300) {
                    // `equalsIgnoreCase` is called on the action, so a null action throws here.
                    if (ApprovalsWidget.this.approvalArchiveReq.getAction().equalsIgnoreCase("EXPIRED")) {
                        EventHelper.publish("bb.event.shared.form.finish");
                    } else if (ApprovalsWidget.this.approvalArchiveReq.getAction().equalsIgnoreCase("CANCELLED")) {
                        EventHelper.publish("bb.event.shared.form.finish");
                        EventHelper.publish("bb.action.approvals.rejected.show.notification");
                    }

                }
            }
        });
    }

    /**
     * Shows the loader and disables the sign button until the outcome is known. On error both are
     * restored. If a certificate exists, the document is signed straight away; otherwise the app
     * navigates to the certificate screen with the request as payload, leaving the loader up for
     * that screen's receiver to hide.
     */
    @Override
    public void checkCertificateForSign(SignApprovalReq req, View v) {
        getView().showLoader();
        v.setEnabled(false);
        signButton = v;
        this.signApprovalReq = req;
        cloudSigningClient.checkCertificateExistance(new CheckCertificateExistanceListener() {
            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                getView().hideLoader();
                v.setEnabled(true);
            }

            @Override
            public void onSuccess(CheckCertificateExistance check) {
                // The callback signs the `signApprovalReq` field, so a later write to that field
                // before the response arrives changes what gets signed.
                if (check.getCertificateExistanceFlag()) {
                    signDocument(signApprovalReq);
                } else {
                    EventHelper.publishNavigationEvent("bb.action.approvals.certificate.open", renderable.getId(), signApprovalReq);
                }
            }
        });
    }

    /**
     * The four navigation receivers are already removed by `pause`; this removes the ones
     * registered in `start` and the storage-permission observer.
     */
    @Override
    public void destroy() {
        super.destroy();
        backbase.unregisterObserver(approvalsSuccessRejectedReceiver);
        backbase.unregisterObserver(approvalsSignFinishedReceiver);
        unregisterStoragePermissionObserver();
    }

    /**
     * Stops and hides the loader when `showNotificationPermissionAlert` returns true. Otherwise it
     * decodes the Base64 content with default flags, saves it under a timestamped name and, on
     * success, navigates to the PDF viewer with the saved path. The loader is hidden on every
     * outcome, including errors.
     */
    public void downloadPdf(final PreparedDocument mockPreparedDoc) {
        if (PermissionUtil.showNotificationPermissionAlert(context)) {
            Objects.requireNonNull(getView()).hideLoader();
            return;
        }
        byte[] pdfData = Base64.decode(mockPreparedDoc.getDocumentContent(), 0);
        PdfUtil.downloadForNativePdf(getAttachmentName(mockPreparedDoc), pdfData, context, new StatementDownloadPdfListener() {
            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                Objects.requireNonNull(getView()).hideLoader();
            }

            @Override
            public void onSuccess(String path) {
                Objects.requireNonNull(getView()).hideLoader();
                EventHelper.publishNavigationEvent("bb.event.open.pdf", getRenderable().getId(), path);
            }
        });
    }

    @Override
    public void getApprovalDocuments(GetApprovalDocumentsListener listener) {
        cloudSigningClient.getPreparedDocuments(listener);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public int getSize() {
        return 300;
    }

    /**
     * The loader shown here is hidden by `ApprovalsConfirmReceiver` once the confirmation screen
     * gets the document.
     */
    @Override
    public void onApprovalItemOpenClick(ApprovalDocument approvalDocument) {
        getView().showLoader();
        EventHelper.publishNavigationEvent("bb.action.approvals.confirmation.open",
                renderable.getId(), approvalDocument);
    }

    /**
     * Relies on `signApprovalReq` having been filled, normally by `ApprovalsCertificateReceiver`
     * from the navigation payload.
     */
    @Override
    public void onCertificateConfirmClick() {
        signDocument(signApprovalReq);
    }

    /**
     * `bb.action.approvals.sign.finish` is the event the certificate and confirm screens listen
     * for in `start`.
     */
    @Override
    public void onSignFinishClick() {
        EventHelper.publish("bb.event.shared.form.finish");
        EventHelper.publish("bb.action.approvals.sign.finish");
    }

    /**
     * The document is stored before the permission check so that `StoragePermissionReceiver` can
     * call this method again after access is granted. Without permission, it requests access and
     * hides the loader. With permission, it fetches the prepared document by id and end date, and
     * only a non-null result is kept and handed to `downloadPdf`.
     */
    @Override
    public void openApproval(ApprovalDocument approvalDocument) {
        this.approvalDocument = approvalDocument;
        getView().showLoader();
        if (!PermissionUtil.isStoragePermissionAllowed(context)) {
            PermissionUtil.requestStoragePermission(context);
            Objects.requireNonNull(getView()).hideLoader();
        } else {
            cloudSigningClient.getPreparedDocument(this.approvalDocument.getDocumentId(), this.approvalDocument.getDocumentEndDate(), new GetPreparedDocumentListener() {
                @Override
                public void onError(Response error) {
                    getView().hideLoader();
                    AlertDialogError.showErrorDialog(context, error);
                }

                @Override
                public void onSuccess(PreparedDocument document) {
                    if (document != null) {
                        preparedDocument = document;
                        downloadPdf(preparedDocument);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    /**
     * Observers are registered before the events are published and before the deferred action
     * runs. The action is cleared after it runs, so each queued action runs once, on the first
     * resume after it was queued.
     */
    @Override
    public void resume() {
        super.resume();
        registerObserver();
        registerStoragePermissionObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
    }

    /**
     * A 2xx status navigates to the finish screen with no payload and leaves the loader for
     * `ApprovalsFinishSignReceiver` to hide. An error, or any other status, hides the loader and
     * re-enables the button if one was recorded.
     */
    @Override
    public void signDocument(SignApprovalReq req) {
        this.signApprovalReq = req;
        cloudSigningClient.signDocument(req, new ArchiveApprovalListener() {
            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                getView().hideLoader();
                if (signButton != null) {
                    signButton.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(int statusCode) {
                if (statusCode >= 200 && statusCode < 300) {
                    EventHelper.publishNavigationEvent("bb.action.approvals.finish.open",
                            renderable.getId(), null);
                } else {
                    getView().hideLoader();
                    if (signButton != null) {
                        signButton.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * The view type decides the extra receivers. The list screen listens for rejection notices,
     * and the certificate and confirm screens listen for sign completion. These registrations last
     * until `destroy`.
     */
    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        view = initializeView(context, renderable, parent, this);
        if (getView() instanceof ApprovalsWidgetView) {
            backbase.registerObserver("bb.action.approvals.rejected.show.notification", approvalsSuccessRejectedReceiver);
        }

        if (getView() instanceof ApprovalsCertificateWidgetView) {
            backbase.registerObserver("bb.action.approvals.sign.finish", approvalsSignFinishedReceiver);
        } else if (getView() instanceof ApprovalsConfirmWidgetView) {
            backbase.registerObserver("bb.action.approvals.sign.finish", approvalsSignFinishedReceiver);
        }

    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
    }


    /**
     * Registered for `bb.action.approvals.open` but takes no action when the event arrives.
     */
    public final class ApprovalsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }


    /**
     * Keeps the request carried by the navigation event so that `onCertificateConfirmClick` can
     * sign it, and hides the loader left showing by `checkCertificateForSign`.
     */
    public final class ApprovalsCertificateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                SignApprovalReq req = EventHelper.getEventPayload(intent, SignApprovalReq.class);
                signApprovalReq = req;
                getView().hideLoader();
            }
        }
    }

    /**
     * Hides the loader left showing by `signDocument` after a successful sign.
     */
    public final class ApprovalsFinishSignReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                getView().hideLoader();
            }
        }
    }

    /**
     * Stores the chosen document, closes the loader opened by `onApprovalItemOpenClick` and fills
     * the confirmation screen with that document.
     */
    public final class ApprovalsConfirmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                ApprovalDocument eventPayload = EventHelper.getEventPayload(intent, ApprovalDocument.class);
                approvalDocument = eventPayload;
                getView().hideLoader();
                getView().loadDataOnConfirmScreen(eventPayload);
            }
        }
    }


    /**
     * The notification is not shown when the event arrives. It is queued in `executeFunction`, and
     * on the next resume it is posted 300 ms later on a `Handler` bound to the looper of the
     * thread that ran `resume`.
     */
    public final class ApprovalsSuccessRejectedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            executeFunction = () -> runDelayed();
        }

        private void runDelayed() {
            new Handler().postDelayed(() -> showRejectNotification(), 300);
        }

        private void showRejectNotification() {
            NudgeControllerUtil.showSuccessNotification(context.getString(R.string.approvals_document_reject_success_title),
                    context.getString(R.string.approvals_document_reject_success_message));
        }
    }


    /**
     * Queues `finishSigning` for the next resume, which hides the loader and publishes the same
     * two events as `onSignFinishClick`, passing the finish on to the next screen that listens for
     * it.
     */
    public final class ApprovalsSignFinishedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            executeFunction = () -> finishSigning();
        }

        private void finishSigning() {
            getView().hideLoader();
            EventHelper.publish("bb.event.shared.form.finish");
            EventHelper.publish("bb.action.approvals.sign.finish");
        }

    }

    /**
     * A null payload, or one whose read/write storage permission is neither granted nor denied,
     * changes nothing. If either permission is granted, the confirm screen's buttons are enabled
     * and any stored document is opened again. If either is denied, those buttons are disabled.
     */
    public final class StoragePermissionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PermissionsResponse response = EventHelper.getEventPayload(intent, PermissionsResponse.class);
            if (response != null && (response.granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || response.granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                if (getView() instanceof ApprovalsConfirmWidgetView) {
                    getView().setButtonsState(true);
                }
                if (null != approvalDocument)
                    openApproval(approvalDocument);
            } else if (response != null && (response.denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || response.denied.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                if (getView() instanceof ApprovalsConfirmWidgetView) {
                    getView().setButtonsState(false);
                }
            }
        }

    }

}
