package com.galdalor.android.widget.productsummary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.ProductSummaryClient;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.widget.BaseWidget;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryContract;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryListener;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes product selection events and, while resumed, listens for the deprecated account events
 * to refresh the view with the received product.
 */
public class ProductSummaryWidget<T extends ProductSummaryView> extends BaseWidget<T> implements
    ProductSummaryContract {

    public static final String EVENT_PRODUCT_SELECTED = "bb.action.product-summary.product-selected";
    /**
     * @deprecated Consider using {@link ProductSummaryWidget#EVENT_PRODUCT_SELECTED}
     */
    @Deprecated
    public static final String EVENT_ACCOUNT_SELECTED = "bb.action.product-summary.account-selected";

    @Deprecated
    public static final String EVENT_ACCOUNT_RECEIVED = "bb.event.product-summary.account-received";

    private static final String TAG = "ProductSummaryWidget";
    private final Gson gson = new Gson();

    private boolean initFromLifeCycleEvent;
    private ProductSummaryClient productSummaryClient;

    @Deprecated
    @VisibleForTesting
    BroadcastReceiver onProductReceived = new OnAccountReceived(this);

    /**
     * Creates a widget instance the application context allowing access to its Backbase SDK instance.
     *
     * @param context The application Context.
     */
    public ProductSummaryWidget(@NonNull Context context) {
        this(BackbaseInstance.require(), context);
    }

    /**
     * Creates a widget instance the application context allowing access to its Backbase SDK instance.
     *
     * @param backbase The application Backbase SDK instance.
     * @param context  The application Context.
     */
    public ProductSummaryWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super(backbase);
        this.context = context;
    }

    @Nullable
    final Product getProductFromIntent(@NonNull Intent intent) {
        // Returns null when the intent carries no pub-sub data, its JSON cannot be read or its
        // product kind names no Product class; that error is only logged.
        String pubSubData = PubSubConverter.getPubSubDataFromIntent(intent);

        if (pubSubData != null) {
            try {
                return getProductObject(pubSubData);
            } catch (JSONException | RuntimeClassNotFoundException | ClassCastException e) {
                BBLogger.error(TAG, e);
            }
        }
        return null;
    }

    /**
     * The "productKind" field must name a class in the same package as Product. For example, kind
     * "X" resolves to that package plus ".X", and the whole payload is parsed by Gson into that
     * class. A missing field throws JSONException. An unknown name throws
     * RuntimeClassNotFoundException, which getProductFromIntent catches and logs. A class that is
     * not a Product fails the cast.
     */
    private Product getProductObject(String pubSubData) throws JSONException {
        String productKindName = new JSONObject(pubSubData).getString("productKind");

        try {
            Class<?> clientObject = Class.forName(Product.class.getPackage().getName() + "." + productKindName);
            return (Product) gson.fromJson(pubSubData, clientObject);

        } catch (ClassNotFoundException e) {
            throw new RuntimeClassNotFoundException(e);
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(onProductReceived);
    }

    @Override
    public void getProductKinds(Params params, ProductSummaryListener listener) {
        // productSummaryClient is only set in start, so this and retrieveProducts must not run
        // before start.
        productSummaryClient.getProductKinds(params, new ProductKindsListenerImpl(listener));
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void initDefaultEventMap() {
    }

    @Override
    public boolean isModeSupported() {
        return false;
    }

    @Override
    public void pause() {
        unregisterObserver();
        super.pause();
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // Consumed by the next retrieveProducts, which then may reuse cached product kinds instead
        // of forcing a load.
        initFromLifeCycleEvent = true;
        ((ProductSummaryView) getView()).restoreInstanceState(savedInstanceState);
    }

    @Override
    public void resume() {
        // Removing any earlier registration first keeps a resume without a pause in between from
        // leaving a second registration.
        unregisterObserver();
        super.resume();
        backbase.registerObserver(EVENT_ACCOUNT_SELECTED, onProductReceived);
        backbase.registerObserver(EVENT_ACCOUNT_RECEIVED, onProductReceived);
    }

    @Override
    public void retrieveProducts(ProductSummaryListener listener) {
        boolean isForceLoad;

        // After a state restore, reuse the cached product kinds once if they exist
        if (initFromLifeCycleEvent && productSummaryClient.getCachedProductKinds() != null) {
            isForceLoad = false;
            initFromLifeCycleEvent = false;
        } else {
            // If the cache was empty, the restore flag stays set, so a later call can still reuse
            // the cache once it exists.
            isForceLoad = true;
        }

        productSummaryClient.load(new ProductKindsListenerImpl(listener), isForceLoad);
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        // The view may write into outState directly; whatever bundle it returns is merged on top.
        outState.putAll(((ProductSummaryView) getView()).saveInstanceState(outState));
        return outState;
    }

    @Override
    @Deprecated
    public void selectedAccount(Product account) {
        // The product goes to JSON through Gson and then into a JSONObject. On JSONException the
        // error is logged and no event is published.
        try {
            String jsonString = gson.toJson(account);
            JSONObject data = new JSONObject(jsonString);
            // renderable is assigned in start, so selection before start cannot publish.
            backbase.publishEvent(EVENT_ACCOUNT_SELECTED, renderable.getId(), data);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void selectedProduct(Product product) {
        try {
            String jsonString = gson.toJson(product);
            JSONObject data = new JSONObject(jsonString);
            backbase.publishEvent(EVENT_PRODUCT_SELECTED, renderable.getId(), data);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        super.start(renderable, container);
        this.renderable = renderable;
        // The client is fetched before the view is created, because the view receives this widget
        // as its contract and loading needs the client.
        productSummaryClient = backbase.getClient(ProductSummaryClient.class);
        view = initializeView(context, renderable, container, this);

    }

    @Override
    public void stop() {
        super.stop();
        // getView() is null when stop runs without a started view.
        if (getView() != null) {
            ((ProductSummaryView) getView()).onStop();
        }

    }

    /**
     * Wraps the checked ClassNotFoundException so getProductObject only has to declare
     * JSONException. The private constructor means only this widget creates it.
     */
    public static class RuntimeClassNotFoundException extends RuntimeException {

        private RuntimeClassNotFoundException(ClassNotFoundException e) {
            super(e);
        }
    }
}
