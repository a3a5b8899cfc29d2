/*
 * Backs the product settings screen: it loads the product kinds through the extended summary
 * client, gives the flattened product list to the view and keeps the current accounts aside, so
 * that hiding the last visible one can be refused. Changes to alias or visibility go to the
 * products client as user-preference updates. Each update is followed by a reload or by a refresh
 * event. Three pub/sub receivers drive the screen: one loads the list, one refreshes it and one
 * passes a product to the edit form. They are registered on every resume and removed on destroy.
 */
package com.galdalor.model.view.widget.productssettings.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.products.ProductsClient;
import com.galdalor.android.client.products.dto.UserPreferencesItem;
import com.galdalor.android.client.products.listener.UserPreferenceUpdatedListener;
import com.galdalor.android.client.productsummary.ProductKindsListener;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsContract;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsView;
import com.galdalor.model.view.widget.productssettings.view.ProductsSettingsWidgetView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the presentation of the list of accounts in view.
 *
 * @hide The class represents a view.
 */
public class ProductsSettingsWidget<T extends ProductsSettingsView> extends NativeRenderer<T>
        implements ProductsSettingsContract {

    private final static String TAG = "ProductsSettingsWidget";
    /**
     * Used only to publish the resumed event; registering and removing observers goes through
     * Backbase.getInstance(), so the two are the same object only when the one-argument
     * constructor was used.
     */
    private final Backbase backbase;

    private final ProductsSettingsWidget.ReceiveParamsProductsListReceiver receiveParamsProductsListReceiver =
            new ProductsSettingsWidget.ReceiveParamsProductsListReceiver();
    private final ReceiveParamsProductsEditReceiver receiveParamsProductsEditReceiver = new ReceiveParamsProductsEditReceiver();
    /**
     * Registered only when the view is a ProductsSettingsWidgetView, unlike the other two
     * receivers.
     */
    private final ProductsSettingsWidget<T>.ReceiveParamsProductsListRefreshReceiver receiveParamsProductsListRefreshReceiver =
            new ProductsSettingsWidget.ReceiveParamsProductsListRefreshReceiver();

    /**
     * Rebuilt on each successful load and read by getNumberOfCurrentAccountsShow; before the first
     * load it is empty, so the count is 0 and hiding any current account opens the error dialog.
     */
    List<Product> currentAccountsList = new ArrayList<>();

    final private ProductsClient productsClient;
    final private ProductSummaryClientExtended productSummaryClientExtended;

    public ProductsSettingsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    /**
     * Both clients are fetched once from the given instance, and the context is kept for the
     * dialogs shown later.
     */
    public ProductsSettingsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        this.productsClient = backbase.getClient(ProductsClient.class);
        this.productSummaryClientExtended =
                backbase.getClient(ProductSummaryClientExtended.class);
    }

    /**
     * All three receivers are removed in unregisterObserver whether or not the refresh one was
     * added here.
     */
    private void registerObserver() {
        Backbase.getInstance()
                .registerObserver("bb.event.open.product.settings.list", this.receiveParamsProductsListReceiver);
        if (getView() instanceof ProductsSettingsWidgetView) {
            Backbase.getInstance()
                    .registerObserver("bb.event.open.product.settings.list.refresh",
                            this.receiveParamsProductsListRefreshReceiver);
        }
        Backbase.getInstance()
                .registerObserver("bb.event.open.product.settings.edit.form",
                        this.receiveParamsProductsEditReceiver);
    }

    public final class ReceiveParamsProductsEditReceiver extends BroadcastReceiver {
        private ReceiveParamsProductsEditReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The pub/sub payload is the JSON that onEditProduct publishes under the same event
            // name, converted back to a Product for the edit form.
            Product product = ProductConverter
                    .convertJsonToProduct(NavigationUtil.getPubSubData(intent));
            getView().setBaseProduct(product);
        }
    }

    public final class ReceiveParamsProductsListReceiver extends BroadcastReceiver {
        private ReceiveParamsProductsListReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    }

    public final class ReceiveParamsProductsListRefreshReceiver extends BroadcastReceiver {
        private ReceiveParamsProductsListRefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The view type is checked again on each delivery, so only a
            // ProductsSettingsWidgetView reloads on refresh.
            if (getView() instanceof ProductsSettingsWidgetView) {
                load();
            }
        }
    }

    private void sendWidgetResumedEvent() {
        // Does nothing without a renderable; the event is serialised with Gson and then parsed
        // into a JSONObject, and a parse failure is logged instead of being thrown.
        if (renderable != null) {
            final WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(this.receiveParamsProductsListReceiver);
        Backbase.getInstance().unregisterObserver(this.receiveParamsProductsEditReceiver);
        Backbase.getInstance().unregisterObserver(this.receiveParamsProductsListRefreshReceiver);
    }

    @Override
    public void destroy() {
        // Removing the receivers stops later broadcasts from calling load on a destroyed widget.
        super.destroy();
        unregisterObserver();
    }

    /**
     * This method shows an alert if the user tries to hide the last visible current account
     */
    public void showErrorDialog() {
        // OK and cancel both reload the list, so the view is redrawn from server data, and that
        // load hides the loader which onVisible left showing.
        new AlertDialog.Builder(context).setTitle(R.string.products_settings_alert_title)
                .setMessage(R.string.products_settings_alert_message)
                .setPositiveButton(R.string.shared_alert_button_ok, this::onErrorDialogOk)
                .setOnCancelListener(dialog -> load())
                .show();
    }


    /**
     * This method dismisses the alert and re fetches the list
     *
     * @param dialog -> dismiss this alert
     * @param which  -> possibly button index
     */
    private void onErrorDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        load();
    }

    public int getNumberOfCurrentAccountsShow() {
        int count = 0;
        for (Product product : currentAccountsList) {
            // A product with no preferences or a null visibility flag counts as shown; for three
            // accounts with null preferences, visible false and visible true, the count is 2.
            if (product.getUserPreferences() == null || product.getUserPreferences()
                    .isVisible() == null || product.getUserPreferences()
                    .isVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Retrieves renderable, which contains relevant data about the widget.
     *
     * @return Instance of {@link Renderable}, the returned interface contains relevant data about the widget.
     */
    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /**
     * Loads the products and shows them in the view
     */
    @Override
    public void load() {

        // A new listener is made for each call, so every load result replaces the view's list and
        // currentAccountsList.
        final ProductsSettingsWidget<T>.getProductsResponseListener listener = new ProductsSettingsWidget.getProductsResponseListener();

        getView().showLoader();
        productSummaryClientExtended.load(listener, true);
    }

    private class getProductsResponseListener implements ProductKindsListener {

        @Override
        public void onSuccess(ProductKinds productKinds) {
            // The view gets the whole list first; the current accounts are then collected into a
            // new list rather than clearing the old one, and the loader is hidden only after that.
            List<Product> productList = ProductKindExtractor
                    .getProductKindListFromProductKindsForProductSettings(productKinds);
            getView().setBaseProducts(productList);
            currentAccountsList = new ArrayList<>();
            for (Product product : productList) {
                if (product instanceof CurrentAccounts) {
                    currentAccountsList.add(product);
                }
            }
            getView().hideLoader();
        }

        @Override
        public void onError(Response errorResponse) {
            // currentAccountsList keeps the values from the previous successful load.
            getView().hideLoader();
            getView().showErrorState();
        }
    }

    @Override
    public void onChangeAlias(Product product, String newAlias) {
        getView().showLoader();
        final UserPreferencesItem userPreferencesItem = UtilProduct.getUserPreferenceItemFromProduct(product);
        // Only the alias changes on the item built from the product's existing preferences.
        userPreferencesItem.setAlias(newAlias);
        updateUserPreference(userPreferencesItem, new UserPreferenceUpdatedListener() {
            @Override
            public void onSuccess() {
                getView().hideLoader();
                // On success the form is told to finish and the refresh event is published; the
                // refresh receiver turns that into a reload, while on error the list stays as it
                // is.
                EventHelper.publish("bb.event.shared.form.finish");
                EventHelper.publish("bb.event.open.product.settings.list.refresh");
            }

            @Override
            public void onError(Response errorResponse) {
                getView().hideLoader();
                AlertDialogError.showErrorDialog(context, errorResponse);
            }
        });
    }

    @Override
    public void onEditProduct(Product product) {
        // The product goes out as JSON with this renderable's id, and
        // ReceiveParamsProductsEditReceiver reads it back from the same event.
        FormatterJSON formatter = new FormatterJSON(product);
        EventHelper.publishNavigationEvent("bb.event.open.product.settings.edit.form",
                getRenderable().getId(), formatter.formatterJSONObject());
    }

    @Override
    public void onVisible(final Product product, boolean visible) {
        getView().showLoader();
        UserPreferencesItem item = UtilProduct.getUserPreferenceItemFromProduct(product);
        // Only hiding a current account is checked: with two shown the count is 2 and the change
        // goes ahead, with one it is 1 and the dialog opens; making a product visible is never
        // blocked.
        if (!visible && product instanceof CurrentAccounts && getNumberOfCurrentAccountsShow() <= 1) {
            showErrorDialog();
            return;
        }
        item.setVisible(visible);
        updateUserPreference(item, new UserPreferenceUpdatedListener() {
            @Override
            public void onSuccess() {
                getView().hideLoader();
                load();
                // Published for other listeners too; when this widget's refresh receiver is
                // registered, it triggers one more load.
                EventHelper.publish("bb.event.open.product.settings.list.refresh");
            }

            @Override
            public void onError(Response errorResponse) {
                getView().hideLoader();
                // Reloading makes the view show the server state again before the error dialog
                // appears.
                load();
                AlertDialogError.showErrorDialog(context, errorResponse);
            }
        });
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * Re-registers the observers and announces that the widget was resumed
     */
    @Override
    public void resume() {
        // Removing before registering keeps repeated resumes from stacking registrations of the
        // same receivers.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(Renderable item, ViewGroup parent) {
        // Only the view is created here; the list loads when the list event arrives.
        view = initializeView(context, item, parent, this);
    }

    @Override
    public void stop() {
        super.stop();
        // The view may be absent if start never ran, so it is checked before the stop is forwarded
        // to it.
        if (getView() != null) {
            getView().onStop();
        }
    }

    @Override
    public void updateUserPreference(UserPreferencesItem userPreferencesItem, UserPreferenceUpdatedListener listener) {
        // onChangeAlias and onVisible both send their updates through here, so overriding this
        // changes both.
        productsClient.updateUserPreferences(userPreferencesItem, listener);
    }
}
