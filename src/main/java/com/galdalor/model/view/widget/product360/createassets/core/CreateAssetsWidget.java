/*
 * Controls a form for adding or editing a user-defined net-worth asset or liability, and links the
 * form view to the product and payment clients. On resume it registers two event receivers.
 * Whichever one fires records the kind ("Custom Assets" or "Custom Liabilities"), stores the
 * product from the event payload and passes it to the view, and after a delay sets the toolbar
 * title and button text to the add or edit wording. saveCustomAsset and updateCustomAsset copy
 * that recorded kind onto the product before calling the client, so a receiver must fire first or
 * the kind set is null. On success they publish the refresh and form-finish events. The currency
 * list is fetched once the view exists, and EUR is selected by default.
 */
package com.galdalor.model.view.widget.product360.createassets.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.CurrencyListener;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.data.CustomAssetListener;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.client.products.data.UpdateCustomAssetListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.product360.createassets.core.contract.CreateAssetsContract;
import com.galdalor.model.view.widget.product360.createassets.core.contract.CreateAssetsView;
import com.galdalor.model.view.widget.product360.createassets.view.CreateAssetsWidgetView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CreateAssetsWidget<T extends CreateAssetsView> extends NativeRenderer<T> implements
        CreateAssetsContract {

    static final String TAG = CreateAssetsWidget.class.getSimpleName();
    /**
     * Each receiver is created once per widget, so unregisterObserver can pass the same objects
     * that registerObserver registered.
     */
    private final CreateAssetsWidget<T>.CustomAssetParamsReceiver customAssetParamsReceiver = new CustomAssetParamsReceiver();
    private final CreateAssetsWidget<T>.CustomLiabilitiesParamsReceiver customLiabilitiesParamsReceiver = new CustomLiabilitiesParamsReceiver();
    private final Backbase backbase;
    private final ProductSummaryClientExtended productSummaryClientExtended;
    private final PaymentClient paymentClient;
    /**
     * Set by whichever open event arrived last and copied onto the product on save or update; null
     * until an event arrives.
     */
    private String customType;
    /**
     * Product from the latest open event; null means the form is adding rather than editing, which
     * decides the title and button text.
     */
    private NetworthProduct product;

    public CreateAssetsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public CreateAssetsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        // Stored on the inherited field that getString, the error dialog and initializeView read.
        super.context = context;
        this.productSummaryClientExtended = backbase.getClient(ProductSummaryClientExtended.class);
        this.paymentClient = backbase.getClient(PaymentClient.class);
        // The list loads here only if the view is already a CreateAssetsWidgetView at
        // construction time; start loads it again once the view is assigned.
        loadCurrencyList();
    }

    /**
     * Picks the string by kind and by whether a product was received; e.g. a liabilities event
     * carrying a product gives the edit-liabilities title and passes true to setBottomButtonText.
     */
    private void updateCustomAssetsTitle(boolean isAssets) {

        if (product != null) {
            CollapsingToolbarControllerUtil.setTitle(isAssets ? context.getString(R.string.edit_assets) : context.getString(R.string.edit_liabilities));
            getView().setBottomButtonText(true);
        } else {
            CollapsingToolbarControllerUtil.setTitle(isAssets ? context.getString(R.string.add_assets) : context.getString(R.string.add_liabilities));
            getView().setBottomButtonText(false);
        }
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    private void loadCurrencyList() {

        // instanceof is false for a null view, so no request is made before start assigns one.
        if (view instanceof CreateAssetsWidgetView) {

            paymentClient.getCurrencyList(new CurrencyListener() {
                @Override
                public void onSuccess(List<Currency> currencies) {
                    // A null or empty list leaves the view untouched.
                    if (currencies != null && !currencies.isEmpty()) {
                        CharSequence[] currenciesString = new CharSequence[currencies.size()];
                        Currency selectedCurrency = null;
                        // Builds spinner labels from the codes in list order and keeps the last
                        // EUR entry as the default; e.g. USD, EUR, GBP gives three labels with the
                        // second currency selected, and a list without EUR passes null.
                        for (int i = 0; i < currencies.size(); i++) {
                            currenciesString[i] = currencies.get(i).getCode();
                            if (currenciesString[i].toString().equals("EUR")) {
                                selectedCurrency = currencies.get(i);
                            }
                        }

                        // The list and the label array share indexes, so spinner position i
                        // matches currencies.get(i).
                        getView().setCurrencyList(currencies);
                        getView().setCurrencySpinnerList(currenciesString);
                        getView().setSelectedCurrency(selectedCurrency);
                    }
                }

                @Override
                public void onError(Response errorResponse) {
                    // Failures are only logged, and the spinner stays unfilled.
                    BBLogger.error(TAG, " Response errorResponse: " + errorResponse);
                }
            });

        }

    }

    private void registerObserver() {
        // Each event name has its own receiver, so the kind is known from which receiver fires.
        backbase.registerObserver("bb.event.networth.new.custom.asset.open", customAssetParamsReceiver);
        backbase.registerObserver("bb.event.networth.new.custom.liabilities.open", customLiabilitiesParamsReceiver);
    }

    private void sendWidgetResumedEvent() {
        // Nothing is published until a renderable has been assigned.
        if (renderable != null) {

            JSONObject response = null;
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // The event goes through Gson to a JSON string and then to the JSONObject that
                // publishEvent takes; if parsing fails, the error is logged and no event is sent.
                response = new JSONObject(new Gson().toJson(event));
                backbase.publishEvent("bb.widget.resumed", response);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    @Override
    public void resume() {
        // Receivers are removed before the super call and registered again after it, and only then
        // are the loaded and resumed events published.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void saveCustomAsset(NetworthProduct product) {
        getView().showLoader();
        // Overwrites the passed product's kind with the type recorded by the last open event
        // before sending it.
        product.setKind(customType);
        productSummaryClientExtended.createCustomAsset(product, new CustomAssetListener() {
            @Override
            public void onSuccess(NetworthProduct product) {
                if (product != null) {
                    getView().hideLoader();
                    // Success first refreshes the net-worth products, then closes the shared form.
                    EventHelper.publish("bb.event.networth.products.refresh");
                    EventHelper.publish("bb.event.shared.form.finish");
                }
            }

            @Override
            public void onError(Response errorResponse) {
                getView().hideLoader();

                // On error the loader is hidden and a dialog shows the response, and no finish
                // event is published, so the form stays open.
                AlertDialogError.showErrorDialog(context, errorResponse);
            }
        });
    }

    @Override
    public void start(Renderable renderable, ViewGroup parentView) {
        // The view is built first so the instanceof check in loadCurrencyList can pass.
        view = initializeView(context, renderable, parentView, this);
        loadCurrencyList();
    }

    @Override
    public void stop() {
        super.stop();
        // Removing the receivers on stop means open events are not handled again until resume
        // registers them.
        unregisterObserver();
        // The view is null if start never ran.
        if (getView() != null) {
            getView().onStop();
        }
    }

    @Override
    public void updateCustomAsset(NetworthProduct product) {
        getView().showLoader();
        // Sets the kind the same way as saveCustomAsset; the product number returned on success is
        // not used.
        product.setKind(customType);
        productSummaryClientExtended.updateCustomAsset(product, new UpdateCustomAssetListener() {
            @Override
            public void onSuccess(int productNumber) {
                getView().hideLoader();
                EventHelper.publish("bb.event.networth.products.refresh");
                EventHelper.publish("bb.event.shared.form.finish");
            }

            @Override
            public void onError(Response errorResponse) {
                getView().hideLoader();
                AlertDialogError.showErrorDialog(context, errorResponse);
            }
        });
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(customAssetParamsReceiver);
        backbase.unregisterObserver(customLiabilitiesParamsReceiver);
    }

    /**
     * A null intent keeps the previous product, but the title is still refreshed. The delayed call
     * runs on the calling thread's looper and reads product when it fires, 150 ms later.
     */
    private void updateCustomAssets(Intent intent, boolean isAssets) {
        if (intent != null) {
            product = EventHelper.getEventPayload(intent, NetworthProduct.class);
            getView().updateAssets(product);
        }

        // The toolbar title is updated after a short delay
        new Handler().postDelayed(() -> updateCustomAssetsTitle(isAssets), 150);
    }

    private class CustomAssetParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The kind is set before updating, so a later save or update sends it.
            customType = "Custom Assets";
            updateCustomAssets(intent, true);
        }
    }

    private class CustomLiabilitiesParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same flow as the asset receiver, but with the liabilities kind and liabilities
            // wording.
            customType = "Custom Liabilities";
            updateCustomAssets(intent, false);
        }
    }
}
