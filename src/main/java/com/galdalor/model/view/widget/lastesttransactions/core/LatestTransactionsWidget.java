/*
 * Native widget that, on resume, announces itself on the Backbase event bus and loads the
 * customer's products into its view; it also forwards product selections and card-setting updates.
 * Construction fetches the cards and product-summary clients from the Backbase instance, start
 * builds the view, and resume triggers the resumed event and the product request whose listener
 * feeds getView(). The inner ProductReceiver parses pubsub payloads into product detail rows and
 * arrangement lookups, which end in getProductsTransactions, whose body is empty in this class.
 * Card-setting results depend on the shared isBlockCard flag.
 */
package com.galdalor.model.view.widget.lastesttransactions.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.AccountsClient;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.cardsettings.CardsClient;
import com.galdalor.model.client.cardsettings.UpdateCardSettingsListener;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.data.ProductKindsExtended;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.lastesttransactions.core.contract.LatestTransactionsContract;
import com.galdalor.model.view.widget.lastesttransactions.core.contract.LatestTransactionsView;
import com.galdalor.model.view.widget.productoverview.model.NavigationObject;
import com.galdalor.model.view.widget.productoverview.model.PayloadNavigationObject;
import com.galdalor.model.view.widget.productoverviewdetails.util.ProductExtractDataUtil;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declaration of Widget entry point from where it is going to be created.
 */

