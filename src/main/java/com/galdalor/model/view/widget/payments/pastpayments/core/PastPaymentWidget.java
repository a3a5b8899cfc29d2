/*
 * Renders the past-payments list as a native widget and keeps its FilterQueryItem in step with
 * events from the Backbase event bus. Five BroadcastReceivers handle account selection, filter
 * selection, filter clearing, the info-menu event and a successful refusal. They are held as
 * fields so the same instances can be unregistered. Each writes the filter back onto the
 * PastPaymentView, and most set the shared product's id as arrangement id. resume re-registers
 * every receiver, announces the widget, then runs any action the refusal receiver deferred;
 * destroy unregisters them.
 */
package com.galdalor.model.view.widget.payments.pastpayments.core;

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
import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.pastpayments.core.contract.PastPaymentContract;
import com.galdalor.model.view.widget.payments.pastpayments.core.contract.PastPaymentView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PastPaymentWidget<T extends PastPaymentView> extends NativeRenderer<T> implements PastPaymentContract {

    private static final String TAG = PastPaymentWidget.class.getSimpleName();
    private final Backbase backbase;
    private final PastPaymentParamsReceiver paymentParamsReceiver = new PastPaymentParamsReceiver();
    private final PastPaymentIconOneFilterReceiver pastPaymentIconOneFilterReceiver = new PastPaymentIconOneFilterReceiver();
    private final OnPastPaymentClearFilterReceived onPastPaymentClearFilterReceived = new OnPastPaymentClearFilterReceived();
    private final OnPastPaymentFilterReceived onPastPaymentFilterReceived = new OnPastPaymentFilterReceived();
    private final SuccessRefusalReceiver successRefusalReceiver = new SuccessRefusalReceiver();
    /**
     * The account whose payments are shown. It stays null until a params or filter event supplies
     * one, which is why the clear and menu receivers check it.
     */
    private Product product;
    /**
     * Action queued by SuccessRefusalReceiver. resume runs it once and then clears it, so it fires
     * on the next resume only.
     */
    private IExecute executeFunction;

    public final class SuccessRefusalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Deferred until the widget is resumed
            executeFunction = () -> {
                // Shows the success notice, then passes the view its own current filter again, so
                // the view gets the unchanged query anew.
                NudgeControllerUtil.showSuccessNotification(PastPaymentWidget.this.context.getString(R.string.past_payment_details_send_refusal_payment_sepadd_notification_title),
                        PastPaymentWidget.this.context.getString(R.string.past_payment_details_send_refusal_payment_sepadd_notification_message));
                ((PastPaymentView) view).setPastPaymentFilter(((PastPaymentView) view).getPastPaymentFilter());
            };
        }
    }

    public final class PastPaymentParamsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The event payload is JSON for the selected account; it replaces the product field
            // before its id is used below.
            String product = NavigationUtil.getPubSubData(intent);
            PastPaymentWidget.this.product = ProductConverter.convertJsonToProduct(product);
            FilterQueryItem query;
            // With no filter yet, a new one is made holding only the arrangement id. Otherwise the
            // existing filter keeps its other criteria and only the arrangement id changes. Either
            // way the filter is set on the view again.
            if (((PastPaymentView) view).getPastPaymentFilter() == null) {
                query = new FilterQueryItem();
                query.setArrangementId(PastPaymentWidget.this.getProduct().getId());
                ((PastPaymentView) view).setPastPaymentFilter(query);
            } else {
                query = ((PastPaymentView) view).getPastPaymentFilter();
                query.setArrangementId(PastPaymentWidget.this.getProduct().getId());
                ((PastPaymentView) view).setPastPaymentFilter(query);
            }
        }
    }

    public final class PastPaymentIconOneFilterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The selectedProduct preference defaults to true. When it is true and a product
                // is known, the current filter is narrowed to that account before being published;
                // this expects the view to already hold a filter.
                if (PreferenceUtil.getValue(PastPaymentWidget.this.context, "selectedProduct", Boolean.TRUE) &&
                        PastPaymentWidget.this.product != null) {
                    ((PastPaymentView) view).getPastPaymentFilter().setArrangementId(PastPaymentWidget.this
                            .getProduct().getId());
                }

                EventHelper.publishNavigationEvent("bb.action.select.pastpayment.filter.main",
                        getRenderable().getId(), ((PastPaymentView) view).getPastPaymentFilter());

            } catch (Exception ex) {
                // Any exception is logged with its message and the event is dropped.
                BBLogger.error(TAG, ex.getMessage());
            }
        }
    }

    public final class OnPastPaymentFilterReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing intent or payload leaves the view's filter untouched.
                FilterQueryItem queryFilter = EventHelper.getEventPayload(intent, FilterQueryItem.class);
                if (queryFilter != null) {
                    // A product chosen in the filter replaces the widget's product. When none is
                    // chosen, the previous product is kept and still supplies the arrangement id.
                    if (queryFilter.getSelectedProduct() != null) {
                        PastPaymentWidget.this.product = queryFilter.getSelectedProduct();
                    }
                    if (PastPaymentWidget.this.product != null) {
                        queryFilter.setArrangementId(PastPaymentWidget.this.product.getId());
                    }
                    // The incoming filter becomes a plain list filter: the search flag is switched
                    // off and the free-text query is cleared before it reaches the view.
                    queryFilter.setFilterForSearch(Boolean.FALSE);
                    queryFilter.setQuery("");
                    ((PastPaymentView) view).setPastPaymentFilter(queryFilter);
                }
            }
        }
    }

    public final class OnPastPaymentClearFilterReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds a fresh filter holding only the arrangement id. When no product id is known,
            // nothing is set and the view keeps its previous filter.
            FilterQueryItem query = new FilterQueryItem();
            if (PastPaymentWidget.this.getProduct() != null &&
                    PastPaymentWidget.this.getProduct().getId() != null) {
                query.setArrangementId(PastPaymentWidget.this.getProduct().getId());
                ((PastPaymentView) view).setPastPaymentFilter(query);
            }
        }
    }

    public PastPaymentWidget(@NonNull Context context) {
        // Uses the shared Backbase instance and also removes the filter receiver from the preload
        // item observers at construction.
        this(Backbase.getInstance(), context);
        Backbase.getInstance().unregisterPreloadItemObserver(onPastPaymentFilterReceived);
    }

    public PastPaymentWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    private void registerObserver() {
        // paymentParamsReceiver is registered under two event names, so an account from the
        // payment landing and one from a deep link go through the same code.
        Backbase.getInstance().registerObserver("bb.event.past.payment.info.menu", pastPaymentIconOneFilterReceiver);
        Backbase.getInstance().registerObserver("bb.action.payment-landing.selected-past-payments", paymentParamsReceiver);
        Backbase.getInstance().registerObserver("bb.event.deeplink.past.payment.handler", paymentParamsReceiver);
        Backbase.getInstance().registerObserver("bb.action.pastpayment.filter.clear.back", onPastPaymentClearFilterReceived);
        Backbase.getInstance().registerObserver("bb.action.pastpayment.selected-filter", onPastPaymentFilterReceived);
        Backbase.getInstance().registerObserver("bb.event.finish.success.refusal.past.payment.sepa.dd", successRefusalReceiver);
    }

    private void sendWidgetResumedEvent() {
        // Nothing is sent before a renderable is attached. The event is serialised with Gson and
        // reparsed as a JSONObject; a parse failure is logged and nothing is published.
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));

            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject((new Gson()).toJson(widgetResumedEvent)));
            } catch (JSONException exception) {
                BBLogger.error(TAG, exception);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(pastPaymentIconOneFilterReceiver);
        Backbase.getInstance().unregisterObserver(onPastPaymentClearFilterReceived);
        Backbase.getInstance().unregisterObserver(onPastPaymentFilterReceived);
        Backbase.getInstance().unregisterObserver(paymentParamsReceiver);
        Backbase.getInstance().unregisterObserver(successRefusalReceiver);
    }

    @Override
    public void destroy() {
        unregisterObserver();
        super.destroy();
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void onPaymentSelected(PaymentItem item) {
        // The item is tagged with the past-payments navigation type, then serialised with
        // FormatterJSON into the navigation payload.
        final NavigationPaymentDetails payment = new NavigationPaymentDetails(item, NavigationTypePaymentDetails.NAVIGATION_TYPE_PAST_PAYMENTS);
        final FormatterJSON formatterJSON = new FormatterJSON(payment);
        EventHelper.publishNavigationEvent("bb.event.contacts.payment.details.open", renderable.getId(),
                formatterJSON.formatterJSONObject());
    }

    @Override
    public void resume() {
        // Receivers are removed and then added again on each resume, so a later resume does not
        // register them on top of the existing ones. The deferred refusal action runs last, after
        // the resumed event is published.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();

        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // Only creates the view and keeps it, cast to T; receivers are registered later, in
        // resume.
        this.view = (T) initializeView(this.context, renderable, parent, this);
    }

    @Override
    public void stop() {
        super.stop();

        // The view is told to stop only when one was created.
        if (getView() != null) {
            ((PastPaymentView) getView()).onStop();
        }
    }
}
