/*
 * Turns taps on the home tab's quick links into pub/sub events. For links bound to an account, it
 * first fetches the user's accounts to decide where to go. start builds the view and switches the
 * toolbar to the dashboard page. resume re-registers the two broadcast receivers, announces the
 * item as loaded and resumed, and refreshes the unread badge; pause removes the receivers again.
 * selectedQuickLinkItem publishes a navigation event at once or issues a client request whose
 * callback hides the progress indicator and picks between a direct screen and the recipient
 * selector. Navigation events carry this renderable's id, so start must have run first.
 */
package com.galdalor.model.view.widget.dashboard.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.accessgroup.AccessGroupClient;
import com.galdalor.model.client.accessgroup.AccessGroupListListener;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;
import com.galdalor.model.client.notification.NotificationClient;
import com.galdalor.model.client.notification.NotificationListener;
import com.galdalor.model.client.notification.model.NotificationModel;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;
import com.galdalor.model.client.products.ProductConverterExtended;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.data.ProductKindsExtended;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.util.RecipientsCache;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardContract;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardView;
import com.galdalor.model.view.widget.dto.StringPayload;
import com.galdalor.model.view.widget.paymentlanding.core.PhotoPayOrderReceiver;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The home tab: a row of quick links (PhotoPay, change limit, e-invoices, upcoming payments, loan
 * calculator, locations or reports). Loads the user's access group (private banking decides the
 * last link) and the unread notifications count for the toolbar badge. A link that needs an
 * account asks for the user's accounts and opens the screen at once for a single account, or the
 * account selector for several.
 */
public class DashboardWidget extends NativeRenderer<DashboardView> implements DashboardContract {

    /**
     * Log tag for the client error callbacks and JSON failures below.
     */
    static final String TAG = DashboardWidget.class.getSimpleName();

    /**
     * selectedQuickLinkItem switches on these item types. A value not listed here, such as 2,
     * reaches the default branch and shows the coming-soon event, as TYPE_OUR_LOCATIONS and
     * TYPE_REPORTS also do.
     */
    static final int TYPE_UPCOMING_PAYMENTS = 1;
    static final int TYPE_E_INVOICES = 3;
    static final int TYPE_PHOTO_PAY = 9;
    static final int TYPE_LOAN_CALCULATOR = 11;
    static final int TYPE_OUR_LOCATIONS = 12;
    static final int TYPE_REPORTS = 13;
    static final int TYPE_CHANGE_LIMIT = 14;
    /**
     * Passed as the first argument of both getRecipients calls and as the "type" field of the
     * selector payload, so both sides use the same account type.
     */
    private static final int DEBIT_ACCOUNT = 1;