public class LatestTransactionsWidget<T extends LatestTransactionsView>
        extends NativeRenderer<T> implements LatestTransactionsContract {

    static final String TAG = LatestTransactionsWidget.class.getSimpleName();
    private final Backbase backbase;
    private final Gson gson = new Gson();
    /**
     * Set only by the public constructor; ProductReceiver uses it to build product detail rows.
     */
    private Context contextDragan;
    private ProductSummaryClientExtended productSummaryClientExtended;

    private LatestTransactionsWidget<T>.ProductReceiver productReceiver;

    /**
     * Replaced, not appended to, each time ProductReceiver extracts a product from a navigation
     * payload.
     */
    private List<ProductOverviewDetailsAdapterItem> productDetailsData = new ArrayList<>();

    private CardsClient cardsClient;
    /**
     * Decides whether a successful card-settings update publishes the block-card event; a failed
     * update resets it to false.
     */
    boolean isBlockCard = false;

    /**
     * Public constructor. Establishes a new LatestTransactions Widget
     *
     * @param contextDragan the application context
     */
    public LatestTransactionsWidget(@NonNull Context contextDragan) {
        // Throws if no Backbase instance exists; contextDragan is assigned after delegation
        // because the private constructor only fills the inherited context field.
        this(Objects.requireNonNull(Backbase.getInstance()), contextDragan);
        this.contextDragan = contextDragan;
    }

    /**
     * Creates the widget with the given Backbase instance.
     *
     * @param backbase main Backbase integration entry point
     * @param context  application context
     */

    private LatestTransactionsWidget(@NonNull Backbase backbase, @NonNull Context context) {

        this.backbase = backbase;
        // context is an inherited field, not declared here, and it is what start and the error
        // dialog use.
        this.context = context;
        cardsClient = this.backbase.getClient(CardsClient.class);
        productSummaryClientExtended = backbase.getClient(ProductSummaryClientExtended.class);
        productReceiver = new ProductReceiver();

    }

    /**
     * Hook for registering the PubSub receiver; currently does nothing.
     */
    private void registerObserver() {
    }

    /**
     * Hook for unregistering the PubSub receiver; currently does nothing.
     */
    private void unregisterObserver() {
    }

    @Override
    public void destroy() {
        // Runs the unregister hook before the parent teardown.
        unregisterObserver();
        super.destroy();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void getProductsTransactions(String arrangementId) {
    }

    /**
     * Publishes the product selected event for the given product.
     *
     * @param product is used to pass it to a formatterJSON.
     */
    @Override
    public void openAllTransactions(Product product) {
        FormatterJSON formatterJSON = null;

        formatterJSON = new FormatterJSON(product);

        Backbase backbase = Backbase.getInstance();
        Objects.requireNonNull(backbase);
        // Publishes the product as JSON under this widget's renderable id, so renderable must
        // already be set when this is called.
        backbase.publishEvent("bb.action.product-summary.product-selected", this.renderable.getId(), formatterJSON.formatterJSONObject());

    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {

        // Fails fast if no context was supplied; the created view is stored in the inherited view
        // field.
        this.view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
    }

    @Override
    public void resume() {
        super.resume();
        registerObserver();
        // Each resume publishes these events again and requests products again, so the product
        // list is reloaded every time the widget comes back.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // The event payload is the Gson JSON of a WidgetResumedEvent built from the
                // renderable's native preference; if turning it into a JSONObject throws, the
                // product request on the next line is skipped as well.
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
                productSummaryClientExtended.getProductsWithAdditions(2, 0, productKindsExtendedListener);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    /**
     * Initialised along with the other instance fields before any constructor body runs, so it is
     * ready before resume can use it.
     */
    private final ProductKindsExtendedListener productKindsExtendedListener =
            new ProductKindsExtendedListener() {

                @Override
                public void onError(Response error) {
                    // Without a context no dialog is shown and the error is dropped.
                    if (context != null) {
                        AlertDialogError.showErrorDialog(context, context.getString(R.string.error), context.getString(R.string.shared_alert_generic_error_message));
                    }
                }

                @Override
                public void onSuccess(ProductKindsExtended productKindsExtended) {
                    //send data to the products views
                    getView().loadProducts(productKindsExtended);

                }
            };

    /**
     * funtion get the arrangement Id from product object.
     *
     * @param product for which arrangement is obtained.
     */
    public void getDataToShow(Product product) {
        // Resolves the product's arrangement and passes its credit card account number on; a
        // lookup error is ignored.
        backbase.getClient(AccountsClient.class).getArrangementsById(product.getId(), new ArrangementListener() {
            @Override
            public void onSuccess(ArrangementItem arrangementItem) {
                getProductsTransactions(arrangementItem.getCreditCardAccountNumber());
            }

            @Override
            public void onError(Response error) {

            }
        });

    }

    @Override
    public void updateCardSettings(CardSettingsRequest cardSettingsRequest) {

        cardsClient.updateCardSettings(cardSettingsRequest, new UpdateCardSettingsListener() {
            @Override
            public void onSuccess(CardSettingsResponse cardSettingsResponse) {
                // A null response publishes nothing, even when a block was requested.
                if (cardSettingsResponse != null && isBlockCard) {
                    EventHelper.publish("bb.action.card.settings.block.card", null);
                }
            }

            @Override
            public void onError(Response error) {

                BBLogger.error(TAG, error.getErrorMessage());
                if (isBlockCard) {
                    isBlockCard = false;
                }
                // After a failed update, the transactions for the same arrangement are requested
                // again through getProductsTransactions.
                getProductsTransactions(cardSettingsRequest.getArrangementId());
            }
        });
    }

    /**
     * Broadcast receiver which is used for
     * enabling pubsub communication between components.
     */
    public final class ProductReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // An empty payload makes the receiver do nothing.
            String payload = PubSubConverter.getPubSubDataFromIntent(intent);

            if (!TextUtils.isEmpty(payload)) {
                try {
                    // The payload is nested: a NavigationObject whose product payload is itself
                    // JSON for a PayloadNavigationObject that holds product and arrangement JSON.
                    NavigationObject navigationObject = gson.fromJson(payload, NavigationObject.class);
                    PayloadNavigationObject payloadNavigationObject = gson.fromJson(navigationObject.getProductPayload(), PayloadNavigationObject.class);
                    //convert product object to necessary object
                    Product product = ProductConverter.convertJsonToProduct(payloadNavigationObject.getProductPayload());
                    ArrangementItem arrangementItem = gson.fromJson(payloadNavigationObject.getArrangementPayload(), ArrangementItem.class);
                    String type = navigationObject.getType();
                    if (product != null) {
                        // Detail rows are built only when the product converts; arrangementItem
                        // may be null and is passed as is.
                        productDetailsData = ProductExtractDataUtil.extractProductToProductDetailsList(contextDragan, type, product, arrangementItem);
                    }

                } catch (Exception e) {
                    // Any failure here is logged and does not stop the second parse below.
                    BBLogger.error(TAG, e);
                }

                try {
                    // Independently of the first block, the same payload is also read as plain
                    // product JSON, and a product found this way triggers the arrangement lookup.
                    Product product = ProductConverter.convertJsonToProduct(payload);
                    //get data to show from backbase runtime
                    if (product != null) {
                        getDataToShow(product);
                    }
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }
}
