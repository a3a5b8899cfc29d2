/*
 * Renders the insights screen and, when a menu item is picked, navigates to turnovers or one of
 * two analysis pages for one of the user's own accounts, as filtered by UtilProduct. A pick runs
 * checkAccountsPayments, which loads recipients. With exactly one such account it navigates at
 * once; otherwise it stores the item type in persistent storage and opens a recipient selector.
 * The chosen account arrives through RecipientReceived, which reads and clears that stored type
 * and finishes the navigation. The receiver is registered in resume and unregistered in pause.
 */
package com.galdalor.model.view.widget.insights.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.menuitem.MenuItem;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.util.RecipientsCache;
import com.galdalor.model.view.widget.insights.core.contract.InsightContract;
import com.galdalor.model.view.widget.insights.core.contract.InsightView;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Insights widget. For the selected menu item it opens the turnover or analysis page
 * of the user's own account, letting the user pick the account first when there is
 * more than one.
 *
 * @param <T> {@link InsightView} type.
 */
public class InsighWidget<T extends InsightView> extends NativeRenderer<T> implements InsightContract {
    
    private static final String TAG = "InsighWidget";
    
    /**
     * Storage key for the pending menu item type while the selector is open. checkAccountsPayments
     * writes it, and RecipientReceived reads it and then removes it.
     */
    private static final String SELECTED_ITEM = "SELECTED_ITEM";
    
    private final Backbase backbase;
    
    private final ProductSummaryClientExtended summaryClient;
    
    /**
     * A single receiver instance is kept so that the same object is both registered and
     * unregistered.
     */
    private final RecipientReceived onRecipientReceived = new RecipientReceived();
    
    
    /**
     * Only this constructor assigns bbStorage, which both the multi-account path and
     * RecipientReceived dereference.
     */
    public InsighWidget(@NonNull final Context context) {
        this(Backbase.getInstance(), context);
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
    }
    
    public InsighWidget(@NonNull final Backbase backbase, @NonNull final Context context) {
        this.backbase = backbase;
        this.context = context;
        this.summaryClient = Backbase.getInstance().getClient(ProductSummaryClientExtended.class);
    }
    
    /**
     * Loads recipients asynchronously, and each callback path hides the loader that selectedItem
     * showed. For example, with three own accounts and type 17, the string "17" is stored under
     * SELECTED_ITEM and the selector opens.
     */
    private void checkAccountsPayments(int selectedItem) {
        summaryClient.getRecipients(2, 6, "0", new RecipientListener() {
            @Override
            public void onError(@NonNull Response error) {
                AlertDialogError.showErrorDialog(context, error);
                Objects.requireNonNull(view).hideLoader();
            }
            
            @Override
            public void onSuccess(@NonNull List<RecipientModel> recipientModels) {
                final List<RecipientModel> ownAccountRecipients =
                        UtilProduct.extractOwnCurrentAccountAndCreditCardsRecipientModel(recipientModels);
                if (ownAccountRecipients.size() == 1) {
                    // A single recipient must be a product whose converted Product has a non-empty
                    // id; any other case shows the generic error.
                    if (RecipientHelper.isProduct(ownAccountRecipients.get(0))) {
                        Product product = ProductConverter.convertJsonToProduct(ownAccountRecipients.get(0).getRawString());
                        if (product != null && !TextUtils.isEmpty(product.getId())) {
                            openSelectAccount(product, selectedItem);
                        } else {
                            showCommonErrorMessageAndHideLoader();
                        }
                    } else {
                        showCommonErrorMessageAndHideLoader();
                    }
                } else {
                    // Remember the selected item until the user has chosen an account
                    bbStorage.getStorageComponent().setItem(SELECTED_ITEM, String.valueOf(selectedItem));
                    // An empty list also takes this branch. The flow name is sent as a true flag
                    // in the selector payload.
                    openSelectRecipientWidget("selectedCashFlow", ownAccountRecipients);
                }
                Objects.requireNonNull(view).hideLoader();
            }
        });
    }
    
