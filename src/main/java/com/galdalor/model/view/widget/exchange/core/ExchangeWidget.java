/*
 * Drives the currency exchange screen. start builds the view, and resume re-registers the Backbase
 * observers, publishes loaded and resumed events and runs any action queued while paused. A
 * product event fills the source-currency spinner from that product and its linked products and
 * loads exchange rates for the target spinner; the clear event resets the view and reloads the
 * same product; the info event shows a dialog. validate turns the stored product and the two
 * amounts into a CURRENCY_EXCHANGE payment request and, on success, publishes navigation to
 * payment review. The product field links these steps, so a product event must arrive before
 * validate.
 */
package com.galdalor.model.view.widget.exchange.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.exchange.ExchangeClient;
import com.galdalor.model.client.exchange.ExchangeConvertListener;
import com.galdalor.model.client.exchange.ExchangeListener;
import com.galdalor.model.client.exchange.model.ExchangeItem;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.ValidatePaymentListener;
import com.galdalor.model.client.payment.domen.Additions;
import com.galdalor.model.client.payment.domen.Identification;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.client.payment.domen.InstructedAmount;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.OriginatorAccount;
import com.galdalor.model.client.payment.domen.PostalAddress;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationRequest;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.exchange.core.contract.ExchangeContract;
import com.galdalor.model.view.widget.exchange.core.contract.ExchangeView;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ExchangeWidget is the class which Backbase renders when an ExchangeWidget is opened.
 */
public class ExchangeWidget<T extends ExchangeView> extends NativeRenderer<T> implements ExchangeContract {

    /**
     * Navigation event whose payload is the product JSON handled by ProductReceiver.
     */
    public static final String EVENT_SELECT_EXCHANGE_RATE_NAVIGATION = "bb.action.exchange.rate.open";
    static final String TAG = ExchangeWidget.class.getSimpleName();
    /**
     * Receivers are inner-class instances bound to this widget and kept for its lifetime, because
     * unregisterObserver and destroy remove them by the same references that registerObserver
     * added.
     */
    private final ExchangeWidget<T>.ProductReceiver productReceiver = new ProductReceiver();
    private final ExchangeWidget<T>.ExchangeCurrencyRateInfoReceiver receiver = new ExchangeCurrencyRateInfoReceiver();
    private final ExchangeWidget<T>.ExchangeCurrencyClearReceiver exchangeCurrencyClearReceiver = new ExchangeCurrencyClearReceiver();
    private final ExchangeWidget<T>.ExchangeCancelledReceiver exchangeCancelledReceiver = new ExchangeCancelledReceiver();
    private final Backbase backbase;
    private final PaymentClient paymentClient;
    private final ExchangeClient exchangeClient;
    /**
     * Deferred action set by ExchangeCancelledReceiver; resume runs it once and then clears it.
     */
    private IExecute executeFunction;
    /**
     * Last product shown, read by validate and by the clear receiver; it is null until
     * showProductData runs, and validate needs it set because prepareValidateRequestData calls
     * product.getId().
     */
    private Product product;

