/*
 * Native renderer behind the access-to-accounts screen. start builds the view, and the widget
 * turns the view's actions into a navigation event or a user channel client call. While the widget
 * is resumed, a receiver listens for the info-menu event and publishes a coming-soon event. Each
 * resume also sends the item-loaded event and a widget-resumed event. Unblocking calls the user
 * channel client and, on a 2xx status, asks the view to reload its list and show a toast.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.client.userchannel.UserChannelLoginAvailabilityListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.contract.AccessToAccountsContract;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.contract.AccessToAccountsView;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter.AccessToAccountsAdapterItem;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToAccountsWidget<T extends AccessToAccountsView> extends NativeRenderer<T>
        implements AccessToAccountsContract {

    /**
     * Log tag, used when the widget-resumed payload cannot be turned into a JSONObject.
     */
    private static final String TAG = AccessToAccountsWidget.class.getSimpleName();

    private final Backbase backbase;

    private final UserChannelClient userChannelClient;

    /**
     * One receiver instance is kept for the widget's whole life, so unregisterObserver removes the
     * same object that registerObserver added.
     */
    private final ComingSoonInfoReceiver comingSoonInfoReceiver = new ComingSoonInfoReceiver();
    public AccessToAccountsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public AccessToAccountsWidget(@NonNull Backbase backbase,
                                  @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        // The client is looked up once, from the Backbase instance given to this constructor.
        userChannelClient = backbase.getClient(UserChannelClient.class);
    }

    private void registerObserver(){
        Backbase.getInstance().registerObserver(
                "bb.event.accestoaccounts.details.info.menu", comingSoonInfoReceiver);
    }

    private void sendWidgetResumedEvent() {
        // Skipped until a renderable exists, because the event carries the renderable's "native"
        // preference.
        if (renderable != null) {
            final WidgetResumedEvent widgetResumedEvent =
                    new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // Gson serialises the event to a JSON string, which is parsed back into a
                // JSONObject for publishEvent. A JSONException is only logged, so the event is
                // dropped.
                backbase.publishEvent(
                        "bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException exception) {
                BBLogger.error(TAG, exception);
            }
        }
    }

    private void unregisterObserver(){
        Backbase.getInstance().unregisterObserver(comingSoonInfoReceiver);
    }

    private final class ComingSoonInfoReceiver  extends BroadcastReceiver {

        private void comingSoonInfoDialog() {
            EventHelper.publishComingSoonEvent();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            comingSoonInfoDialog();
        }
    }


    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void onAccessToAccountSelected(AccessToAccountsAdapterItem accessToAccountsItem) {
        // Passes the widget's renderable id and the selected item's consent id, so renderable must
        // already be set when the view reports a selection.
        EventHelper.publishNavigationEvent(
                "bb.event.consent.details.open",
                renderable.getId(),
                accessToAccountsItem.getConsentItem().getId()
        );
    }

    @Override
    public void onUnblockAccessToAccountsClicked() {
        // Called with false as its first argument. On error, a dialog built from the response is
        // shown.
        userChannelClient.pSD2LoginEnable(
                false,
                new UserChannelLoginAvailabilityListener() {
                    @Override
                    public void onError(Response response) {
                        AlertDialogError.showErrorDialog(context, response);
                    }

                    @Override
                    public void onSuccess(int statusCode) {
                        // Only a status from 200 to 299 refreshes the list and shows the toast.
                        // Any other status is ignored without feedback.
                        if (statusCode >= 200 && statusCode < 300) {
                            ((AccessToAccountsView) view).getAccessToAccountsList();
                            ((AccessToAccountsView) view).showAccessUnblockedToastMessage();
                        }
                    }
                }
        );
    }

    @Override
    public void pause() {
        super.pause();
        // Stops the info-menu receiver while the widget is paused.
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Unregistering first avoids registering the same receiver a second time if resume runs
        // twice without a pause in between.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // Only builds the view. The renderable is handed to initializeView and is not stored by
        // this method.
        this.view = initializeView(context, renderable, parent, this);

    }

    @Override
    public void stop() {
        super.stop();
        // The view may not exist if start never ran, so it is checked before onStop is called on
        // it.
        if (getView() != null) {
            ((AccessToAccountsView) getView()).onStop();
        }
    }

}
