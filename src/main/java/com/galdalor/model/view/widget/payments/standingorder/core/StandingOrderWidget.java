/*
 * Shows the standing orders of one product and keeps that product in the product field. The
 * product is read from the hosting activity's intent extra in start, and again from each
 * "selected-standing-order" event. Whenever a product is known, the view is asked to load the
 * payment list: on each resume and on each such event. Both receivers are registered on resume and
 * removed on pause and destroy, so events are handled only while the widget is in front. Selecting
 * a payment publishes navigation to its details. The add item's event publishes navigation to the
 * new-payment form, carrying the type and the product. setProductFrom replaces the product only
 * when its input parses to one, so an event without a product reloads the product already held.
 */
package com.galdalor.model.view.widget.payments.standingorder.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.payments.standingorder.core.contract.StandingOrderContract;
import com.galdalor.model.view.widget.payments.standingorder.core.contract.StandingOrderView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Lists the standing orders of one product. The product comes with the navigation event
 * "bb.action.payment-landing.selected-standing-order" (payload key "product_object"), also when a
 * new order was made from it; the same event without a product, sent when an order's review is
 * cancelled, reloads the list. The toolbar's add item opens the payment form as a new standing order.
 */
public class StandingOrderWidget<T extends StandingOrderView> extends NativeRenderer<T>
        implements StandingOrderContract {

    static final String TAG = StandingOrderWidget.class.getSimpleName();
    /**
     * Name the toolbar add item is tied to in resume; addReceiver observes the same name, so the
     * two must stay equal.
     */
    static final String EVENT_ADD_STANDING_ORDER = "bb.event.standing.order.add.menu";
    /**
     * Key of the product in the activity's intent extra; setProductFrom looks up the same key in
     * event payloads, written there as a literal.
     */
    static final String PRODUCT_OBJECT = "product_object";

    /**
     * Used only to publish the resumed event; observers are registered and removed through
     * Backbase.getInstance().
     */
    private final Backbase backbase;
    /**
     * Null until setProductFrom parses one. While null, resume and the params receiver skip
     * loading the list, and the add receiver sends no product.
     */
    private Product product;

    /**
     * Each receiver is one instance held for the widget's life, so unregisterObserver removes
     * exactly the instance that was registered.
     */
    private final StandingOrderParamsReceiver paramsReceiver = new StandingOrderParamsReceiver();
    private final AddStandingOrderReceiver addReceiver = new AddStandingOrderReceiver();

    public StandingOrderWidget(@NonNull Context context) {
        // Throws NullPointerException when the Backbase singleton is not set up yet.
        this(Objects.requireNonNull(Backbase.getInstance()), context);
    }

    public StandingOrderWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        // context, view and renderable are fields inherited from NativeRenderer; start requires
        // context to be non-null.
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // The view receives this widget as its contract, through which it can read getProduct and
        // getRenderable.
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        // StandingOrderActivity also carries the product as an intent extra (StandingOrderActivityDescriptor).
        if (context instanceof Activity) {
            // A missing or empty extra leaves product null until an event supplies one.
            setProductFrom(((Activity) context).getIntent().getStringExtra(PRODUCT_OBJECT));
        }
    }

    @Override
    public void resume() {
        // Unregistering first keeps a single registration per receiver, even when resume runs
        // twice without a pause in between.
        unregisterObserver();
        super.resume();
        registerObserver();
        // The add item is tied to EVENT_ADD_STANDING_ORDER, which addReceiver handles once
        // registered above.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_nlb_ico_add,
                R.string.standing_order_new_standing_order, EVENT_ADD_STANDING_ORDER);
        sendItemLoadedEvent(Objects.requireNonNull(renderable));
        sendWidgetResumedEvent();
        // When a product is known, the list is fetched again every time the widget resumes, not
        // only on the first start.
        if (product != null) {
            ((StandingOrderView) Objects.requireNonNull(view)).getPaymentList();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Events published while paused are not handled; the next resume registers the receivers
        // again.
        unregisterObserver();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterObserver();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public void onPaymentSelected(PaymentAdapterItem paymentAdapterItem) {
        // The payment is tagged with the standing-order navigation type and sent as JSON, with
        // this widget's renderable id as the source.
        NavigationPaymentDetails details = new NavigationPaymentDetails(paymentAdapterItem.getPaymentItem(),
                NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS);
        EventHelper.publishNavigationEvent("bb.event.contacts.payment.details.open",
                Objects.requireNonNull(renderable).getId(), new FormatterJSON(details).formatterJSONObject());
    }

    /**
     * Takes the product from a "product_object" JSON string, or from a JSON object that holds one.
     */
    void setProductFrom(String data) {
        // Null or empty data leaves the current product as it is, so an event without a product
        // only reloads the same one.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // The value under product_object is itself a JSON string and is parsed by a second
            // call; e.g. {"product_object":"{\"id\":\"7\"}"} recurses with {"id":"7"}, which has
            // an id and is converted.
            if (object.has("product_object")) {
                setProductFrom(object.getString("product_object"));
            } else if (object.has("id")) {
                // Any object with an id is treated as a product; an object with neither key leaves
                // product unchanged.
                product = ProductConverter.convertJsonToProduct(data);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and product keeps its previous value.
            BBLogger.error(TAG, e);
        }
    }

    private void registerObserver() {
        // Unregistering goes by receiver instance, so unregisterObserver removes each of these
        // from its event with one call.
        Backbase.getInstance().registerObserver("bb.action.payment-landing.selected-standing-order", paramsReceiver);
        Backbase.getInstance().registerObserver(EVENT_ADD_STANDING_ORDER, addReceiver);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(paramsReceiver);
        Backbase.getInstance().unregisterObserver(addReceiver);
    }

    private void sendWidgetResumedEvent() {
        // With no renderable, the resumed event is skipped.
        if (renderable != null) {
            // The event carries the renderable's "native" preference. It is serialized with Gson
            // and rewrapped as a JSONObject for publishEvent.
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    public final class StandingOrderParamsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // The payload is parsed the same way as the intent extra; a payload without a product
            // keeps the current one and still reloads it.
            setProductFrom(NavigationUtil.getPubSubData(intent));
            if (product != null) {
                ((StandingOrderView) Objects.requireNonNull(view)).getPaymentList();
            }
        }
    }

    /**
     * Opens the payment form as a new standing order from the listed product.
     */
    public final class AddStandingOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            try {
                JSONObject payload = new JSONObject();
                // type is always sent. product is added only when known, as a Gson JSON string
                // rather than as a nested object.
                payload.put("type", NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS);
                if (product != null) {
                    payload.put("product", new Gson().toJson(product));
                }
                // Throws NullPointerException if renderable is null.
                EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-new-payment",
                        Objects.requireNonNull(renderable).getId(), payload);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }
}
