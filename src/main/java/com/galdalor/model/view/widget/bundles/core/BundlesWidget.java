/*
 * Loads product catalog bundles for an arrangement, converts them to adapter items and hands them
 * to the view, and turns clicks, info requests and detail requests into event-bus traffic.
 * Observers are registered on resume according to the view type and removed on pause. The
 * select-success receiver stays registered until destroy and only stores a reload in
 * executeFunction, which the next resume runs once. start must run before makeVideoCall because it
 * obtains the OTP client, and arrangementItem is only set when BundleReceiver handles an event, so
 * getBundles and the deferred reload rely on that event having arrived.
 */
package com.galdalor.model.view.widget.bundles.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.generateOtp.model.TokenRequest;
import com.galdalor.model.client.generateOtp.model.TokenResponse;
import com.galdalor.model.client.generateOtp.model.TokenResponseListener;
import com.galdalor.model.client.messageCenter.MessageCenterClientCustom;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.messageCenter.model.RootMessageRequestExtended;
import com.galdalor.model.client.productCatalog.ProductCatalogClient;
import com.galdalor.model.client.productCatalog.data.ProductCatalogItem;
import com.galdalor.model.client.productCatalog.listener.ProductCatalogListener;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.VideoChatUrlUtil;
import com.galdalor.model.view.widget.bundles.core.contract.BundlesContract;
import com.galdalor.model.view.widget.bundles.core.contract.BundlesView;
import com.galdalor.model.view.widget.bundles.views.DefaultBundleDetailsWidgetView;
import com.galdalor.model.view.widget.bundles.views.DefaultBundlesWidgetView;
import com.galdalor.model.view.widget.bundles.views.data.ArrangementBundleItem;
import com.galdalor.model.view.widget.bundles.views.data.BundleItem;
import com.galdalor.model.view.widget.bundles.views.data.ProductCatalogApdapterItem;
import com.google.gson.Gson;
import com.lokalise.sdk.LokaliseResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BundlesWidget<T extends BundlesView> extends NativeRenderer<T> implements BundlesContract {

    private static final String TAG = BundlesWidget.class.getSimpleName();
    private final ProductCatalogClient client;
    private final MessageCenterClientCustom messageCenterClientCustom;
    private final Backbase backbase;
    /**
     * Used for error dialogs, string lookups and starting activities.
     */
    Context context;
    /**
     * Holds the last loaded list; each successful catalog response replaces it.
     */
    List<ProductCatalogApdapterItem> bundles;
    private GenerateOtpClient generateOtpClient;
    private ArrangementItem arrangementItem;
    private String productKindName;
    /**
     * Pending action set by the select-success receiver; resume runs it and clears it so it runs
     * only once.
     */
    private IExecute executeFunction;
    private final BundleReceiver bundleReceiver = new BundleReceiver();
    private final BundleInfoReceiver bundleInfoReceiver = new BundleInfoReceiver();
    private final BundleDetailReceiver bundleDetailReceiver = new BundleDetailReceiver();
    private final SelectBundleSuccessReceiverFirst selectBundleSuccessReceiverFirst = new SelectBundleSuccessReceiverFirst();
    private final LokaliseResources lokaliseResources;
    /**
     * Shared by the initial load and by the reload after a successful selection. Both paths hide
     * the loader, and a success also stores the converted list before passing it to the view.
     */
    private final ProductCatalogListener productCatalogListener = new ProductCatalogListener() {

        @Override
        public void onError(Response response) {
            AlertDialogError.showErrorDialog(context, response);
            getView().hideLoader();
        }

        @Override
        public void onSuccess(List<ProductCatalogItem> productCatalogItems) {
            getView().hideLoader();
            bundles = convertToAdapterItems(productCatalogItems);
            getView().loadBundles(bundles);
        }
    };

    public BundlesWidget(@NonNull Context context) {
        // Uses the Backbase singleton. The catalog and message clients are resolved at
        // construction, while the OTP client is resolved later in start.
        this(Backbase.getInstance(), context);
    }

    public BundlesWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        this.client = backbase.getClient(ProductCatalogClient.class);
        this.messageCenterClientCustom = backbase.getClient(MessageCenterClientCustom.class);
        this.lokaliseResources = new LokaliseResources(context);
    }

    /**
     * Convert the {@link List} of {@link ProductCatalogItem}
     * to {@link List} of {@link ProductCatalogApdapterItem}.
     *
     * @param items {@link List} of {@link ProductCatalogItem}
     * @return the {@link List} of {@link ProductCatalogApdapterItem}.
     */

    final List<ProductCatalogApdapterItem> convertToAdapterItems(List<ProductCatalogItem> items) {
        // Always returns a new list and never null; a null or empty input gives an empty list.
        // Each item's own current-bundle flag is passed along, so three items where only the
        // second is current give flags false, true, false.
        List<ProductCatalogApdapterItem> adapterItems = new ArrayList<>();
        if (null != items && items.size() > 0) {
            for (ProductCatalogItem item : items) {
                adapterItems.add(new ProductCatalogApdapterItem(item, item.isCurrentBundle()));
            }
        }
        return adapterItems;
    }

    /**
     * Provides the Current Bundle which is already selected for Customer.
     *
     * @return the Selected Bundle item
     */
    private ProductCatalogItem getCurrentProductCatalogItem() {
        // Returns the first loaded item flagged as current, or null when no item carries the flag.
        for (ProductCatalogApdapterItem item : bundles) {
            if (item.getProductCatalogItem().isCurrentBundle()) {
                return item.getProductCatalogItem();
            }
        }
        return null;
    }

    /**
     * Register the Broadcast receiver which receives required data provided through. Events.
     */
    private void registerObserver() {
        //Register observer for all views here.
        if (getView() instanceof DefaultBundlesWidgetView) {
            backbase.registerObserver("bb.event.finish.success.select.bundle.first", selectBundleSuccessReceiverFirst);
            backbase.registerObserver("bb.action.product.overview.bundle.list.open", bundleReceiver);
            backbase.registerObserver("bb.event.deeplink.changebundle.handler", bundleReceiver);
            backbase.registerObserver("bb.action.product.overview.bundle.info.open", bundleInfoReceiver);
        }
        if (getView() instanceof DefaultBundleDetailsWidgetView) {
            backbase.registerObserver("bb.action.product.overview.bundle.details.open", bundleDetailReceiver);
        }
    }

    /**
     * Publishes the widget resumed event through the Event bus.
     */
    private void sendWidgetResumedEvent() {
        // Nothing is published without a renderable. The event, built from its "native"
        // preference, is serialized by Gson and re-parsed into a JSONObject; a parse failure is
        // logged and the event is dropped.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    /**
     * UnRegister the Broadcast receiver.
     */
    private void unregisterObserver() {
        // Only these three are removed on pause. The select-success receiver stays registered until
        // destroy, so a success event that arrives while paused still queues a reload for the next
        // resume.
        backbase.unregisterObserver(bundleReceiver);
        backbase.unregisterObserver(bundleInfoReceiver);
        backbase.unregisterObserver(bundleDetailReceiver);
    }

    @Override
    public void createCustomMessage(@NonNull String message, @NonNull String messageSubject, @NonNull String messageRecipients, Additions additions, @NonNull MessageCreationListener listener) {
        // Wraps the arguments into one extended request; the outcome is delivered to the given
        // listener by the message client.
        RootMessageRequestExtended messageRequestExtended = new RootMessageRequestExtended(messageSubject, message, messageRecipients, additions);
        messageCenterClientCustom.createCustomMessage(messageRequestExtended, listener);
    }

    @Override
    public void destroy() {
        // The select-success receiver is removed only here, then the three receivers that pause
        // also removes.
        backbase.unregisterObserver(selectBundleSuccessReceiverFirst);
        unregisterObserver();
        super.destroy();
    }

    @Override
    public BundleItem getBundleItem() {
        // Always returns null.
        return null;
    }

    @Override
    public void getBundles(ProductCatalogListener listener) {
        // Uses the arrangement's own id, unlike the receivers, which prefer a non-empty "id" from
        // the additions.
        client.getBundleDetails(arrangementItem.getId(), listener);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public String getSelectedProductKindName() {
        return productKindName;
    }

    @Override
    public int getSize() {
        // Fixed value of 30.
        return 30;
    }

    @Override
    public void makeVideoCall() {
        // Chain of three steps: request a token, then fetch the profile, then build the video URL
        // and open it with ACTION_VIEW. An error at either request shows a dialog, and a null or
        // empty token ends the chain without any message.
        TokenRequest request = new TokenRequest();
        request.setApplicationId("APPLICATION_ID_PLACEHOLDER");
        generateOtpClient.generateToken(request, new TokenResponseListener() {
            @Override
            public void onError(Response errorResponse) {
                AlertDialogError.showErrorDialog(context, errorResponse);
            }

            @Override
            public void onSuccess(TokenResponse tokenResponse) {
                if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getToken())) {
                    Backbase.getInstance().getClient(ProfileClient.class).getProfile(new ProfileListener() {
                        @Override
                        public void onError(Response errorResponse) {
                            AlertDialogError.showErrorDialog(context, errorResponse);
                        }

                        @Override
                        public void onSuccess(Profile profile) {
                            // The URL is opened only when the application's user repository is
                            // present.
                            if (((BackbaseApplication) context.getApplicationContext()).getUserRepository() != null && context != null) {
                                String urlToLoad = VideoChatUrlUtil.formatUrlForAuthorizedVideo(profile, context.getString(R.string.nlb_nexios_video_call_authorized_prod), tokenResponse.getToken());
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLoad)));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBundleItemClick(ProductCatalogItem item) {
        // Carries the clicked item, the product kind name and the currently selected bundle, so
        // the details screen can compare the two. The navigation event goes to the details-open
        // topic, which BundleDetailReceiver handles.
        BundleItem bundleItem = new BundleItem(item, productKindName);
        bundleItem.setCurrentProductCatalogItem(getCurrentProductCatalogItem());
        EventHelper.publishNavigationEvent("bb.action.product.overview.bundle.details.open", getRenderable().getId(), bundleItem);
    }

    @Override
    public void openInfoPage(Context context, String infoUrl) {
        // Starts the viewer from the caller's context, not from the widget's field.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl)));
    }

    @Override
    public void pause() {
        super.pause();
        // Removes three receivers and leaves the select-success receiver registered until destroy.
        unregisterObserver();
    }

    @Override
    public void resume() {
        super.resume();
        // Observers are registered before the loaded and resumed events are published, and the
        // pending action runs last, after the view is listening again.
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
        if (null != executeFunction) {
            executeFunction.execute();
            executeFunction = null;
        }

    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        // Assigns the view from initializeView; the OTP client needed by makeVideoCall is only
        // available after this call.
        view = initializeView(context, renderable, viewGroup, this);
        generateOtpClient = backbase.getClient(GenerateOtpClient.class);
    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            // Forwards stop to the view only once start has created it.
            getView().onStop();
        }
    }

    /**
     * A {@link BroadcastReceiver} object to receive the notification
     * to Start the Bundle Select Success First We are Listening for the notification and taking an action accordingly.
     */
    public final class SelectBundleSuccessReceiverFirst extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only records the reload; a second event before the next resume replaces the first,
            // so the reload still runs once.
            executeFunction = () -> reloadBundles();
        }

        private void showSuccessNotification() {
            NudgeControllerUtil.showSuccessNotification(
                    lokaliseResources.getString(R.string.nlb_bundle_success_message), "");
        }

        private void reloadBundles() {
            // The success nudge is posted 100 ms later on the current thread's looper, and the
            // loader is hidden before the catalog request is sent.
            new Handler().postDelayed(() -> showSuccessNotification(), 100);
            getView().hideLoader();
            // Uses a non-empty "id" from the arrangement additions in place of
            // arrangementItem.getId(), as the initial load does.
            String arrangementId = arrangementItem.getId();
            Map<String, String> arrangements = arrangementItem.getAdditions();
            // Example: arrangement id "A1" with additions {"id": "A2"} requests bundles for "A2",
            // while an empty "id" keeps "A1".
            if (arrangements != null && arrangements.containsKey("id") && !TextUtils.isEmpty(arrangements.get("id"))) {
                arrangementId = arrangements.get("id");
            }
            client.getBundleDetails(arrangementId, productCatalogListener);
        }
    }

    /**
     * A {@link BroadcastReceiver} object to receive the notification
     * to Start the Bundle List widget Activity.
     * We are Listening for the notification and taking an action accordingly.
     */
    public final class BundleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is read as an ArrangementBundleItem; when it has no arrangement, the
            // stored arrangement, product kind name and bundle list stay unchanged.
            ArrangementBundleItem item = EventHelper.getEventPayload(intent, ArrangementBundleItem.class);
            ArrangementItem payloadArrangement = item.getArrangementItem();
            if (payloadArrangement != null) {
                arrangementItem = payloadArrangement;
                String arrangementId = arrangementItem.getId();
                // The product kind name stored here is later returned by
                // getSelectedProductKindName and attached to each clicked BundleItem.
                productKindName = arrangementItem.getProductKindName();
                Map<String, String> arrangements = arrangementItem.getAdditions();
                // A non-empty "id" in the additions replaces the arrangement's own id in the
                // request. arrangementItem itself keeps its original id.
                if (arrangements != null && arrangements.containsKey("id") && !TextUtils.isEmpty(arrangements.get("id"))) {
                    arrangementId = arrangements.get("id");
                }
                // The result arrives in the shared listener, which stores the list and loads it
                // into the view.
                client.getBundleDetails(arrangementId, productCatalogListener);
            }
        }
    }

    /**
     * A {@link BroadcastReceiver} object to receive the notification
     * to show the Bundle info.
     * We are Listening for the notification and taking an action accordingly.
     */
    public final class BundleInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() instanceof DefaultBundlesWidgetView) {
                // Passes the widget's own context rather than the one handed to the receiver.
                getView().showInfoBundle(BundlesWidget.this.context);
            }
        }
    }

    /**
     * A {@link BroadcastReceiver} object to receive the notification
     * to Start the Bundle Details widget Activity.
     * We are Listening for the notification and taking an action accordingly.
     */
    public final class BundleDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() instanceof DefaultBundleDetailsWidgetView) {
                // The payload is the BundleItem published by onBundleItemClick, including its
                // current bundle.
                BundleItem item = EventHelper.getEventPayload(intent, BundleItem.class);
                ((BundlesView) view).loadBundleDetails(item);
            }
        }
    }

}
