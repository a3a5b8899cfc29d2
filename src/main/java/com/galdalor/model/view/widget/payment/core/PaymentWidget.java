/*
 * Drives a payment-entry screen. It fills the view's currency choices, asks a payment-type-order
 * client what kind of payment the entered data makes, and publishes navigation events to open the
 * next step. Two broadcast receivers share state with the widget: one hands a chosen recipient to
 * the view, and the other sets the source product and the navigation details that pick the title
 * and decide whether the request is a standing order. The receivers are registered in resume and
 * removed in pause, and start must run before any view-dependent call because it creates the view.
 */
package com.galdalor.model.view.widget.payment.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.CurrenciesClient;
import com.galdalor.model.client.payment.CurrencyListener;
import com.galdalor.model.client.payment.PaymentOrderTypeListener;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderRequest;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.payment.core.contract.PaymentContract;
import com.galdalor.model.view.widget.payment.core.contract.PaymentView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentWidget<T extends PaymentView> extends NativeRenderer<T> implements PaymentContract {

    static final String TAG = "PaymentWidget";

    @NonNull
    private final Backbase backbase;
    private final CurrenciesClient currenciesClient;
    /**
     * Starts non-null, built with 0, and each new-payment event replaces it whole; nextButton and
     * setWidgetTitle read it to decide on standing-order handling.
     */
    NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(0);
    /**
     * Source product from the last new-payment event. It is null until one arrives, and while it
     * is null openPayment and selectRecipient leave out their product fields.
     */
    private Product product = null;

    /**
     * Held in fields so the same receiver objects given to registerObserver can later be passed to
     * unregisterObserver.
     */
    private final RecipientReceived onRecipientReceived = new RecipientReceived();
    private final NewPaymentReceived onNewPayment = new NewPaymentReceived();

    public PaymentWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    private PaymentWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        // Fetched once here; only loadCurrencyList uses it.
        this.currenciesClient = backbase.getClient(CurrenciesClient.class);
    }

    private void loadCurrencyList() {
        // The request is asynchronous, so the view is filled later, inside the listener, not when
        // this method returns.
        currenciesClient.getCurrenciesList(new CurrencyListener() {
            @Override
            public void onSuccess(List<Currency> currencyList) {
                // A null or empty list leaves the view untouched.
                if (currencyList != null && !currencyList.isEmpty()) {
                    CharSequence[] currencyListJSON = new CharSequence[currencyList.size()];

                    Currency eurCurrency = null;

                    // Builds a code array parallel to the list and remembers the EUR entry. For
                    // example, [USD, EUR] gives ["USD", "EUR"] with the second currency selected.
                    // If several codes match, the last one wins.
                    for (int i = 0; i < currencyList.size(); i++) {
                        currencyListJSON[i] = currencyList.get(i).getCode();
                        if (currencyListJSON[i].toString().equals("EUR")) {
                            // When no code equals EUR this stays null, and null is what gets
                            // passed to setSelectedCurrency.
                            eurCurrency = currencyList.get(i);
                        }
                    }

                    ((PaymentView) getView()).setCurrencyList(currencyList);
                    ((PaymentView) getView()).setCurrencySpinnerList(currencyListJSON);

                    ((PaymentView) getView()).setSelectedCurrency(eurCurrency);
                }

            }

            @Override
            public void onError(Response errorResponse) {
                // Failures are only logged; the view keeps whatever currency state it already had.
                BBLogger.error(TAG, " Response errorResponse: " + errorResponse);
            }
        });
    }

    /**
     * Gson turns each of the three objects into a JSON string, which is stored as a string value,
     * so the receiver has to parse it again. Type and product are added only when present. Any
     * exception is logged and no event is published.
     */
    private void openPayment(RecipientModel recipientModel, PaymentTypeOrderRequest request, PaymentTypeOrderResponse response, String eventName) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recipientModel", gson.toJson(recipientModel));
            jsonObject.put("paymentRequest", gson.toJson(request));
            jsonObject.put("paymentResponse", gson.toJson(response));

            if (navigationPaymentDetails != null) {
                jsonObject.put("paymentType", navigationPaymentDetails.getType());
            }

            if (product != null) {
                FormatterJSON formatterJSON = new FormatterJSON(product);
                jsonObject.put("productFrom", formatterJSON.formatterJSONObject());
            }
            // Needs the renderable to be set, since its id identifies the sender.
            EventHelper.publishNavigationEvent(eventName, getRenderable().getId(), jsonObject);
        } catch (Exception ex) {
            BBLogger.error(TAG, ex);
        }
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /**
     * Asks the server to classify the payment, then routes on the returned type. Paths that open
     * the next screen return without touching the button; paths that stay on this screen set it
     * back to ENABLED.
     */
    @Override
    public void nextButton(final RecipientModel recipientModel, String fromAccountId, BigDecimal amount, final Currency currencyModel,
                           final CustomButton rippleBTCustomButton) {
        PaymentTypeOrderClient paymentTypeOrderClient = backbase.getClient(PaymentTypeOrderClient.class);
        // The request is a standing order only when details exist and their type qualifies. This
        // flag travels inside the request and is checked again in the SEPA branch.
        boolean isStandingOrderPayments = navigationPaymentDetails != null && NavigationTypePaymentDetails.isStandingOrderPayments(navigationPaymentDetails.getType());
        final PaymentTypeOrderRequest request = new PaymentTypeOrderRequest(fromAccountId, amount, currencyModel, isStandingOrderPayments);
        paymentTypeOrderClient.getPaymentTypeOrder(request, new PaymentOrderTypeListener() {
            @Override
            public void onSuccess(PaymentTypeOrderResponse response) {
                String eventName;
                // Constants are compared first, so a null payment type reaches the final else
                // without an exception.
                if ("FOREIGN_PAYMENT".equals(response.getPaymentType())) {
                    // A foreign payment as a standing order is refused. The IBAN error dialog is
                    // shown, then control falls through to re-enable the button.
                    if (navigationPaymentDetails == null || !NavigationTypePaymentDetails.isStandingOrderPayments(navigationPaymentDetails.getType())) {
                        eventName = "bb.action.payments.open-internal-payment";
                        openPayment(recipientModel, request, response, eventName);
                        return;
                    } else {
                        AlertDialogError.showErrorDialog(context, context.getString(R.string.standing_order_iban_error_title), context.getString(R.string.standing_order_iban_error_message));
                    }
                } else if ("INTERNAL_PAYMENT".equals(response.getPaymentType())) {
                    eventName = "bb.action.payments.open-internal-payment";
                    openPayment(recipientModel, request, response, eventName);
                    return;
                } else if ("SEPA_CREDIT_TRANSFER".equals(response.getPaymentType())) {
                    // Standing orders open directly. Other SEPA transfers open directly only when
                    // isEgp is true; otherwise the user has to choose.
                    if (!request.getIsStandingOrder()) {
                        if (response.isEgp()) {
                            eventName = "bb.action.payments.open-internal-payment";
                            openPayment(recipientModel, request, response, eventName);
                            return;
                        } else {
                            // Neither button re-enables the send button, and the method returns
                            // right after show, so the button state stays as it is while the
                            // dialog is open.
                            AlertDialog.Builder alertDialogBuilderEgp = new AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.payment_type_egp_title))
                                    .setMessage(context.getString(R.string.payment_type_egp_message))
                                    .setNegativeButton(context.getString(R.string.payment_type_egp_foreign),
                                            (dialog, which) -> {
                                                // Changes the response itself, so the published
                                                // paymentResponse carries FOREIGN_PAYMENT instead of
                                                // the server's SEPA type.
                                                response.setPaymentType("FOREIGN_PAYMENT");
                                                openPayment(recipientModel, request, response, "bb.action.payments.open-internal-payment");
                                            })
                                    .setPositiveButton(context.getString(R.string.payment_type_egp_UPN),
                                            (dialog, which) -> {
                                                openPayment(recipientModel, request, response, "bb.action.payments.open-internal-payment");
                                            });
                            alertDialogBuilderEgp.show();
                            return;
                        }
                    } else {
                        eventName = "bb.action.payments.open-internal-payment";
                        openPayment(recipientModel, request, response, eventName);
                        return;
                    }
                } else {
                    // Reached for any type not handled above, including null.
                    EventHelper.publishComingSoonEvent();
                    rippleBTCustomButton.setState(ButtonState.ENABLED);
                }
                rippleBTCustomButton.setState(ButtonState.ENABLED);
            }

            @Override
            public void onError(Response errorResponse) {
                // The button is re-enabled before the error dialog, so the user can try again.
                rippleBTCustomButton.setState(ButtonState.ENABLED);
                AlertDialogError.showErrorDialog(context, errorResponse);
            }
        });
    }

    @Override
    public void pause() {
        super.pause();

        // Pairs with registerObserver in resume, so the receivers are active only between a resume
        // and the next pause.
        unregisterObserver();
    }

    @Override
    public void resume() {
        super.resume();

        registerObserver();
        prepareBufferListener(context, getRenderableItem());
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();

        // The title is recomputed from whatever navigationPaymentDetails holds at this moment.
        setWidgetTitle();
    }

    @Override
    public void selectRecipient() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Always type 0 here. excludeId is sent only when a source product has been set.
            jsonObject.put("type", 0);
            if (product != null) {
                jsonObject.put("excludeId", product.getId());
            }
            EventHelper.publishNavigationEvent("bb.action.payments.select-recipient", renderable.getId(), jsonObject);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    private void registerObserver() {
        // Uses Backbase.getInstance() instead of the backbase field; with the public constructor
        // these are the same instance.
        Backbase.getInstance().registerObserver("bb.action.select.recipient.selected-recipient-result", onRecipientReceived);
        Backbase.getInstance().registerObserver("bb.action.payment-landing.selected-new-payment", onNewPayment);
    }

    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            // Built from the renderable's "native" preference. The whole event is skipped when
            // there is no renderable.
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(onRecipientReceived);
        Backbase.getInstance().unregisterObserver(onNewPayment);
    }

    /**
     * Also called by the new-payment receiver. It casts view to PaymentView, so start must already
     * have run.
     */
    public void setWidgetTitle() {
        // Type 3 is the standing order payment
        if ((Boolean) (navigationPaymentDetails != null && navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS)) {
            // A standing order also disables the currency spinner; the other path leaves the
            // spinner alone.
            CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.standing_order_new_standing_order));
            ((PaymentView) view).disableSpinnerCurrencyView();
            ((PaymentView) view).setPaymentExplanatoryText(context.getString(R.string.standing_payment_title));
        } else {
            CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.payment_wizard));
            ((PaymentView) view).setPaymentExplanatoryText(context.getString(R.string.paymentTitle));
        }
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // Stored in the inherited view field, which setWidgetTitle and both receivers read.
        view = initializeView(context, renderable, parent, this);
        // The currencies fill the view, so they are asked for once it exists.
        loadCurrencyList();
    }

    @Override
    public void stop() {
        super.stop();

        // The null check covers stop being called before start created a view.
        if (getView() != null) {
            ((PaymentView) getView()).onStop();
        }
    }

    public final class RecipientReceived extends BroadcastReceiver {

        private RecipientReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (intent != null) {
                String pubsubData = NavigationUtil.getPubSubData(intent);
                // The pub-sub payload is parsed with Gson into a RecipientModel and handed to the
                // view unchanged.
                RecipientModel recipientModel = new Gson().fromJson(pubsubData, RecipientModel.class);
                ((PaymentView) view).updateViewWithRecipient(recipientModel);
            }
        }
    }

    public final class NewPaymentReceived extends BroadcastReceiver {

        private NewPaymentReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String pubSubData = NavigationUtil.getPubSubData(intent);
                try {
                    final JSONObject jsonObject = new JSONObject(pubSubData);
                    // The product is taken out before the Gson parse so that only the remaining
                    // fields map onto NavigationPaymentDetails. For a payload with a product and
                    // other fields, the product is converted first and then the rest is parsed. A
                    // payload without a product keeps the previous product.
                    if (jsonObject.has("product")) {
                        final String productData = jsonObject.getString("product");
                        product = ProductConverter.convertJsonToProduct(productData);
                        jsonObject.remove("product");
                    }

                    // The whole details object is replaced, not merged, so fields missing from the
                    // payload are lost.
                    navigationPaymentDetails = new Gson().fromJson(jsonObject.toString(), NavigationPaymentDetails.class);
                    setWidgetTitle();
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }
}
