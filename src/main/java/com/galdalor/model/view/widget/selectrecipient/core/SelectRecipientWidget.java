/*
 * Loads the list of accounts, cards and contacts that a user can pick from, filters it for the
 * view, and turns a pick into a navigation or pub/sub event. While the widget is resumed, one
 * receiver listens on four event names and copies settings from each JSON payload into fields: the
 * list type, currency, exclusions, a page value, one or more mode flags and an optional cached
 * recipient list. The view then calls load, which picks a fetch path by type, and loadMore, which
 * pages contacts. The filter callbacks answer from the same fields, and onItemSelected publishes
 * the event of the first mode flag that is true. Until an event arrives, the defaults apply: type
 * 0, no filters and no mode.
 */
package com.galdalor.model.view.widget.selectrecipient.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.contacts.ContactsClientExtended;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.RecipientsCache;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.payments.einvoice.model.PayloadEInvoiceObject;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.selectrecipient.core.contract.SelectRecipientContract;
import com.galdalor.model.view.widget.selectrecipient.core.contract.SelectRecipientView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native renderer for any SelectRecipientView subtype; it also serves as the contract the view
 * calls back for loading, filtering and selection.
 */
public class SelectRecipientWidget<T extends SelectRecipientView> extends NativeRenderer<T> implements
        SelectRecipientContract {

    private static final String TAG = SelectRecipientWidget.class.getSimpleName();
    /**
     * List types. The value arrives as "type" in an event payload, picks the branch in load and
     * the title, and is also passed as the first argument to the product summary client.
     */
    public static final int CONTACT_AND_CREDIT_ACCOUNT = 0;
    public static final int DEBIT_ACCOUNT = 1;
    public static final int CONTACT = 2;
    public static final int ALL_ACCOUNTS_CURRENT_ACCOUNTS_AND_CARDS = 3;

    public static final int ALL_ACCOUNT_ALL_CURRENCIES = 4;
    public static final int ALL_ACCOUNT_SPECIFIC_CURRENCY = 5;
    public static final int ALL_ACCOUNT_SPECIFIC_CURRENCY_WITH_EURO_NO_SAVINGS = 6;
    public static final int DEBIT_ACCOUNT_ALL_CURRENCIES = 7;
    public static final int DEBIT_ACCOUNT_OWNED = 8;
    public static final int KIND_1_AND_CREDIT_CARDS = 9;


    /**
     * The three filter values below count as unset when they are null or empty, and then filter
     * nothing.
     */
    private String excludeId;
    private String excludeIban;
    private String productId;
    /**
     * Defaults to products plus contacts until an event sets another type.
     */
    private int type = CONTACT_AND_CREDIT_ACCOUNT;
    private String currency;
    /**
     * Mode flags set from event payloads; onItemSelected checks them in field order and the first
     * true one decides the event sent.
     */
    private boolean selectedUpcomingPayments = false;
    private boolean selectedStandingOrders = false;
    private boolean selectedPastPayments = false;
    private boolean selectedEInvoices = false;
    /**
     * Set to true only when an event carries type 6; excludeAllWithoutCurrent reports it.
     */
    private boolean upnOrForeignOrStandingPayment = false;
    private boolean selectedCashFlow = false;
    private boolean selectedFromReference = false;
    private boolean selectedChangeLimit = false;

    /**
     * Recipient list taken from an event payload. When it holds a list, load returns it for types
     * 1 and 3 without a request, and type 9 is always answered from it.
     */
    private RecipientsCache recipientsCache;
    /**
     * Stays -1 until a mode key arrives and sets it to 2 to 6; it is the second argument of the
     * summary client calls in getDebitProduct, getDebitOwnedProduct and getAllProduct.
     */
    private int page = -1;

    private final Backbase backbase;
    private final ProductSummaryClientExtended summaryClient;
    private final ContactsClientExtended contactsClient;

    /**
     * Widget constructor
     */
    public SelectRecipientWidget(@NonNull Context context) {
        // Delegates with the shared Backbase singleton.
        this(Backbase.getInstance(), context);
    }

    /**
     * Widget constructor
     */
    public SelectRecipientWidget(@NonNull Backbase backbase, @NonNull Context context) {
        // The given backbase is kept only for publishing the resumed event; both clients come from
        // Backbase.getInstance().
        this.backbase = backbase;
        this.context = context;
        this.summaryClient = Backbase.getInstance().getClient(ProductSummaryClientExtended.class);
        this.contactsClient = Backbase.getInstance().getClient(ContactsClientExtended.class);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public int getSize() {
        // A missing or empty "size" preference gives 100, and "25" gives 25. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        String preference = renderable.getPreference("size");
        return preference != null && !preference.isEmpty() ? Integer.parseInt(preference) : 100;
    }

    /**
     * Load the first recipients according to preset
     */
    @Override
    public void load(final RecipientListener listener) {
        // Chooses the source by type. For example, type 1 with a cached list returns the cache,
        // while type 1 without one requests products using page. Types 4, 5 and 6 share one raw
        // request, and any other value, including 2, loads contacts.
        if (type == CONTACT_AND_CREDIT_ACCOUNT) {
            getProductAndContact(listener);
        } else if (DEBIT_ACCOUNT == type) {
            // The cache is used only when both the cache and its list are present; otherwise a
            // request is made.
            if (recipientsCache != null && recipientsCache.getRecipientModelList() != null) {
                showAccounts(listener);
            } else {
                getDebitProduct(listener);
            }
        } else if (DEBIT_ACCOUNT_ALL_CURRENCIES == type) {
            getDebitProductAllCurencies(listener);
        } else if (ALL_ACCOUNTS_CURRENT_ACCOUNTS_AND_CARDS == type) {
            if (recipientsCache != null && recipientsCache.getRecipientModelList() != null) {
                showAccounts(listener);
            } else {
                getAllProduct(listener);
            }
        } else if (ALL_ACCOUNT_ALL_CURRENCIES == type) {
            getProductsAllCurrenciesAndContact(listener);
        } else if (ALL_ACCOUNT_SPECIFIC_CURRENCY == type) {
            getProductsAllCurrenciesAndContact(listener);
        } else if (ALL_ACCOUNT_SPECIFIC_CURRENCY_WITH_EURO_NO_SAVINGS == type) {
            getProductsAllCurrenciesAndContact(listener);
        } else if (DEBIT_ACCOUNT_OWNED == type) {
            getDebitOwnedProduct(listener);
        } else if (KIND_1_AND_CREDIT_CARDS == type) {
            // Type 9 makes no network request and hands over the cached list as it is.
            showAccounts(listener);
        } else {
            // Null parameters ask the contacts client for its first batch with no from/size.
            getContact(null, listener);
        }
    }

    @Override
    public void onItemSelected(RecipientModel recipientModel) {
        // A JSONException from building any payload is logged, and no event is sent for that pick.
        try {
            if (selectedUpcomingPayments) {
                // The recipient's raw JSON is turned back into a Product so the event carries the
                // product's fields, not the recipient wrapper.
                Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-upcoming-payments",
                        renderable.getId(),
                        new JSONObject(new Gson().toJson(product)));
            } else if (selectedStandingOrders) {
                Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                // Unlike the other branches, standing orders send the formatted product string
                // under the single key "product_object".
                JSONObject jsonObject = new JSONObject();
                FormatterJSON formatterJSON = new FormatterJSON(product);
                jsonObject.put("product_object", formatterJSON.formatterJSONString());

                EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-standing-order",
                        renderable.getId(), jsonObject);

            } else if (selectedPastPayments) {
                Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-past-payments",
                        renderable.getId(),
                        new JSONObject(new Gson().toJson(product)));
            } else if (selectedEInvoices) {
                Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());

                Gson gson = new Gson();
                PayloadEInvoiceObject payload = new PayloadEInvoiceObject(gson.toJson(product));

                // For an authorized product, the view's first unauthorized product, if it has one,
                // rides along in the payload as well.
                if (UtilProduct.isProductAuthorized(product)) {
                    SelectRecipientView view = getView();
                    Product unauthorizedProduct = view.getFirstUnauthorizedProduct();

                    if (unauthorizedProduct != null) {
                        payload.setUnauthorizedProduct(gson.toJson(unauthorizedProduct));
                    }
                }

                EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-e-invoices",
                        renderable.getId(),
                        new JSONObject(new Gson().toJson(payload)));
            } else if (selectedCashFlow) {
                // Cash flow sends the recipient model itself, with no product conversion.
                EventHelper.publishNavigationEvent("bb.action.insights.open",
                        renderable.getId(),
                        new JSONObject(new Gson().toJson(recipientModel)));
            } else if (selectedFromReference) {
                Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                // Two plain events go out in order: the chosen product first, then the signal that
                // the shared form is done.
                EventHelper.publish("bb.action.reference.from.back", new JSONObject(new Gson().toJson(product)));
                EventHelper.publish("bb.event.shared.form.finish");

            } else if (selectedChangeLimit) {
                // Change limit opens an in-app process instead of publishing an event.
                openActiveProcess(ProductConverter.convertJsonToProduct(recipientModel.getRawString()));
            } else {
                // With no mode flag set, the serialized recipient model is returned as the generic
                // selection result.
                EventHelper.publishNavigationEvent("bb.action.select.recipient.selected-recipient-result",
                        renderable.getId(),
                        new JSONObject(new Gson().toJson(recipientModel)));
            }
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public boolean excludeSavingAccounts() {
        // Saving accounts are hidden exactly when the e-invoice mode is active.
        return selectedEInvoices;
    }

    @Override
    public boolean excludeAllWithoutCurrent() {
        return upnOrForeignOrStandingPayment;
    }

    @Override
    public boolean selectedStandingOrder() {
        return selectedStandingOrders;
    }

    @Override
    public boolean filterProductByCurrency(String modelCurrency) {
        // With no currency set, every product passes. With currency "USD", types 4 and 6 keep
        // "USD" and "EUR" but drop "GBP", while type 5 and every other type keep only "USD".
        if (currency != null && !currency.isEmpty()) {
            if (ALL_ACCOUNT_ALL_CURRENCIES == type) {
                return currency.equals(modelCurrency) || modelCurrency.equals("EUR");
            } else if (ALL_ACCOUNT_SPECIFIC_CURRENCY == type) {
                return currency.equals(modelCurrency);
            } else if (ALL_ACCOUNT_SPECIFIC_CURRENCY_WITH_EURO_NO_SAVINGS == type) {
                return currency.equals(modelCurrency) || modelCurrency.equals("EUR");
            } else {
                return currency.equals(modelCurrency);
            }
        }
        return true;
    }

    @Override
    public boolean isIdExcluded(String id) {
        // True only for an exact, case-sensitive match with a non-empty excludeId.
        if (excludeId != null && !excludeId.isEmpty()) {
            return this.excludeId.equals(id);
        }
        return false;
    }

    @Override
    public boolean isIbanExcluded(String iban) {
        // Same rule as isIdExcluded, applied to the IBAN.
        if (excludeIban != null && !excludeIban.isEmpty()) {
            return this.excludeIban.equals(iban);
        }
        return false;
    }

    @Override
    public boolean filterProductById(String id) {
        // True means keep. Only the product whose id equals a non-empty productId is dropped.
        if (productId != null && !productId.isEmpty()) {
            return !productId.equals(id);
        }
        return true;
    }

    private void getProductsAllCurrenciesAndContact(final RecipientListener listener) {
        // Raw request with the current type, page 1 and "0"; results and errors pass straight to
        // the caller.
        summaryClient.getRecipientsRaw(type, 1, "0", new RecipientListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> data) {
                listener.onSuccess(data);
            }
        });
    }

    private void getProductAndContact(final RecipientListener listener) {
        // Two requests run in sequence: contacts are requested only after products succeed. The
        // caller gets one list with products first and contacts after them, and an error from
        // either request is forwarded instead.
        summaryClient.getRecipients(type, 1, "0", new RecipientListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> products) {
                // Copied so that appending contacts does not change the list the client handed
                // back.
                final List<RecipientModel> recipientModelList = new ArrayList<>(products);

                // load all contacts
                HashMap<String, String> parametrs = new HashMap<>();
                contactsClient.getRecipients(parametrs, "1", new RecipientListener() {

                    @Override
                    public void onError(Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(List<RecipientModel> contacts) {
                        recipientModelList.addAll(contacts);
                        listener.onSuccess(recipientModelList);
                    }
                });
            }
        });
    }

    private void getDebitProduct(final RecipientListener listener) {
        // Uses the page value taken from the last mode key, or -1 if none came.
        summaryClient.getRecipients(type, page, "0", new RecipientListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> products) {
                listener.onSuccess(products);
            }
        });
    }

    private void getDebitOwnedProduct(final RecipientListener listener) {
        // Always asks for type 1 (DEBIT_ACCOUNT) even though this path runs for type 8, then keeps
        // only own current accounts and credit cards.
        summaryClient.getRecipients(DEBIT_ACCOUNT, page, "0", new RecipientListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> products) {
                listener.onSuccess(UtilProduct.extractOwnCurrentAccountAndCreditCardsRecipientModel(products));
            }
        });
    }

    private void getDebitProductAllCurencies(final RecipientListener listener) {
        // Debit products through the raw request, fixed to page 1 whatever the page field holds.
        summaryClient.getRecipientsRaw(DEBIT_ACCOUNT, 1, "0", new RecipientListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> products) {
                listener.onSuccess(products);
            }
        });
    }

    /**
     * The parameters are null from load and a from/size map from loadMore; they are passed through
     * to the contacts client.
     */
    private void getContact(HashMap<String, String> parametrs, final RecipientListener listener) {
        contactsClient.getRecipients(parametrs, "1", new RecipientListener() {

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> contacts) {
                listener.onSuccess(contacts);
            }
        });
    }

    private void getAllProduct(final RecipientListener listener) {
        // Requests with type 3 and the page field, then narrows the list to own current accounts
        // and credit cards.
        summaryClient.getRecipients(type, page, "0", new RecipientListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(List<RecipientModel> products) {
                listener.onSuccess(UtilProduct.extractOwnCurrentAccountAndCreditCardsRecipientModel(products));
            }
        });
    }

    @Override
    public void loadMore(int positionStart, RecipientListener listener) {
        // Type 9 pages nothing, so the listener is not called. Every other type pages contacts,
        // even account types. For example, positionStart 20 with the default size sends from=20
        // and size=100.
        if(type!= KIND_1_AND_CREDIT_CARDS) {
            HashMap<String, String> parametrs = new HashMap<>();
            parametrs.put("from", Integer.toString(positionStart));
            parametrs.put("size", Integer.toString(getSize()));

            getContact(parametrs, listener);
        }
    }

    private void showAccounts(RecipientListener listener) {
        // Hands the cached list to the listener as it stands, with no filtering here.
        listener.onSuccess(this.recipientsCache.getRecipientModelList());
    }

    private void openActiveProcess(Product product) {
        // The loader callbacks are empty, so no loading indicator is shown while the process
        // opens.
        ActiveProcessHelper helper =
            new ActiveProcessHelper(context, new ILoaderHelper() {
                @Override
                public void showLoader() {

                }

                @Override
                public void hideLoader() {

                }
            });

        // Credit cards open the card change process, and any other product opens the overdraft
        // process.
        if (product instanceof CreditCards) {
            helper.openChangeCardsProcess(product);
        } else {
            helper.openOverdraftProcess(product);
        }
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // Builds the view and binds this widget as its contract.
        view = initializeView(this.context, renderable, container, this);
    }

    @Override
    public void stop() {
        // The view's onStop runs only when a view exists, since stop can come before start has
        // built one.
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
    }

    @Override
    public void resume() {
        // The receiver is registered on resume and removed on pause, so configuration events are
        // handled only while the widget is resumed. The item-loaded and resumed events follow
        // registration.
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    private void sendWidgetResumedEvent() {
        // Does nothing without a renderable. The event carries the renderable's "native"
        // preference, serialized through Gson into JSON.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));

            JSONObject data = null;
            try {
                data = new JSONObject(new Gson().toJson(event));
                backbase.publishEvent("bb.widget.resumed", data);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void registerObserver() {
        // One receiver instance handles all four event names, so each event name is processed the
        // same way.
        Backbase.getInstance().registerObserver(EVENT_SELECT_SUBSCRIBE_REFERENCE_FROM, onParamsReceived);
        Backbase.getInstance().registerObserver(EVENT_SELECT_PAYMENT_RECIPIENT, onParamsReceived);
        Backbase.getInstance().registerObserver(EVENT_SELECT_PAYMENT_LANDING_RECIPIENT, onParamsReceived);
        Backbase.getInstance().registerObserver(EVENT_SELECT_CHANGE_LIMIT_ACCOUNT, onParamsReceived);
    }

    private void unregisterObserver() {
        // One call removes the shared receiver from all four registrations.
        Backbase.getInstance().unregisterObserver(onParamsReceived);
    }

    /**
     * Event names that configure this widget; payloads use the keys read in OnExtraParamReceived.
     */
    public static final String EVENT_SELECT_SUBSCRIBE_REFERENCE_FROM = "bb.action.einvoices.subscribe.reference.from";
    public static final String EVENT_SELECT_PAYMENT_RECIPIENT = "bb.action.payments.select-recipient";
    public static final String EVENT_SELECT_PAYMENT_LANDING_RECIPIENT = "bb.action.payment-landing.select-recipient";
    public static final String EVENT_SELECT_CHANGE_LIMIT_ACCOUNT = "bb.action.change-limit.select-account";
    /**
     * A single final instance, so register and unregister refer to the same receiver object.
     */
    private final OnExtraParamReceived onParamsReceived = new OnExtraParamReceived();

    /**
     * Inner receiver that writes straight into the widget's fields; its own context parameter
     * shadows the widget's context only inside onReceive.
     */
    public final class OnExtraParamReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // Null or empty pub/sub data is ignored, leaving every setting and the title
                    // unchanged.
                    String data = NavigationUtil.getPubSubData(intent);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObjectData = new JSONObject(data);
                        // Only keys present in the payload are applied. Absent keys keep their
                        // earlier values, so settings build up over several events.
                        if (jsonObjectData.has("type")) {
                            type = jsonObjectData.getInt("type");
                            // Type 6 also turns on the current-accounts-only exclusion.
                            if (type == ALL_ACCOUNT_SPECIFIC_CURRENCY_WITH_EURO_NO_SAVINGS) {
                                upnOrForeignOrStandingPayment = true;
                            }
                        }
                        if (jsonObjectData.has("currency")) {
                            currency = jsonObjectData.getString("currency");
                        }
                        if (jsonObjectData.has("excludeId")) {
                            excludeId = jsonObjectData.getString("excludeId");
                        }
                        if (jsonObjectData.has("excludeIban")) {
                            excludeIban = jsonObjectData.getString("excludeIban");
                        }
                        if (jsonObjectData.has("productId")) {
                            productId = jsonObjectData.getString("productId");
                        }
                        if (jsonObjectData.has("productId")) {
                            productId = jsonObjectData.getString("productId");
                        }
                        // Each mode key sets page even when its value is false, and reloads the
                        // cache. If several mode keys arrive together, the last one checked wins
                        // the page: selectedCashFlow sets 6.
                        if (jsonObjectData.has("selectedUpcomingPayments")) {
                            selectedUpcomingPayments = jsonObjectData.getBoolean("selectedUpcomingPayments");
                            page = 2;
                            fillRecipientsCache(jsonObjectData);
                        }
                        if (jsonObjectData.has("selectedStandingOrders")) {
                            selectedStandingOrders = jsonObjectData.getBoolean("selectedStandingOrders");
                            page = 5;
                            fillRecipientsCache(jsonObjectData);
                        }
                        if (jsonObjectData.has("selectedPastPayments")) {
                            selectedPastPayments = jsonObjectData.getBoolean("selectedPastPayments");
                            page = 3;
                            fillRecipientsCache(jsonObjectData);
                        }
                        if (jsonObjectData.has("selectedEInvoices")) {
                            selectedEInvoices = jsonObjectData.getBoolean("selectedEInvoices");
                            page = 4;
                            fillRecipientsCache(jsonObjectData);
                        }
                        if (jsonObjectData.has("selectedCashFlow")) {
                            selectedCashFlow = jsonObjectData.getBoolean("selectedCashFlow");
                            page = 6;
                            fillRecipientsCache(jsonObjectData);
                        }
                        // The reference mode changes neither page nor cache.
                        if (jsonObjectData.has("selectedFromReference")) {
                            selectedFromReference = jsonObjectData.getBoolean("selectedFromReference");
                        }
                        // Change limit loads a cache but leaves page as it was.
                        if (jsonObjectData.has("selectedChangeLimit")) {
                            selectedChangeLimit = jsonObjectData.getBoolean("selectedChangeLimit");
                            fillRecipientsCache(jsonObjectData);
                        }

                        // The title is set after all fields, so it reflects the type from this
                        // payload.
                        setTitleByType();
                    }
                } catch (JSONException e) {
                    // Fields assigned before the key that failed to parse keep their new values,
                    // and the title is not updated.
                    BBLogger.error(TAG, e);
                }
            }
        }

        private void fillRecipientsCache(JSONObject jsonObjectData) {
            try {
                // Without a "recipientsCache" key, the earlier cache, if any, stays in place.
                if (jsonObjectData.has("recipientsCache")) {
                    Gson gson = new Gson();
                    recipientsCache = gson.fromJson(jsonObjectData.getString("recipientsCache"), RecipientsCache.class);
                }
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }

        private void setTitleByType() {
            // Type 0 gets the recipient title and type 2 the contract title; every other value,
            // including unknown ones, gets the account title.
            switch (type) {
                case CONTACT_AND_CREDIT_ACCOUNT:
                    view.setTitle(context.getString(R.string.select_recipient));
                    break;
                case CONTACT:
                    view.setTitle(context.getString(R.string.select_contract));
                    break;
                default:
                    view.setTitle(context.getString(R.string.select_account));
                    break;
            }
        }
    }

}
