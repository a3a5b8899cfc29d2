/*
 * Drives an upcoming-payments screen by reacting to Backbase pub/sub events and publishing
 * navigation and result events back. start builds the view and, for UpcomingPaymentWidgetView,
 * registers the success-refusal receiver; resume re-registers the other receivers, publishes
 * events and runs any deferred action. The receivers write into shared fields: the
 * product-selection receiver sets product and reloads the list, and the open-refusal receiver sets
 * paymentItem, which the send-refusal flow later reads. The send-refusal flow asks for
 * confirmation, then either refunds a processed payment or refuses an upcoming one, each after
 * re-fetching the payment by reference.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.core;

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
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.generic.ItemListener;
import com.galdalor.model.client.payment.PastPaymentListClient;
import com.galdalor.model.client.payment.PaymentRefundRequestListener;
import com.galdalor.model.client.payment.UpcomingPaymentListClient;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.contract.UpcomingPaymentContract;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.contract.UpcomingPaymentView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.UpcomingPaymentWidgetView;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.UpcomingPaymentWidgetViewSendRefusal;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingPaymentWidget<T extends UpcomingPaymentView> extends NativeRenderer<T> implements UpcomingPaymentContract {
    /**
     * Log tag for the JSON failure caught in sendWidgetResumedEvent.
     */
    private static final String TAG = UpcomingPaymentWidget.class.getSimpleName();
    private final Backbase backbase;
    private final UpcomingPaymentListClient upcomingPaymentListClient;
    private final PastPaymentListClient pastPaymentListClient;
    /**
     * Set from an event payload by UpcomingPaymentParamsReceiver and returned by getProduct; null
     * until such an event arrives.
     */
    private Product product;
    /**
     * One-shot action set by SuccessRefusalReceiver, run and cleared on the next resume; a second
     * success event before that resume replaces the first action.
     */
    private IExecute executeFunction;
    /**
     * Set by UpcomingPaymentParamsRefusalReceiver. showConfirmDialogForSendRefusal and
     * onConfirmDialogClick call isStatusProcessed on it directly, so the open-refusal event is
     * expected before the send-refusal event.
     */
    private PaymentItem paymentItem;

    /**
     * Receivers are kept as final fields so the exact instances registered can later be passed to
     * unregisterObserver.
     */
    private final UpcomingPaymentParamsReceiver paymentParamsReceiver = new UpcomingPaymentParamsReceiver();
    private final UpcomingPaymentParamsRefusalReceiver paymentParamsRefusalReceiver = new UpcomingPaymentParamsRefusalReceiver();
    private final ComingSoonInfoReceiver comingSoonReceiver = new ComingSoonInfoReceiver();
    private final SendRefusalButtonReceiver sendRefusalButtonReceiver = new SendRefusalButtonReceiver();
    private final SuccessRefusalReceiver successRefusalReceiver = new SuccessRefusalReceiver();

    /**
     * Uses the shared Backbase instance; requireNonNull throws NullPointerException if none exists
     * yet.
     */
    public UpcomingPaymentWidget(@NonNull Context context) {
        this(Objects.requireNonNull(Backbase.getInstance()), context);
    }

    public UpcomingPaymentWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        // Both clients are fetched once here and reused by every refusal and refund request.
        upcomingPaymentListClient = backbase.getClient(UpcomingPaymentListClient.class);
        pastPaymentListClient = backbase.getClient(PastPaymentListClient.class);
    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        // The widget passes itself as the contract; the concrete view type returned decides which
        // receivers get registered.
        this.view = this.initializeView(Objects.requireNonNull(context), renderable, viewGroup, this);
        if (getView() instanceof UpcomingPaymentWidgetView) {
            // Registered once here rather than in registerObserver, so the
            // unregister-then-register cycle in resume never touches it; it is removed only in
            // destroy.
            Backbase.getInstance().registerObserver("bb.event.finish.success.refusal", successRefusalReceiver);
        }
    }

    @Override
    public void stop() {
        super.stop();
        // The view may be null if start never ran, so it is checked before the cast.
        if (getView() != null) {
            ((UpcomingPaymentView) getView()).onStop();
        }
    }

    @Override
    public void resume() {
        // Unregistering before registering means repeated resumes leave one registration of each
        // receiver, whatever the observer registry does with duplicates.
        unregisterObserver();
        super.resume();
        registerObserver();
        // requireNonNull makes resume throw if no renderable has been set.
        sendItemLoadedEvent(Objects.requireNonNull(renderable));
        sendWidgetResumedEvent();
        // Runs the deferred action once and clears it, so later resumes do not reload the list or
        // show the notification again.
        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Same view-type condition as in start, so only a receiver that was registered is removed.
        if (getView() instanceof UpcomingPaymentWidgetView) {
            Backbase.getInstance().unregisterObserver(successRefusalReceiver);
        }
        unregisterObserver();
    }

    /**
     * The two product-selection topics are observed only by UpcomingPaymentWidgetView and share
     * one receiver; the info, open-refusal and send-refusal topics are observed for every view
     * type.
     */
    private void registerObserver() {
        if (getView() instanceof UpcomingPaymentWidgetView) {
            Objects.requireNonNull(Backbase.getInstance()).registerObserver("bb.action.payment-landing.selected-upcoming-payments", paymentParamsReceiver);
            Objects.requireNonNull(Backbase.getInstance()).registerObserver("bb.event.deeplink.upcoming.payment.handler", paymentParamsReceiver);
        }
        Objects.requireNonNull(Backbase.getInstance()).registerObserver("bb.action.payment-landing.info", comingSoonReceiver);
        Objects.requireNonNull(Backbase.getInstance()).registerObserver("bb.event.payment.details.open.refusal.menu", paymentParamsRefusalReceiver);
        Objects.requireNonNull(Backbase.getInstance()).registerObserver("bb.event.payment.details.sent.refusal.menu", sendRefusalButtonReceiver);
    }

    /**
     * Removes all four receivers whatever the view type, including the two product-selection ones
     * that may never have been registered.
     */
    private void unregisterObserver() {
        Objects.requireNonNull(Backbase.getInstance()).unregisterObserver(comingSoonReceiver);
        Objects.requireNonNull(Backbase.getInstance()).unregisterObserver(paymentParamsRefusalReceiver);
        Objects.requireNonNull(Backbase.getInstance()).unregisterObserver(sendRefusalButtonReceiver);
        Objects.requireNonNull(Backbase.getInstance()).unregisterObserver(paymentParamsReceiver);
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public void onPaymentSelected(PaymentAdapterItem adapterItem) {
        // Wraps the selected item with the value 1 in NavigationPaymentDetails, turns it into a
        // JSON object and publishes a navigation event tagged with this renderable's id.
        NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(adapterItem.getPaymentItem(), 1);
        FormatterJSON formatterJSON = new FormatterJSON(navigationPaymentDetails);
        EventHelper.publishNavigationEvent("bb.event.contacts.payment.details.open", Objects.requireNonNull(renderable).getId(), formatterJSON.formatterJSONObject());
    }

    /**
     * Matches the DialogInterface.OnClickListener shape; the button id is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Shows an info dialog with a single OK button that only dismisses it.
     */
    private void showCommingSoon() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.upcoming_payments_info_message)
                .setPositiveButton(R.string.shared_alert_button_ok, (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }

    /**
     * Does nothing without a renderable. Otherwise the "native" preference is wrapped in
     * WidgetResumedEvent, serialized by Gson to a string and parsed back into a JSONObject; a
     * parse failure is logged and the event is not published.
     */
    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException jsonException) {
                BBLogger.error(TAG, jsonException);
            }
        }
    }

    @Override
    public Renderable getRenderable() {
        // Returns the renderable from getRenderableItem.
        return getRenderableItem();
    }

    /**
     * Listens for the refusal-success event published by either refusal flow, and defers the list
     * reload and notification to the next resume.
     */
    public final class SuccessRefusalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Reloading the list is deferred until the widget is resumed
            executeFunction = () -> {
                ((UpcomingPaymentView) Objects.requireNonNull(view)).getPaymentList();
                // The no-argument Handler binds to the looper of the thread running the action,
                // and the 300 ms delay shows the notification after the list reload has been
                // requested.
                new Handler().postDelayed(() -> showRefusalNotification(), 300);
            };
        }

        private void showRefusalNotification() {
            NudgeControllerUtil.showSuccessNotification(context.getString(R.string.payment_upcoming_details_send_refusal_notification_title), context.getString(R.string.payment_upcoming_details_send_refusal_notification_message));
        }
    }

    /**
     * Reacts only when the view is UpcomingPaymentWidgetViewSendRefusal; for other views the event
     * is ignored.
     */
    public final class SendRefusalButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (getView() instanceof UpcomingPaymentWidgetViewSendRefusal) {
                showConfirmDialogForSendRefusal();
            }
        }

        /**
         * The dialog is dismissed first; a processed payment goes to the refund request, any other
         * to the upcoming refusal.
         */
        private void onConfirmDialogClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            if (paymentItem.isStatusProcessed()) {
                pastPaymentSepaRefundRequest();
            } else {
                upcomingPaymentRefusal();
            }
        }

        /**
         * Requires paymentItem, its additions, a non-empty reference and a non-empty order type,
         * or shows a generic error. The payment is then fetched again by reference and order type,
         * and the fetched item, not the stored one, is sent with the refund request. A failure at
         * either step shows an error dialog; on success three events are published, the second of
         * which reaches SuccessRefusalReceiver.
         */
        private void pastPaymentSepaRefundRequest() {
            if (paymentItem != null && paymentItem.getAdditions() != null && !TextUtils.isEmpty(paymentItem.getAdditions().getVhReference()) && !TextUtils.isEmpty(paymentItem.getOrderType())) {
                upcomingPaymentListClient.getPaymentById(paymentItem.getAdditions().getVhReference(), paymentItem.getOrderType(), new ItemListener<PaymentItem>() {
                    @Override
                    public void onSuccess(PaymentItem item) {
                        pastPaymentListClient.refundRequest(item, new PaymentRefundRequestListener() {
                            @Override
                            public void onSuccess() {
                                EventHelper.publish("bb.event.shared.form.finish");
                                EventHelper.publish("bb.event.finish.success.refusal");
                                EventHelper.publish("bb.event.finish.success.refusal.past.payment.sepa.dd");
                            }

                            @Override
                            public void onError(Response error) {
                                AlertDialogError.showErrorDialog(Objects.requireNonNull(context), error);
                            }
                        });
                    }

                    @Override
                    public void onError(Response error) {
                        AlertDialogError.showErrorDialog(Objects.requireNonNull(context), error);
                    }
                });
            } else {
                AlertDialogError.showErrorDialog(Objects.requireNonNull(context), context.getString(R.string.shared_alert_generic_error_message));
            }
        }

        /**
         * Chooses texts on the same isStatusProcessed test as onConfirmDialogClick, so the dialog
         * wording matches the action that runs. Only the positive button has a listener; the
         * negative one passes null.
         */
        private void showConfirmDialogForSendRefusal() {
            String title;
            String message;
            String btnPositive;
            String btnNegative;
            if (paymentItem.isStatusProcessed()) {
                title = Objects.requireNonNull(context).getString(R.string.past_payment_details_send_refusal_payment_sepadd_alert_info_title);
                message = context.getString(R.string.past_payment_details_send_refusal_payment_sepadd_alert_info_message);
                btnPositive = context.getString(R.string.past_payment_details_send_refusal_payment_sepadd_alert_info_btn_positive);
                btnNegative = context.getString(R.string.payment_past_payment_details_send_refusal_payment_sepadd_alert_info_btn_negative);
            } else {
                title = Objects.requireNonNull(context).getString(R.string.payment_upcoming_details_send_refusal_alert_info_title);
                message = context.getString(R.string.payment_upcoming_details_send_refusal_alert_info_message);
                btnPositive = context.getString(R.string.payment_upcoming_details_send_refusal_alert_info_btn_positive);
                btnNegative = context.getString(R.string.payment_upcoming_details_send_refusal_alert_info_btn_negative);
            }


            AlertDialogInfo.showDialog(context, title, message, btnPositive, btnNegative,
                    (dialog, which) -> onConfirmDialogClick(dialog, which), null);
        }

        /**
         * Same checks and fetch-then-submit sequence as pastPaymentSepaRefundRequest, but submits
         * through sendRefusal on the upcoming client and publishes only the form-finish and
         * refusal-success events.
         */
        private void upcomingPaymentRefusal() {
            if (paymentItem != null && paymentItem.getAdditions() != null && !TextUtils.isEmpty(paymentItem.getAdditions().getVhReference()) && !TextUtils.isEmpty(paymentItem.getOrderType())) {
                upcomingPaymentListClient.getPaymentById(paymentItem.getAdditions().getVhReference(), paymentItem.getOrderType(), new ItemListener<PaymentItem>() {
                    @Override
                    public void onSuccess(PaymentItem item) {
                        upcomingPaymentListClient.sendRefusal(item, new PaymentRefundRequestListener() {
                            @Override
                            public void onSuccess() {
                                EventHelper.publish("bb.event.shared.form.finish");
                                EventHelper.publish("bb.event.finish.success.refusal");
                            }

                            @Override
                            public void onError(Response error) {
                                AlertDialogError.showErrorDialog(Objects.requireNonNull(context), error);
                            }
                        });
                    }

                    @Override
                    public void onError(Response error) {
                        AlertDialogError.showErrorDialog(Objects.requireNonNull(context), error);
                    }
                });
            } else {
                AlertDialogError.showErrorDialog(Objects.requireNonNull(context), context.getString(R.string.shared_alert_generic_error_message));
            }
        }
    }

    /**
     * Handles both product-selection topics: the event data is converted to a Product and stored,
     * then the view reloads its payment list.
     */
    public final class UpcomingPaymentParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = NavigationUtil.getPubSubData(intent);
            product = ProductConverter.convertJsonToProduct(data);
            ((UpcomingPaymentView) Objects.requireNonNull(view)).getPaymentList();
        }
    }

    public final class UpcomingPaymentParamsRefusalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the payload so a later send-refusal event acts on this payment, then shows
            // its details in the view.
            paymentItem = EventHelper.getEventPayload(intent, PaymentItem.class);
            ((UpcomingPaymentView) Objects.requireNonNull(getView())).showPaymentDetails(paymentItem);
        }

    }

    /**
     * Shows the coming-soon info dialog whenever the info event arrives.
     */
    public final class ComingSoonInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showCommingSoon();
        }
    }
}
