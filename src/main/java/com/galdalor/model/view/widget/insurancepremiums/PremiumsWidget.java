/*
 * Controller for the insurance premiums widget: it creates its view on start, switches the toolbar
 * to the insight page, and fetches premium lists through the insurance client on the view's
 * behalf. While resumed it listens for the event that opens premium details; each such event
 * carries a product as JSON, which the receiver parses, stores and passes to the view so it loads
 * that product's premiums. resume re-registers the receiver and publishes item-loaded and
 * widget-resumed events, while pause removes the receiver again. The view type is bound to
 * PremiumsView, and the receiver and stop cast the current view to it.
 */
package com.galdalor.model.view.widget.insurancepremiums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.client.insurances.InsuranceClient;
import com.galdalor.model.client.insurances.model.InsurancePremiumsListListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.insurancepremiums.core.PremiumsContract;
import com.galdalor.model.view.widget.insurancepremiums.core.PremiumsView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumsWidget<T extends PremiumsView> extends NativeRenderer<T> implements PremiumsContract {
    private static final String TAG = PremiumsWidget.class.getSimpleName();
    private final Backbase backbase;
    /**
     * One receiver instance for the widget's life, so unregistering removes the same object that
     * was registered.
     */
    private PremiumsParamsReceiver premiumsParamsReceiver = new PremiumsParamsReceiver();
    private InsuranceClient insuranceClient;
    private Product product;

    /**
     * Instantiates a new PremiumsWidget Widget.
     *
     * @param context the {@link Context} to use for this widget.
     */
    public PremiumsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    /**
     * Instantiates a new PremiumsWidget Widget.
     *
     * @param backbase the {@link Backbase} instance to use for this widget.
     * @param context  the {@link Context} to use for this widget.
     */
    public PremiumsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super();
        this.backbase = backbase;
        this.context = context;
        this.insuranceClient = Backbase.getInstance().getClient(InsuranceClient.class);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public int getSize() {
        // Page size. The premiums request names no page, so the view takes one response as the
        // whole list.
        return 30;
    }

    @Override
    public void getPremiums(String id, InsurancePremiumsListListener insurancePremiumsListListener) {
        // Results and errors go straight to the given listener; nothing is kept here.
        insuranceClient.getInsurancePremiumsList(id, insurancePremiumsListListener);
    }

    @Override
    public void pause() {
        super.pause();
        // Stops reacting to details-open events while paused.
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Removing the receiver before adding it again keeps a repeated resume from stacking
        // registrations.
        unregisterObserver();
        super.resume();
        registerObserver();

        sendItemLoadedEvent(renderable);

        sendWidgetResumedEvent();
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public Product getProduct() {
        return null;
    }


    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // The widget passes itself as the contract, so the view's requests come back through
        // getPremiums.
        view = initializeView(context, renderable, parent, this);
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.INSIGHT));
    }

    @Override
    public void stop() {
        super.stop();
        // stop can run when no view was created, so the view is only told to stop when one exists.
        if (getView() != null) {
            ((PremiumsView) getView()).onStop();
        }
    }

    private void registerObserver() {
        Backbase instance = Backbase.getInstance();
        // Fails fast with a NullPointerException when no instance exists, before any registration.
        Objects.requireNonNull(instance);
        instance.registerObserver("bb.action.insurance.premium.details.open", premiumsParamsReceiver);
    }

    private void sendWidgetResumedEvent() {
        // Without a renderable no event is published.
        if (renderable != null) {
            WidgetResumedEvent eventPayload = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // The payload is turned into JSON text by Gson and then into a JSONObject for
                // publishing.
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(eventPayload)));
            } catch (JSONException e) {
                // A serialization failure is logged and the resume carries on.
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(premiumsParamsReceiver);
    }

    public final class PremiumsParamsReceiver extends BroadcastReceiver {

        private PremiumsParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (intent != null) {
                try {
                    String data = NavigationUtil.getPubSubData(intent);
                    // Stored on the widget, so later reads of product see the last opened one.
                    product = ProductConverter.convertJsonToProduct(data);
                    ((PremiumsView) getView()).getPremiums(product);
                } catch (Exception e) {
                    // Any failure while parsing or loading is logged and the event is dropped.
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

}
