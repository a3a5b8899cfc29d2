/*
 * Presenter for the payments tab. selectedPaymentLandingItem switches on the item's type. New
 * payment and contacts publish navigation events directly, and photo pay asks for camera or
 * gallery. The account-bound lists show progress and request debit accounts, with a listener per
 * list that is given this widget. Ask-for-money and unknown types publish the coming-soon event.
 * The package-private open...Check and openSelectRecipientWidget methods publish the follow-up
 * navigation events for a chosen account. PhotoPayOrderReceived is re-registered on each resume
 * and removed on destroy, and reaches the widget's view, context, client and publish helper.
 */
package com.galdalor.model.view.widget.paymentlanding.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.util.RecipientsCache;
import com.galdalor.model.view.widget.paymentlanding.core.contract.PaymentLandingContract;
import com.galdalor.model.view.widget.paymentlanding.core.contract.PaymentLandingView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Objects;

/**
 * The payments tab: new payment, photo pay, ask for money, and the lists of upcoming and past
 * payments, e-invoices, standing orders and contacts. A list that belongs to one account asks for
 * the user's accounts first: with one account it opens straight away, with more the recipient
 * selector lets the user pick one. The tab also receives "bb.action.payments.open-payment", sent
 * back when a payment ends (success, cancel, error) or with a scanned payment slip.
 */
