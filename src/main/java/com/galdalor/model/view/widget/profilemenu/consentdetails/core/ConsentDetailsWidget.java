/*
 * Acts as the presenter for the consent details screen, linking the platform event bus, the
 * consent client and the view. start builds the view. resume registers receivers for the open and
 * revoke events and publishes a resumed event; pause removes them, so events are handled only
 * between resume and pause. An open event carries a consent id, which is loaded through the client
 * and pushed into the view with a toolbar icon chosen by status. A revoke event shows a
 * confirmation dialog whose confirm button calls the client and, on a 2xx status, publishes the
 * finish and revoke-success events.
 */
package com.galdalor.model.view.widget.profilemenu.consentdetails.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.CancelConsentListener;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentItemListener;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.profilemenu.consentdetails.core.contract.ConsentDetailsContract;
import com.galdalor.model.view.widget.profilemenu.consentdetails.core.contract.ConsentDetailsView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentDetailsWidget<T extends ConsentDetailsView> extends NativeRenderer<T> implements
        ConsentDetailsContract {

    private static final String TAG = ConsentDetailsWidget.class.getSimpleName();

    /**
     * Client used to load and revoke consents.
     */
    private ConsentClient consentClient;

    /**
     * Used to publish the resumed event; observer registration goes through Backbase.getInstance()
     * instead.
     */
    private final Backbase backbase;

    /**
     * Context for the inflated view and for the revoke dialog and its strings.
     */
    final Context widgetContext;

    /**
     * Each receiver is created once per widget, so unregisterObserver removes the same instances
     * that registerObserver added.
     */
    private final ConsentDetailsParamsReceiver consentDetailsParamsReceiver = new ConsentDetailsParamsReceiver();

    private final ConsentDetailsRevokeReceiver consentDetailsRevokeReceiver = new ConsentDetailsRevokeReceiver();

    public ConsentDetailsWidget(@NonNull Context widgetContext) {
        this(Backbase.getInstance(), widgetContext);
        // The client is fetched here, after the delegating call, from the shared instance.
        consentClient = Backbase.getInstance().getClient(ConsentClient.class);
    }

    public ConsentDetailsWidget(@NonNull Backbase backbase, @NonNull Context widgetContext) {
        super();
        this.backbase = backbase;
        this.widgetContext = widgetContext;
    }

    private void registerObserver() {
        // These event names must match what the view publishes: it sends both the open and the
        // revoke event with a consent id as payload.
        Backbase.getInstance().registerObserver("bb.event.consent.details.open", consentDetailsParamsReceiver);
        Backbase.getInstance().registerObserver("bb.event.consent.details.revoke", consentDetailsRevokeReceiver);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(consentDetailsParamsReceiver);
        Backbase.getInstance().unregisterObserver(consentDetailsRevokeReceiver);
    }

    @Override
    public Renderable getRenderable() {
        return super.getRenderableItem();
    }

    @Override
    public void start(Renderable renderable, ViewGroup parentViewGroup) {
        // view must be set before resume, because the open receiver and stop read it.
        view = initializeView(widgetContext, renderable, parentViewGroup, this);
    }

    @Override
    public void resume() {
        // Receivers are removed before being added again, so repeated resume calls start from a
        // clean registration.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    /**
     * Publishes the widget resumed event.
     */
    private void sendWidgetResumedEvent() {

        // Before start has supplied a renderable, nothing is published.
        if (this.renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(
                    renderable.getPreference("native"));
            try {
                // Gson turns the event into a JSON string, which is parsed again into the
                // JSONObject that publishEvent takes; a parse failure is logged and the event
                // dropped.
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException exc) {
                BBLogger.error(TAG, exc);
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        // view is null if start never ran.
        if (getView() != null) {
            getView().onStop();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Because receivers are removed on pause, open and revoke events sent while the screen is
        // in the background are not handled.
        unregisterObserver();
    }

    /**
     * Loads the consent with the id from the event and shows it.
     */
    public final class ConsentDetailsParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // The payload is read as the consent id; a null or empty id skips the request.
                    String consentId = NavigationUtil.getPubSubData(intent);
                    if (!TextUtils.isEmpty(consentId)) {
                        consentClient
                                .loadConsentById(consentId, new ConsentItemListener() {
                                    @Override
                                    public void onError(Response response) {
                                        AlertDialogError.showErrorDialog(ConsentDetailsWidget.this.context, response);
                                    }

                                    @Override
                                    public void onSuccess(ConsentItem consentItem) {
                                        // A null item leaves the view as it was. The item goes in
                                        // first, then the toolbar icon, whose choice depends on
                                        // the item's status.
                                        if (consentItem != null) {
                                            view.updateViewWithConsentItem(consentItem);
                                            view.showToolbarIconByNavigationType(consentItem.getStatus());
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Any exception from reading the payload or starting the request is logged and
                    // swallowed.
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

    @Override
    public void openConsentDetails(ConsentItem consentItem) {
        try {

            // The whole item is serialized with Gson and parsed again as the navigation payload,
            // under the same open event name the params receiver listens on. renderable must be
            // set, because its id is sent with the event; only JSONException is caught.
            String payloadRetrieved = new Gson().toJson(consentItem);
            EventHelper
                    .publishNavigationEvent("bb.event.consent.details.open", renderable.getId(),
                            new JSONObject(payloadRetrieved));
        } catch (JSONException ex) {
            BBLogger.error(TAG, ex.getMessage());
        }
    }

    /**
     * Shows revoke popup and revoke consent on confirm.
     *
     * @param consentId id of the consent to revoke.
     */
    public void revokeConsentAlert(String consentId) {
        new AlertDialog.Builder(widgetContext)
                .setTitle(widgetContext.getString(R.string.consent_revoke_title))
                .setMessage(widgetContext.getString(R.string.consent_revoke_message))
                .setNegativeButton(widgetContext.getString(R.string.consent_revoke_cancel), null)
                .setPositiveButton(widgetContext.getString(R.string.consent_revoke_revoke), (dialog, which) -> {
                    // With an empty id, confirming makes no request.
                    if (!TextUtils.isEmpty(consentId)) {
                        consentClient.revokeConsent(consentId, new CancelConsentListener() {
                            @Override
                            public void onError(Response response) {
                                AlertDialogError.showErrorDialog(widgetContext, response);
                            }

                            @Override
                            public void onSuccess(int statusCode) {
                                // Only 2xx counts as success. For example, 204 publishes both
                                // events, while 304 or 400 delivered to onSuccess publishes
                                // nothing and shows no error.
                                if (statusCode >= 200 && statusCode < 300) {
                                    EventHelper.publish("bb.event.shared.form.finish");
                                    // The view handles this event by showing a success
                                    // notification and reloading the consent.
                                    EventHelper.publish("bb.event.consent.details.revoke.success");
                                }
                            }
                        });

                    }
                }).show();
    }

    /**
     * Handles the revoke event, which the view publishes with the shown item's consent id, by
     * asking the user to confirm before any request is made.
     */
    public final class ConsentDetailsRevokeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String consentId = NavigationUtil.getPubSubData(intent);
                    if (!TextUtils.isEmpty(consentId)) {
                        revokeConsentAlert(consentId);
                    }
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

}
