/*
 * Drives the net-worth widget: it loads net-worth data through the product summary client, pushes
 * it into the NetworthView and reacts to framework events. resume fetches the in-memory storage,
 * re-registers three receivers and announces that the item loaded and the widget resumed. The open
 * event loads assets, liabilities and the total; the product-open event shows one item; the
 * refresh event reloads and re-derives the current item from the new data. A delete is confirmed
 * in a dialog and on success publishes the refresh event, which closes the loop. networthItem is
 * shared state set by the product-open receiver and read by updates and refreshes.
 */
package com.galdalor.model.view.widget.product360.networth.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.data.Networth;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.client.products.data.UpdateCustomAssetListener;
import com.galdalor.model.client.products.listener.NetworthListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthContract;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthView;
import com.galdalor.model.view.widget.product360.networth.util.NetworthItemUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworthWidget<T extends NetworthView> extends NativeRenderer<T> implements NetworthContract {

    private final static String TAG = "NetworthWidget";

    @NonNull
    private final Backbase backbase;

    @NonNull
    private final ProductSummaryClientExtended productSummaryClientExtended;

    /**
     * Single instances, so unregisterObserver removes exactly the receivers registerObserver
     * added.
     */
    private final NetworthGetDataReceiver networthGetDataReceiver = new NetworthGetDataReceiver();
    private final NetworthProductDataReceiver networthProductDataReceiver = new NetworthProductDataReceiver();
    private final NetworthGetDataRefreshReceiver networthGetDataRefreshReceiver = new NetworthGetDataRefreshReceiver();

    /**
     * Assigned in resume; onProductClick depends on resume having run first.
     */
    private StorageComponent storageComponent;
    /**
     * Null until a product-open event arrives; onUpdateNetworthItem and the refresh receiver
     * dereference it.
     */
    NetworthItem networthItem;

    public NetworthWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public NetworthWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        // Context goes into the inherited field that the dialogs, string lookups and
        // initializeView use.
        this.context = context;
        this.productSummaryClientExtended = backbase.getClient(ProductSummaryClientExtended.class);
    }

    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.event.networth.open", networthGetDataReceiver);
        Backbase.getInstance().registerObserver("bb.event.networth.products.open", networthProductDataReceiver);
        Backbase.getInstance().registerObserver("bb.event.networth.products.refresh", networthGetDataRefreshReceiver);
    }

    private void sendWidgetResumedEvent() {
        // With no renderable yet, no resumed event is published.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // The event is converted through Gson into a JSONObject because publishEvent takes
                // JSON; a conversion failure is only logged and nothing is sent.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(event));
                backbase.publishEvent("bb.widget.resumed", jsonObject);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(networthGetDataReceiver);
        Backbase.getInstance().unregisterObserver(networthProductDataReceiver);
        Backbase.getInstance().unregisterObserver(networthGetDataRefreshReceiver);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after super.destroy, so the receivers stay live during the parent's teardown.
        unregisterObserver();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void onDeleteNetworthItem(NetworthProduct networthProduct) {
        ((NetworthView)view).showLoader();
        productSummaryClientExtended.deleteCustomAsset(networthProduct, new UpdateCustomAssetListener() {
            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                ((NetworthView)view).hideLoader();
            }

            @Override
            public void onSuccess(int responseCode) {
                // This refresh event is handled by NetworthGetDataRefreshReceiver, which reloads
                // the lists and the current item.
                EventHelper.publish("bb.event.networth.products.refresh");
            }
        });
    }

    @Override
    public void onDeleteQuestionNetworthItem(NetworthProduct networthProduct) {
        String title;

        // Only the title depends on whether the product is a custom asset; message and buttons are
        // shared.
        if (NetworthItemUtil.isCustomAsset(networthProduct)) {
            title = context.getString(R.string.networth_delete_alert_asset_title);
        } else {
            title = context.getString(R.string.networth_delete_alert_liability_title);
        }

        // The "no" button has no listener, so it only dismisses; "yes" calls onDeleteNetworthItem.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.networth_delete_alert_message))
                .setPositiveButton(context.getString(R.string.networth_delete_alert_btn_yes), (dialog, which) -> onDeleteNetworthItem(networthProduct))
                .setNegativeButton(context.getString(R.string.networth_delete_alert_btn_no), null)
                .show();
    }

    @Override
    public void onProductClick(NetworthItem item) {
        // The item's kind is stored under "networthItem" before navigating, and needs
        // storageComponent from resume.
        storageComponent.setItem("networthItem", item.getKind());
        // This event name is the one the product-open receiver listens for, with the item as
        // payload.
        EventHelper.publishNavigationEvent("bb.event.networth.products.open", getRenderable().getId(), item);
    }

    @Override
    public void onUpdateNetworthItem(NetworthProduct networthProduct) {
        String navigationEvent;
        // The route follows the currently shown networthItem rather than the product argument, so
        // a product-open event must have set it.
        if (networthItem.isLiability()) {
            navigationEvent = "bb.event.networth.new.custom.liabilities.open";
        } else {
            navigationEvent = "bb.event.networth.new.custom.asset.open";
        }
        EventHelper.publishNavigationEvent(navigationEvent, getRenderable().getId(), networthProduct);
    }

    @Override
    public void resume() {
        // Fetched again on every resume before anything uses it.
        storageComponent = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();

        // Unregistering first keeps repeated resumes from registering the same receivers twice.
        unregisterObserver();
        super.resume();
        registerObserver();
        // Announced after the receivers are registered, so events triggered by these announcements
        // can be received.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        view = initializeView(context, renderable, viewGroup, this);
    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            ((NetworthView)getView()).onStop();
        }
    }

    public final class NetworthProductDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Replaces the shared item that later update and refresh calls rely on.
                networthItem = EventHelper.getEventPayload(intent, NetworthItem.class);
                ((NetworthView)view).setProductData(networthItem);
                // The header label is the assets text unless the item is a liability, and the
                // subtitle is passed empty.
                String type = NetworthWidget.this.context.getString(R.string.networth_assets);
                if (networthItem.isLiability()) {
                    type = NetworthWidget.this.context.getString(R.string.networth_liabilities);
                }
                ((NetworthView)view).setNetwothProductHeader(networthItem.getAggregatedBalance(), "", type);
            }
        }

    }

    public final class NetworthGetDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ((NetworthView)view).showLoader();
            // Loads the whole net worth and fills both lists and the total header, then hides the
            // loader.
            productSummaryClientExtended.loadNetworth(new NetworthListener() {
                @Override
                public void onError(Response error) {
                    ((NetworthView)view).hideLoader();
                    ((NetworthView)view).showErrorState();
                }

                @Override
                public void onSuccess(Networth data) {
                    ((NetworthView)view).setAssetData(data.getAssets());
                    ((NetworthView)view).setLiabilitiesData(data.getLiabilities());
                    ((NetworthView)view).setNetwothHeader(data.getAggregatedBalance(), NetworthWidget.this.context.getString(R.string.networth_total_sum));
                    ((NetworthView)view).hideLoader();
                }
            });
        }
    }

    public final class NetworthGetDataRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ((NetworthView)view).showLoader();
            productSummaryClientExtended.loadNetworth(new NetworthListener() {
                @Override
                public void onError(Response error) {
                    ((NetworthView)view).hideLoader();
                    ((NetworthView)view).showErrorState();
                }

                @Override
                public void onSuccess(Networth data) {
                    ((NetworthView)view).setAssetData(data.getAssets());
                    ((NetworthView)view).setLiabilitiesData(data.getLiabilities());
                    // The current item is re-derived from the fresh data, so after a delete the
                    // product screen shows the updated list and balance.
                    networthItem = NetworthItemUtil.getNetworthItem(networthItem, data);
                    ((NetworthView)view).setProductData(networthItem);
                    // Same header rule as the product-open receiver: assets text unless the item
                    // is a liability.
                    String type = NetworthWidget.this.context.getString(R.string.networth_assets);
                    if (networthItem.isLiability()) {
                        type = NetworthWidget.this.context.getString(R.string.networth_liabilities);
                    }
                    ((NetworthView)view).setNetwothProductHeader(networthItem.getAggregatedBalance(), "", type);
                    ((NetworthView)view).hideLoader();
                }
            });
        }
    }
}