public class PaymentLandingWidget<T extends PaymentLandingView> extends NativeRenderer<T>
        implements PaymentLandingContract {

    static final String TAG = PaymentLandingWidget.class.getSimpleName();

    /**
     * Matched against PaymentLandingItem.getType. TYPE_ASK_FOR_MONEY and any value not listed here
     * end in the coming-soon event.
     */
    static final int TYPE_UPCOMING_PAYMENTS = 1;
    static final int TYPE_PAST_PAYMENTS = 2;
    static final int TYPE_E_INVOICES = 3;
    static final int TYPE_STANDING_ORDERS = 4;
    static final int TYPE_CONTACTS = 5;
    static final int TYPE_NEW_PAYMENT = 7;
    static final int TYPE_ASK_FOR_MONEY = 8;
    static final int TYPE_PHOTO_PAY = 9;

    /** Accounts the user can pay from (see SelectRecipientWidget.DEBIT_ACCOUNT). */
    private static final int DEBIT_ACCOUNT = 1;

    private final Backbase backbase;
    private final ProductSummaryClientExtended productSummaryClient;
    private final PaymentTypeOrderClient paymentTypeOrderClient;
    /**
     * Created once per widget, so resume and destroy always register and unregister the same
     * instance.
     */
    private final PhotoPayOrderReceived photoPayOrderReceived = new PhotoPayOrderReceived(this);

    public PaymentLandingWidget(@NonNull Context context) {
        // Needs Backbase to be initialised; the second constructor accepts the instance directly.
        this(Objects.requireNonNull(Backbase.getInstance()), context);
    }

    public PaymentLandingWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        // Both clients are fetched once at construction and reused by every request and by the
        // photo-pay receiver.
        productSummaryClient = backbase.getClient(ProductSummaryClientExtended.class);
        paymentTypeOrderClient = backbase.getClient(PaymentTypeOrderClient.class);
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
    }

    @Override
    public void resume() {
        // Unregistering first means repeated resumes do not stack registrations of the same
        // receiver.
        Backbase.getInstance().unregisterObserver(photoPayOrderReceived);
        super.resume();
        Backbase.getInstance().registerObserver("bb.action.payments.open-payment", photoPayOrderReceived);
        // renderable must be set by the time resume runs, or this throws NullPointerException
        // before the resumed event is sent.
        sendItemLoadedEvent(Objects.requireNonNull(renderable));
        sendWidgetResumedEvent();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes the open-payment receiver after super.destroy.
        Backbase.getInstance().unregisterObserver(photoPayOrderReceived);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void selectedPaymentLandingItem(PaymentLandingItem paymentLandingItem) {
        // Requires start to have created the view.
        PaymentLandingView landingView = (PaymentLandingView) Objects.requireNonNull(view);
        switch (paymentLandingItem.getType()) {
            case TYPE_NEW_PAYMENT:
                // The new payment opens with a NavigationPaymentDetails built from 0, serialised
                // as a JSON object.
                publish("bb.action.payment-landing.selected-new-payment", new FormatterJSON(new NavigationPaymentDetails(0)).formatterJSONObject());
                break;
            case TYPE_PHOTO_PAY:
                openPhotoPay();
                break;
            case TYPE_UPCOMING_PAYMENTS:
                // Progress is shown before the accounts request, and nothing in this method hides
                // it again.
                landingView.showProgress(true);
                productSummaryClient.getRecipients(DEBIT_ACCOUNT, 1, "0", new UpcomingPaymentsRecipientListener(this));
                break;
            case TYPE_PAST_PAYMENTS:
                landingView.showProgress(true);
                productSummaryClient.getRecipients(DEBIT_ACCOUNT, 1, "0", new PastPaymentsRecipientListener(this));
                break;
            case TYPE_E_INVOICES:
                landingView.showProgress(true);
                productSummaryClient.getRecipients(DEBIT_ACCOUNT, 1, "0", new EInvoicesRecipientListener(this));
                break;
            case TYPE_STANDING_ORDERS:
                landingView.showProgress(true);
                productSummaryClient.getRecipients(DEBIT_ACCOUNT, 1, "0", new StandingOrdersRecipientListener(this));
                break;
            case TYPE_CONTACTS:
                publish("bb.action.payment-landing.selected-contacts", null);
                break;
            case TYPE_ASK_FOR_MONEY:
            default:
                // TYPE_ASK_FOR_MONEY falls through to default.
                EventHelper.publishComingSoonEvent();
                break;
        }
    }

    private void publish(String event, Object payload) {
        // Every navigation event carries this renderable's id as its origin; a null renderable
        // throws here.
        EventHelper.publishNavigationEvent(event, Objects.requireNonNull(renderable).getId(), payload);
    }

    /**
     * The scanner runs in MainActivity; it sends the scanned payment back to this renderable. The user
     * chooses the camera or a slip image from the gallery.
     */
    private void openPhotoPay() {
        // Item index 0 means the camera, and any other index means the gallery.
        String[] choices = {context.getString(R.string.photo_pay_camera), context.getString(R.string.photo_pay_gallery)};
        new AlertDialog.Builder(Objects.requireNonNull(context)).setTitle(R.string.photo_pay)
                .setItems(choices, (dialog, which) -> openPhotoPay(which == 0)).show();
    }

    private void openPhotoPay(boolean openCamera) {
        try {
            // Sent with EventHelper.publish rather than as a navigation event, so the renderable
            // id travels in the payload as {"id": ..., "openCamera": true/false}. A JSONException
            // is logged and nothing is published.
            JSONObject payload = new JSONObject();
            payload.put("id", Objects.requireNonNull(renderable).getId());
            payload.put("openCamera", openCamera);
            EventHelper.publish("bb.action.payment-landing.selected-photo-pay", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    void openUpcomingPaymentsCheck(Product product) {
        // Payload shapes differ per list. Upcoming and past payments send the product as a JSON
        // object, e-invoices as a Gson string under "product", and standing orders as a
        // FormatterJSON string under "product_object".
        publish("bb.action.payment-landing.selected-upcoming-payments", new FormatterJSON(product).formatterJSONObject());
    }

    void openPastPaymentsCheck(Product product) {
        publish("bb.action.payment-landing.selected-past-payments", new FormatterJSON(product).formatterJSONObject());
    }

    void openEInvoicesCheck(Product product) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("product", new Gson().toJson(product));
            publish("bb.action.payment-landing.selected-e-invoices", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    void openStandingOrdersCheck(Product product) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("product_object", new FormatterJSON(product).formatterJSONString());
            publish("bb.action.payment-landing.selected-standing-order", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Lets the user pick the account; the selector sends the flow's own event with the product.
     *
     * @param flow       the selector's flow key, e.g. "selectedStandingOrders"
     * @param recipients the accounts to choose from
     */
    void openSelectRecipientWidget(String flow, List<RecipientModel> recipients) {
        // With flow "selectedStandingOrders" the payload becomes {"type": 1,
        // "selectedStandingOrders": true, "recipientsCache": "<json string>"}. The accounts are
        // serialised inside a RecipientsCache.
        try {
            JSONObject payload = new JSONObject();
            payload.put("type", DEBIT_ACCOUNT);
            payload.put(flow, true);
            payload.put("recipientsCache", new FormatterJSON(new RecipientsCache(recipients)).formatterJSONString());
            publish("bb.action.payment-landing.select-recipient", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    private void sendWidgetResumedEvent() {
        // Skipped when there is no renderable. The event, built from the "native" preference, goes
        // through Gson and then into a JSONObject; a conversion failure is only logged.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    /** The payments tab's photo-pay receiver (see PhotoPayOrderReceiver). */
    public static final class PhotoPayOrderReceived extends PhotoPayOrderReceiver {
        /**
         * The nested class reads the widget's private fields through this reference.
         */
        final PaymentLandingWidget widget;

        PhotoPayOrderReceived(PaymentLandingWidget widget) {
            this.widget = widget;
        }

        /**
         * Casts the widget's current view on each call.
         */
        @Override
        protected void showProgress(boolean show) {
            ((PaymentLandingView) widget.view).showProgress(show);
        }

        @Override
        protected Context getContext() {
            return widget.context;
        }

        @Override
        protected PaymentTypeOrderClient getPaymentTypeOrderClient() {
            return widget.paymentTypeOrderClient;
        }

        @Override
        protected void publish(String event, Object payload) {
            // Delegates to the widget, so the receiver's events also carry this renderable's id.
            widget.publish(event, payload);
        }
    }
}