    /**
     * Instantiate a new ExchangeWidget.
     *
     * @param context the Android Context to be used with the customer's Views.
     */
    public ExchangeWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    /**
     * Instantiate a new ExchangeWidget.
     *
     * @param backbase the instance of Backbase SDK.
     * @param context  the Android Context to be used with the customer's Views.
     */
    public ExchangeWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        paymentClient = this.backbase.getClient(PaymentClient.class);
        exchangeClient = this.backbase.getClient(ExchangeClient.class);
    }

    private static void dismissInfoDialog(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }

    /**
     * Builds the request from one product: the originator account is identified by the product id
     * with scheme "ID", and the counterparty by the same product's IBAN and owner name. Execution
     * date is today in date-only form.
     */
    private InitiatePaymentRequest prepareValidateRequestData(Product product, Amount amountFrom, Amount amountTo) {

        InitiatePaymentRequest initiatePaymentRequest = new InitiatePaymentRequest();

        initiatePaymentRequest.setOriginatorAccount(new OriginatorAccount(new Identification(product.getId(), "ID")));
        initiatePaymentRequest.setPaymentType("CURRENCY_EXCHANGE");
        initiatePaymentRequest.setRequestedExecutionDate(DateTimeFormatter.toDateOnlyFormat(new Date()));

        TransferTransactionInformationRequest transferInfo = new TransferTransactionInformationRequest();

        InstructedAmount instructedAmount = new InstructedAmount();
        // The instructed amount is the target side: converting 100 EUR into 110 USD sends
        // instructed amount 110 with currency USD.
        instructedAmount.setAmount(amountTo.getAmount().toString());
        instructedAmount.setCurrencyCode(amountTo.getCurrencyCode());

        transferInfo.setInstructedAmount(instructedAmount);

        Originator counterPartyData = new Originator();
        counterPartyData.setName(UtilProduct.extractOwnerNameFromProduct(product));
        // The postal address is sent as an empty object rather than left out.
        counterPartyData.setPostalAddress(new PostalAddress());

        transferInfo.setCounterparty(counterPartyData);
        transferInfo.setCounterpartyAccount(new OriginatorAccount(new Identification(UtilProduct.extractIBANFromProduct(product), "IBAN")));

        initiatePaymentRequest.setCreditTransferTransactionInformation(transferInfo);

        Additions additions = new Additions();
        // Additions carry the source side; in the same example, currency EUR and debit amount 100.
        additions.setCurrencyCode(amountFrom.getCurrencyCode());
        additions.setDebitAmount(amountFrom.getAmount().toString());
        initiatePaymentRequest.setAdditions(additions);


        return initiatePaymentRequest;
    }

    // Register receivers for clearing the exchange, product data, the info dialog and cancellation
    private void registerObserver() {
        // Uses the global Backbase instance; the cancellation receiver registered here is not
        // removed by unregisterObserver, only by destroy.
        Backbase.getInstance().registerObserver("bb.action.exchange.currency.clear.all", exchangeCurrencyClearReceiver);
        Backbase.getInstance().registerObserver(EVENT_SELECT_EXCHANGE_RATE_NAVIGATION, productReceiver);
        Backbase.getInstance().registerObserver("bb.action.currency.exchange.rates.details.info", receiver);
        Backbase.getInstance().registerObserver("bb.action.exchange.currency.cancelled", exchangeCancelledReceiver);
    }

    private void sendWidgetResumedEvent() {
        //broadcast event bb.widget.resumed
        if (renderable != null) {
            // Sent only once a renderable exists; the event is serialized with Gson and re-parsed
            // into a JSONObject, and a parse failure is logged, not rethrown.
            final WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    /**
     * Leaves exchangeCancelledReceiver registered, so a cancellation published while the widget is
     * paused still queues executeFunction for the next resume.
     */
    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(exchangeCurrencyClearReceiver);
        Backbase.getInstance().unregisterObserver(productReceiver);
        Backbase.getInstance().unregisterObserver(receiver);
    }

    @Override
    public void destroy() {
        // The cancellation receiver is removed only here, since pause keeps it registered.
        backbase.unregisterObserver( exchangeCancelledReceiver);
        super.destroy();
    }

    @Override
    public void exchangeConvertClient(Amount firstAmount, Amount secondAmount, boolean isFirstAmount, ExchangeConvertListener listener) {
        // Sends both currency codes but only the edited amount: with first 50 EUR and second USD,
        // isFirstAmount true sends EUR, USD and 50; false sends the second amount's value instead.
        exchangeClient.exchangeConvertRate(isFirstAmount, firstAmount.getCurrencyCode(), secondAmount.getCurrencyCode(), isFirstAmount ? firstAmount.getAmount().toString() : secondAmount.getAmount().toString(), listener);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void loadCurrencyList(ExchangeListener exchangeListener) {
        exchangeClient.exchangeRate(exchangeListener);
    }

    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Unregistering first means a resume without a preceding pause does not register the same
        // three receivers twice.
        unregisterObserver();
        super.resume();
        registerObserver();
        // After super.resume, observers are registered, then loaded and resumed events are
        // published, then the queued action runs.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
        if (executeFunction != null) {
            // Cleared after running, so one cancellation sends the finish event on one resume
            // only.
            executeFunction.execute();
            executeFunction = null;
        }
    }

    /**
     * Opens the Info Dialog for the Exchange Widget.
     */
    public void showInfoDialog() {
        // The positive button closes the dialog through dismissInfoDialog; this is reached from
        // the info action, whose name matches the one ExchangeActivity adds to its options menu.
        new AlertDialog.Builder(context)
                .setTitle(R.string.currency_exchange_info_title)
                .setMessage(R.string.currency_exchange_info_message)
                .setPositiveButton(R.string.currency_exchange_button_ok, ExchangeWidget::dismissInfoDialog)
                .show();
    }

    public void showProductData(Product product) {
        this.product = product;

        // Source currencies are deduplicated in order of first appearance, linked products from
        // the additions first, then the product's own currency if not yet present: linked EUR,
        // USD, EUR with own currency USD gives [EUR, USD].
        ArrayList<String> currencyListForSourceSpinner = new ArrayList<>();
        if (this.product.getAdditions() != null) {
            for (Product extractProduct : UtilProduct.extractProductsFromAdditionData(product)) {
                if (!currencyListForSourceSpinner.contains(UtilProduct.getCurrencyFromProduct(extractProduct))) {
                    currencyListForSourceSpinner.add(UtilProduct.getCurrencyFromProduct(extractProduct));
                }
            }
        }
        if (!currencyListForSourceSpinner.contains(UtilProduct.getCurrencyFromProduct(product))) {
            currencyListForSourceSpinner.add(UtilProduct.getCurrencyFromProduct(product));
        }
        view.setProductCurrencyListForSpinner(currencyListForSourceSpinner);
        // Target currencies come from a fresh exchange-rate request; on error the spinner is reset
        // to an empty list rather than kept with stale items.
        exchangeClient.exchangeRate(new ExchangeListener() {
            @Override
            public void onError(Response response) {
                view.setCurrencyListForSpinner(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<ExchangeItem> exchangeItems) {
                view.setCurrencyListForSpinner(exchangeItems);
            }
        });
    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        // Must run before any receiver fires, since showProductData and the clear receiver call
        // methods on view.
        this.view = initializeView(context, renderable, viewGroup, this);
    }

    @Override
    public void stop() {
        super.stop();
        // Guarded so stop does nothing extra when no view is present.
        if (getView() != null) {
            getView().onStop();
        }
    }

    // Make a Validate payment widget call
    @Override
    public void validate(Amount amountFrom, Amount amountTo, boolean isFirstAmount, CustomButton button) {
        // Only the error and JSON-failure paths return the button to ENABLED; on success it stays
        // LOADING.
        button.setState(ButtonState.LOADING);
        paymentClient.validatePaymentItem(prepareValidateRequestData(product, amountFrom, amountTo), new ValidatePaymentListener() {
            @Override
            public void onError(Response response) {
                button.setState(ButtonState.ENABLED);
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(InitiatePaymentResponse initiatePaymentResponse) {
                try {
                    final JSONObject json = new JSONObject();
                    // The response is embedded as a JSON string under paymentResponse, not as a
                    // nested object, and the navigation event is tagged with this widget's
                    // renderable id.
                    json.put("paymentResponse", new Gson().toJson(initiatePaymentResponse));
                    EventHelper.publishNavigationEvent("bb.action.payments.open-review-payment", getRenderable().getId(), json);
                } catch (JSONException e) {
                    button.setState(ButtonState.ENABLED);
                    BBLogger.error(TAG, e);
                }
            }
        });
    }

    /**
     * Receiver for - bb.action.exchange.rate.open (EVENT_SELECT_EXCHANGE_RATE_NAVIGATION)
     */

    public final class ProductReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null or empty payloads are ignored; errors from conversion or from showProductData
            // are logged, not rethrown.
            String value = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(value)) {
                try {
                    showProductData(ProductConverter.convertJsonToProduct(value));
                } catch (Exception exception) {
                    BBLogger.error(TAG, exception);
                }
            }
        }
    }


    public final class ExchangeCurrencyRateInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to the info action alone; the intent's content is not read.
            showInfoDialog();
        }
    }

    /**
     * Receiver for - bb.action.exchange.currency.clear.all
     */

    public final class ExchangeCurrencyClearReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The stored product is reloaded after clearing so the spinners are refilled for the
            // same account; unlike ProductReceiver, an exception here is not caught.
            view.clearAll();
            showProductData(product);
            // The success nudge is posted 100 ms later on a Handler tied to the current thread's
            // looper.
            new Handler().postDelayed(this::showSuccessNotification, 100L);
        }

        private void showSuccessNotification() {
            NudgeControllerUtil.showSuccessNotification(ExchangeWidget.this.context.getString(R.string.exchange_success_title),
                    ExchangeWidget.this.context.getString(R.string.exchange_success_description));
        }
    }

    /**
     * Receiver for - bb.action.exchange.currency.cancelled
     */

    public final class ExchangeCancelledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context1, Intent intent) {
            // Nothing is published at once; the finish event is queued and sent during the next
            // resume.
            executeFunction = () -> EventHelper.publish("bb.event.shared.form.finish");
        }
    }
}