    private final Backbase backbase;
    /**
     * Listens for "bb.action.payments.open-payment". It is registered only between resume and
     * pause, and it reaches back into this widget through the nested class at the end of this
     * class.
     */
    private final PhotoPayOrderReceivedDash photoPayOrderReceived = new PhotoPayOrderReceivedDash(this);
    /** The change-limit link opens what the change-limit quick link opens. */
    private final BroadcastReceiver changeLimitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The empty strings and 0 fill item fields that the dispatch does not read; only the
            // type decides the branch.
            selectedQuickLinkItem(new PaymentLandingItem(TYPE_CHANGE_LIMIT, "", "", 0));
        }
    };

    public DashboardWidget(@NonNull Context context) {
        // Fails at construction if the Backbase singleton is not available, instead of on the
        // first client call.
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        this.renderable = renderable;
        // The view must exist before any callback runs, because selectedQuickLinkItem and the
        // photo-pay receiver both dereference it.
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        // Sent only when the tab is built; resume does not repeat it.
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DASHBOARD));
    }

    @Override
    public void resume() {
        // Removing before adding means that a resume following another resume without a pause
        // starts from no registration instead of stacking a second one.
        backbase.unregisterObserver(photoPayOrderReceived);
        backbase.unregisterObserver(changeLimitReceiver);
        super.resume();
        backbase.registerObserver("bb.action.payments.open-payment", photoPayOrderReceived);
        backbase.registerObserver("bb.event.deeplink.change.limit.handler", changeLimitReceiver);
        // Throws if start has not set the renderable. The unread count is fetched again on every
        // resume, so the badge is refreshed each time the tab comes back.
        sendItemLoadedEvent(Objects.requireNonNull(renderable));
        sendWidgetResumedEvent();
        loadUnreadNotifications();
    }

    @Override
    public void pause() {
        // Mirrors resume, so no PhotoPay or change-limit event reaches this widget while it is
        // paused.
        backbase.unregisterObserver(photoPayOrderReceived);
        backbase.unregisterObserver(changeLimitReceiver);
        super.pause();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /** Private banking (access group profile PRIVATE) shows "reports" instead of "our locations". */
    @Override
    public void getAccessGroup() {
        // The cast requires the application object to be a BackbaseApplication. Its user
        // repository receives the private-banker flag.
        final BackbaseApplication application = (BackbaseApplication) context.getApplicationContext();
        backbase.getClient(AccessGroupClient.class).getAccessGroup("", new AccessGroupListListener() {
            @Override
            public void onError(final Response response) {
                // On error the user is treated as not private banking. Without a repository,
                // nothing is stored and the adapters are not rebuilt, unlike on the success path.
                if (application.getUserRepository() != null) {
                    application.getUserRepository().setPrivateBanker("");
                    getView().setDataForAdapters();
                }
            }

            @Override
            public void onSuccess(final List<AccessGroupResponse> response) {
                onGetAccessGroupSuccess(response, application);
            }
        });
    }

    final void onGetAccessGroupSuccess(@Nullable List<AccessGroupResponse> accessGroup,
                                       @NonNull BackbaseApplication application) {
        // Only the first access group counts; a null or empty list is handled like a missing
        // profile.
        AccessGroupResponse data = accessGroup == null || accessGroup.isEmpty() ? null : accessGroup.get(0);
        if (application.getUserRepository() != null) {
            // The comparison ignores case: a profile of "private" or "Private" matches and is
            // stored as received, while "RETAIL" or a missing additions object stores an empty
            // value.
            if (data != null && data.getAdditions() != null
                    && "PRIVATE".equalsIgnoreCase(data.getAdditions().getEntitlementsProfiles())) {
                application.getUserRepository().setPrivateBanker(data.getAdditions().getEntitlementsProfiles());
            } else {
                application.getUserRepository().setPrivateBanker("");
            }
        }
        // Rebuilt after the flag is stored so the adapters read the new value; this runs even when
        // there is no repository.
        getView().setDataForAdapters();
    }

    /** The unread count goes to the toolbar badge ("0" when there is none). */
    private void loadUnreadNotifications() {
        NotificationClient client = backbase.getClient(NotificationClient.class);
        // Without a notification client, no badge event is published and the badge keeps its
        // earlier value.
        if (client == null) {
            return;
        }
        client.getNotificationCount(new NotificationListener() {
            @Override
            public void onError(final Response response) {
                // Errors are only logged; the badge is not reset.
                BBLogger.error(TAG, response.getErrorMessage());
            }

            @Override
            public void onSuccess(final NotificationModel notificationModel) {
                // For example, a model with 5 unread gives "5", and a null model gives "0".
                String unread = "0";
                if (notificationModel != null) {
                    unread = String.valueOf(notificationModel.getUnread());
                }
                EventHelper.publish("bb.event.toolbar.badge.update", new StringPayload(unread));
            }
        });
    }

    @Override
    public void selectedQuickLinkItem(PaymentLandingItem item) {
        // Throws if called before start. It is captured once here, while the callbacks below read
        // the field again when they run.
        DashboardView dashboardView = Objects.requireNonNull(view);
        ProductSummaryClientExtended productSummaryClient = backbase.getClient(ProductSummaryClientExtended.class);
        switch (item.getType()) {
            case TYPE_UPCOMING_PAYMENTS:
                dashboardView.showProgress(true);
                // Progress stays shown until one of the callbacks hides it.
                productSummaryClient.getRecipients(DEBIT_ACCOUNT, 1, "0", new RecipientListener() {
                    @Override
                    public void onError(final Response response) {
                        if (view != null) {
                            view.showProgress(false);
                        }
                        Context context = DashboardWidget.this.context;
                        Objects.requireNonNull(context);
                        AlertDialogError.showErrorDialog(context, response);
                    }

                    @Override
                    public void onSuccess(final List<RecipientModel> recipientModelList) {
                        List<Product> productList = new ArrayList<>();
                        // Only recipients that RecipientHelper.isProduct accepts are converted.
                        // The rest are skipped here but still passed to the selector below.
                        for (RecipientModel selectedProduct : recipientModelList) {
                            if (RecipientHelper.isProduct(selectedProduct)) {
                                Product product = ProductConverter.convertJsonToProduct(selectedProduct.getRawString());
                                productList.add(product);
                            }
                        }
                        // Exactly one product opens its upcoming payments directly. Zero, or two
                        // or more, products open the selector with the full recipient list,
                        // flagged by the "selectedUpcomingPayments" key.
                        if (productList.size() == 1) {
                            openUpcomingPaymentsCheck(productList.get(0));
                        } else {
                            openSelectRecipientWidget("selectedUpcomingPayments", recipientModelList);
                        }
                        // Null-checked here; the e-invoice and change-limit callbacks use
                        // requireNonNull instead.
                        if (view != null) {
                            view.showProgress(false);
                        }
                    }
                });
                break;
            case TYPE_E_INVOICES:
                dashboardView.showProgress(true);
                // Same request and branching as upcoming payments, ending in openEInvoicesCheck or
                // in the selector flagged with "selectedEInvoices".
                productSummaryClient.getRecipients(DEBIT_ACCOUNT, 1, "0", new RecipientListener() {
                    @Override
                    public void onError(final Response response) {
                        DashboardView view = DashboardWidget.this.view;
                        Objects.requireNonNull(view);
                        view.showProgress(false);
                        Context context = DashboardWidget.this.context;
                        Objects.requireNonNull(context);
                        AlertDialogError.showErrorDialog(context, response);
                    }

                    @Override
                    public void onSuccess(final List<RecipientModel> recipientModelList) {
                        List<Product> productList = new ArrayList<>();
                        for (RecipientModel selectedProduct : recipientModelList) {
                            if (RecipientHelper.isProduct(selectedProduct)) {
                                Product product = ProductConverter.convertJsonToProduct(selectedProduct.getRawString());
                                productList.add(product);
                            }
                        }
                        if (productList.size() == 1) {
                            openEInvoicesCheck(productList.get(0));
                        } else {
                            openSelectRecipientWidget("selectedEInvoices", recipientModelList);
                        }
                        DashboardView view = DashboardWidget.this.view;
                        Objects.requireNonNull(view);
                        view.showProgress(false);
                    }
                });
                break;
            case TYPE_CHANGE_LIMIT:
                dashboardView.showProgress(true);
                // Fetches all product kinds with their additions, which carry the manageLimit and
                // manageOverdraft flags read below.
                productSummaryClient.getProductsWithAdditions(ProductSummaryClientExtended.ALL_ACCOUNT_TYPE, 0,
                        new ProductKindsExtendedListener() {
                    @Override
                    public void onSuccess(final ProductKindsExtended productKinds) {
                        DashboardView view = DashboardWidget.this.view;
                        Objects.requireNonNull(view);
                        // Progress is hidden as soon as the answer arrives, before any filtering
                        // or dialog.
                        view.showProgress(false);
                        if (!productKinds.isEmpty()) {
                            List<Product> products = ProductKindExtractor.getProductKindListFromProductKinds(productKinds);
                            List<Product> productKindListFiltered = new ArrayList<>();
                            if (products != null && !products.isEmpty()) {
                                for (Product product : products) {
                                    // A product is kept only when UtilProduct.isProductAuthorized
                                    // is false and it is either a credit card with manageLimit
                                    // true or a current account with manageOverdraft true. For
                                    // example, a current account with manageOverdraft "TRUE"
                                    // stays, while a credit card with manageLimit "false" and a
                                    // savings account are dropped.
                                    if (!UtilProduct.isProductAuthorized(product)) {
                                        if ("Credit Card".equalsIgnoreCase(product.getProductKindName())
                                                && shouldShowLimitAmountButtonLinkForCreditCardAccount(product)) {
                                            productKindListFiltered.add(product);
                                        } else if ("Current Account".equalsIgnoreCase(product.getProductKindName())
                                                && shouldShowOverdraftButtonLinkForCurrentAccount(product)) {
                                            productKindListFiltered.add(product);
                                        }
                                    }
                                }
                            }
                            // The filtered products are turned back into recipient models for the
                            // selector.
                            List<RecipientModel> recipientModelList =
                                    ProductConverterExtended.convertProductsToRecipientModelList(productKindListFiltered,
                                            String.valueOf(-1));
                            // Even a single eligible account goes through the selector, unlike the
                            // upcoming-payments and e-invoice links.
                            if (!recipientModelList.isEmpty()) {
                                openSelectRecipientWidgetForChangeLimit(recipientModelList);
                            } else {
                                DashboardView emptyView = DashboardWidget.this.view;
                                Objects.requireNonNull(emptyView);
                                emptyView.showProgress(false);
                                DashboardWidget.showNoAccountsForChangeLimit(DashboardWidget.this.context);
                            }
                        } else {
                            // When there are no product kinds at all, the same no-accounts dialog
                            // is shown.
                            DashboardWidget.showNoAccountsForChangeLimit(DashboardWidget.this.context);
                        }
                    }

                    @Override
                    public void onError(final Response response) {
                        DashboardView view = DashboardWidget.this.view;
                        Objects.requireNonNull(view);
                        view.showProgress(false);
                        Context context = DashboardWidget.this.context;
                        Objects.requireNonNull(context);
                        AlertDialogError.showErrorDialog(context, response);
                    }
                });
                break;
            case TYPE_PHOTO_PAY:
                openPhotoPay();
                break;
            case TYPE_LOAN_CALCULATOR:
                // Navigates with no payload. LoanInquiryWidget listens on this same event name as
                // EVENT_CONSUMER.
                publish("bb.action.consumer.loan.inquiry.open", null);
                break;
            case TYPE_OUR_LOCATIONS:
            case TYPE_REPORTS:
            // Locations, reports and any unknown type only publish the coming-soon event.
            default:
                EventHelper.publishComingSoonEvent();
                break;
        }
    }

    /** A credit card whose limit the user may change (arrangement additions manageLimit = true). */
    final boolean shouldShowLimitAmountButtonLinkForCreditCardAccount(@NonNull Product product) {
        // Additions may be null. The value is compared ignoring case, so "TRUE" counts, while a
        // missing key yields null and fails.
        return product.getAdditions() != null && "true".equalsIgnoreCase(product.getAdditions().get("manageLimit"));
    }

    /** A current account whose overdraft the user may change (additions manageOverdraft = true). */
    final boolean shouldShowOverdraftButtonLinkForCurrentAccount(@NonNull Product product) {
        // Same rule as the credit-card check, applied to the overdraft flag.
        return product.getAdditions() != null
                && "true".equalsIgnoreCase(product.getAdditions().get("manageOverdraft"));
    }

    /**
     * The dialog's only button closes it; nothing else is triggered.
     */
    static void showNoAccountsForChangeLimit(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dashboard_change_limit)
                .setMessage(R.string.dashboard_change_limit_no_accounts)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void publish(String event, @Nullable Object payload) {
        // Tags each navigation event with this renderable's id; throws if start has not run.
        EventHelper.publishNavigationEvent(event, Objects.requireNonNull(renderable).getId(), payload);
    }

    /** The scanner runs in MainActivity; it sends the scanned payment back to this renderable. */
    private void openPhotoPay() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("id", Objects.requireNonNull(renderable).getId());
            payload.put("openCamera", true);
            // Published on the plain event channel rather than through publish, so the renderable
            // id travels inside the payload instead.
            EventHelper.publish("bb.action.payment-landing.selected-photo-pay", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    void openUpcomingPaymentsCheck(Product product) {
        // The product is sent as the JSON object that FormatterJSON builds, whereas the e-invoice
        // link sends it as a Gson string under "product". Each receiving screen must read its own
        // shape.
        publish("bb.action.payment-landing.selected-upcoming-payments", new FormatterJSON(product).formatterJSONObject());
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

    void openSelectRecipientWidget(String flow, List<RecipientModel> recipients) {
        try {
            JSONObject payload = new JSONObject();
            // Builds, for example, {"type":1,"selectedEInvoices":true,"recipientsCache":"..."}.
            // The flow name becomes a boolean key, and the cache is a JSON string nested in the
            // payload, not an object.
            payload.put("type", DEBIT_ACCOUNT);
            payload.put(flow, true);
            payload.put("recipientsCache", new FormatterJSON(new RecipientsCache(recipients)).formatterJSONString());
            publish("bb.action.payment-landing.select-recipient", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    /** The selector, in change-limit mode, starts the limit change process for the chosen product. */
    void openSelectRecipientWidgetForChangeLimit(List<RecipientModel> recipients) {
        openSelectRecipientWidget("selectedChangeLimit", recipients);
    }

    private void sendWidgetResumedEvent() {
        // Skipped when start has not set the renderable, whereas the requireNonNull on
        // sendItemLoadedEvent's argument in resume throws instead.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // The event object is serialised with Gson and parsed back, because publishEvent
                // takes a JSONObject.
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    /** The home tab's photo-pay receiver (see PhotoPayOrderReceiver). */
    public static final class PhotoPayOrderReceivedDash extends PhotoPayOrderReceiver {
        /**
         * Keeps the widget so the base receiver's hooks use its view, context and client.
         */
        final DashboardWidget widget;

        PhotoPayOrderReceivedDash(DashboardWidget widget) {
            this.widget = widget;
        }

        @Override
        protected void showProgress(boolean show) {
            // view is set in start, and this receiver is registered only from resume onward.
            widget.view.showProgress(show);
        }

        @Override
        protected Context getContext() {
            return widget.context;
        }

        @Override
        protected PaymentTypeOrderClient getPaymentTypeOrderClient() {
            return widget.backbase.getClient(PaymentTypeOrderClient.class);
        }

        @Override
        protected void publish(String event, Object payload) {
            // Goes through the widget's publish, so the event carries the renderable id.
            widget.publish(event, payload);
        }
    }
}