    /**
     * Maps the menu item type to an action selector and publishes a navigation event with the
     * product as JSON. Type 15 and any unmatched value open turnovers, 16 opens incoming analysis
     * and 17 opens spending analysis; for example, type 16 publishes
     * bb.action.incoming-analysis.open. renderable must already be set, or requireNonNull throws.
     */
    final void openSelectAccount(@NonNull final Product product, final int type) {
        String actionSelector = "bb.action.transaction.turnovers.open";
        switch (type) {
            case 15:
                actionSelector = "bb.action.transaction.turnovers.open";
                break;
            case 16:
                actionSelector = "bb.action.incoming-analysis.open";
                break;
            case 17:
                actionSelector = "bb.action.spending-analysis.open";
                break;
        }
        FormatterJSON formatterJSON = new FormatterJSON(product);
        EventHelper.publishNavigationEvent(actionSelector, Objects.requireNonNull(this.renderable).getId(),
                formatterJSON.formatterJSONObject());
    }
    
    /**
     * The payload carries a type field, the flow flag, and the recipient list wrapped in
     * RecipientsCache and embedded as a JSON string. On a JSONException the error is logged and no
     * navigation is published.
     */
    private void openSelectRecipientWidget(@NonNull final String flow, @NonNull final List<RecipientModel> ownAccountRecipients) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 3);
            jsonObject.put(flow, true);
            final RecipientsCache recipientsCache = new RecipientsCache(ownAccountRecipients);
            FormatterJSON formatterJSON = new FormatterJSON(recipientsCache);
            jsonObject.put("recipientsCache", formatterJSON.formatterJSONString());
            EventHelper.publishNavigationEvent("bb.action.payment-landing.select-recipient",
                    Objects.requireNonNull(this.renderable).getId(), jsonObject);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }
    
    private void registerObserver() {
        // The selector's result is delivered on this action, where RecipientReceived handles it.
        Objects.requireNonNull(Backbase.getInstance()).registerObserver("bb.action.insights.open", onRecipientReceived);
    }
    
    private void sendWidgetResumedEvent() {
        // Nothing is sent before start has set renderable. If the Gson-to-JSON step fails, the
        // failure is logged and the event is dropped.
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(widgetResumedEvent));
                this.backbase.publishEvent("bb.widget.resumed", jsonObject);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }
    
    final void showCommonErrorMessageAndHideLoader() {
        AlertDialogError.showErrorDialog(context, context.getString(R.string.alert_generic_error_message));
        Objects.requireNonNull(view).hideLoader();
    }
    
    private void unregisterObserver() {
        Objects.requireNonNull(Backbase.getInstance()).unregisterObserver(onRecipientReceived);
    }
    
    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }
    
    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }
    
    @Override
    public void resume() {
        // The receiver is unregistered before it is registered again, so each resume starts from
        // no registration of it.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(this.renderable);
        sendWidgetResumedEvent();
    }
    
    @Override
    public void selectedItem(@NonNull MenuItem selectedItem) {
        Objects.requireNonNull(view).showLoader();
        checkAccountsPayments(selectedItem.getType());
    }
    
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup container) {
        // The view must exist before the toolbar change is published. Later calls reach view
        // through requireNonNull and so depend on start having run.
        view = initializeView(context, renderable, container, this);
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.INSIGHT));
    }
    
    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
    }
    
    public final class RecipientReceived extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload must be RecipientModel JSON. Non-product recipients and failed
            // conversions are ignored without any message, and SELECTED_ITEM then stays in
            // storage.
            if (intent != null) {
                RecipientModel recipientModel = new Gson().fromJson(NavigationUtil.getPubSubData(intent), RecipientModel.class);
                if (RecipientHelper.isProduct(recipientModel)) {
                    Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                    if (product != null) {
                        EventHelper.publish("bb.event.shared.form.finish");
                        // The stored type is read and removed before navigating, so a later pick
                        // cannot reuse it. It is then parsed back to the int type that
                        // checkAccountsPayments stored.
                        final String selectedItem = bbStorage.getStorageComponent().getItem(SELECTED_ITEM);
                        bbStorage.getStorageComponent().removeItem(SELECTED_ITEM);
                        openSelectAccount(product, Integer.parseInt(selectedItem));
                    }
                }
            }
        }
    }
    
    /**
     * Persistent storage plugin used to hold the pending item type across the selector round trip;
     * it is package-visible.
     */
    BBStorage bbStorage;
}
