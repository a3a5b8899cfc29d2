package com.galdalor.model.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.AccountsClient;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.content.BBContentItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ContentListener;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.retail.journey.app.common.AppActivity;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.engagementchannels.notifications.dto.Notification;
import com.galdalor.model.client.offers.DefaultOffersParser;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.OffersParser;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.listener.ProductsListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.bundles.views.data.ArrangementBundleItem;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import androidx.annotation.NonNull;

/**
 * Util for managing deep links between different screens.
 */
public final class DeepLinkUtil {

    /**
     * Log tag shared by every BBLogger call in this class, including those made from asynchronous
     * callbacks.
     */
    static final String TAG = DeepLinkUtil.class.getSimpleName();

    private static final String BACKBASE_SCHEME = "backbase://";
    /**
     * Single parser instance reused by every showOfferById call to turn the content-repository
     * JSON text into Offer objects.
     */
    static final OffersParser offersParser = new DefaultOffersParser();
    /**
     * Holds the caller's Context only while a propagateDeepLink call runs; it is assigned on entry
     * and set back to null before the method returns. Only the synchronous https branch reads it,
     * so the delayed runnables must not depend on it.
     */
    private static Context context;
    private static final Gson gson = new Gson();

    /**
     * Routes a deep link uri to the matching screen.
     *
     * @param backbase               The Backbase SDK instance, returned by {@link Backbase#getInstance()} method
     * @param uri                    The deep link uri instance
     * @param activeProcessHelper    The ActiveProcessHelper instance
     * @param activityContext        The context used to start activities
     */
    public static void propagateDeepLink(final Backbase backbase, final Uri uri, final ActiveProcessHelper activeProcessHelper, final Context activityContext) {
        // Assigned before the switch so the default https branch can start an activity with it.
        context = activityContext;
        // Looked up once per call, but only the offers branch below uses it.
        BBStorage persistentStorage = backbase.getRegisteredPlugin(PersistentStorage.class);
        switch (uri.getHost()) {
            case "NLB-processes-overdraft":
            case "NLB-processes":
            case "bb.process.open":
            case "NLB-processes-change-card":
                // Process links are handled immediately, not posted. Only the productId and
                // accountNumber query parameters are read, and the helper passed in by the caller
                // does the work.
                persistProcessParams(uri, activeProcessHelper);
                break;
            case "notifications-view":
                // The no-argument Handler binds to the Looper of the calling thread, so this
                // method must run on a thread that has one, such as the main thread. Each route
                // here publishes its event one second later, with no payload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.notifications.handler", null);
                    }
                }, 1000);
                break;
            case "NLB-processes-change-limit":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.change.limit.handler", null);
                    }
                }, 1000);
                break;
            case "dashboard":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.action.home.open", null);
                    }
                }, 1000);
                break;
            case "bb.action.budgets.open":
            case "budget-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.budgets.handler", null);
                    }
                }, 1000);
                break;
            case "product-summary":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.product.list.handler", null);
                    }
                }, 1000);
                break;
            case "payment-view":
            case "bb.action.open.payment.landing":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.payment.landing.page.handler", null);
                    }
                }, 1000);
                break;
            case "current-account-details":
            case "savings-details":
            case "deposit-details":
            case "bb.action.open.product.detail":
            case "product-view":
                // All five detail hosts pass the same type, "current-account-details", so
                // selectedProduct publishes the product-details event whichever of them arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The final uri is captured by the runnable, and the id query parameter is
                        // read when the runnable runs. A link without an id does nothing.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "current-account-details");
                        }
                    }
                }, 1000);
                break;
            case "transaction-view":
            case "bb.action.product-summary.product-selected":
                // The id is matched against both the product id and the productId addition of the
                // fetched products. The event fires only if one of them matches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "bb.action.product-summary.product-selected");
                        }
                    }
                }, 1000);
                break;
            case "bb.action.open.standingorders":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "bb.action.open.standingorders");
                        }
                    }
                }, 1000);
                break;
            case "upcoming-payments-list":
            case "bb.action.open.upcoming.payment":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "bb.action.open.upcoming.payment");
                        }
                    }
                }, 1000);
                break;
            case "past-payments-list":
            case "bb.action.open.past.payment":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "bb.action.open.past.payment");
                        }
                    }
                }, 1000);
                break;
            case "e-invoice-list":
            case "bb.action.open.einvoice":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "bb.action.open.einvoice");
                        }
                    }
                }, 1000);
                break;
            case "bb.action.open.bundles":
                // Bundles are looked up as a single arrangement by id through AccountsClient, not
                // by scanning the product list like the routes above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadArrangementById(uri.getQueryParameter("id"), "bb.action.open.bundles");
                        }
                    }
                }, 1000);
                break;
            case "insurance-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                            loadProductByProductId(uri.getQueryParameter("id"), "insurance-view");
                        }
                    }
                }, 1000);
                break;
            case "bb.action.open.documents":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.action.more.open-documents-screen", null);
                    }
                }, 1000);
                break;
            case "bb.action.conversation":
            case "conversation-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.conversations.handler", null);
                    }
                }, 1000);
                break;
            case "bb.action.offers.open":
                // Both offer keys are cleared first because persistSpecialOfferParams only writes
                // the keys whose query parameter is non-empty. Without this, an id from an earlier
                // link would be read back below.
                persistentStorage.getStorageComponent().removeItem("special-offer");
                persistentStorage.getStorageComponent().removeItem("offer-id");
                // Writes the special-offer and id query parameters into storage; the two reads
                // below then take back exactly what this link carried.
                persistSpecialOfferParams(backbase, uri);
                String specialOffer = persistentStorage.getStorageComponent().getItem("special-offer");
                String offerId = persistentStorage.getStorageComponent().getItem("offer-id");
                if (!TextUtils.isEmpty(specialOffer)) {
                    BBLogger.debug(TAG, "DeepLinkConstants.offers - specialOfferId: " + specialOffer);
                    // The special offer id is not part of this routed uri; it stays in persistent
                    // storage under "special-offer".
                    Uri offerLoanUri = Uri.parse(BACKBASE_SCHEME.concat("bb.action.offer.loan.open"));
                    BBLogger.debug(TAG, "routing to: " + offerLoanUri.toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backbase.routeDeepLink(offerLoanUri);
                        }
                    }, 1000);
                } else if (!TextUtils.isEmpty(offerId)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showOfferById(offerId);
                        }
                    }, 1000);

                    BBLogger.debug(TAG, "DeepLinkConstants.offers - offerId: " + offerId);
                } else {
                    BBLogger.debug(TAG, "DeepLinkConstants.offers - EVENT_OFFERS_OPEN");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventHelper.publish("bb.action.offers.open", null);
                        }
                    }, 1000);
                }
                break;
            case "bb.action.offers.housing.loan.inquiry.open":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This local uri shadows the method parameter; the route target is fixed
                        // and does not depend on the incoming link.
                        Uri uri = Uri.parse(BACKBASE_SCHEME.concat("bb.action.housing.loan.inquiry.open"));
                        backbase.routeDeepLink(uri);
                    }
                }, 1000);
                break;
            case "gdpr-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.gdpr.handler", null);
                    }
                }, 1000);
                break;
            default:
                if (uri.toString().startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unknown routes are handed back to Backbase unchanged after the same
                            // one-second delay.
                            backbase.routeDeepLink(uri);
                        }
                    }, 1000);
                }
        }
        // Cleared after every branch. This is safe for the posted runnables because none of them
        // read the field.
        context = null;
    }

    /**
     * Routes a push notification to the matching screen.
     *
     * @param notificationListActivityContext The context instance.
     * @param data                            The notification.
     * @param notificationListActivity        The activity that is closed before routing.
     */
    public static void propagateDeepLink(final Context notificationListActivityContext, final Notification data, final AppActivity notificationListActivity) {
        // Same lifecycle as in the uri overload: assigned here and cleared on every exit path,
        // including the early return below.
        context = notificationListActivityContext;
        final Backbase backbase = Backbase.getInstance();
        final BBStorage persistentStorage = backbase.getRegisteredPlugin(PersistentStorage.class);
        // Routing data may be null; every lookup goes through getKeyValueFromMap, which returns ""
        // for a null map.
        final Map<String, Object> dataMap = data.getRouting().getData();
        // The helper gets empty loader callbacks, so a process started from a notification shows
        // no loader.
        final ActiveProcessHelper activeProcessHelper = new ActiveProcessHelper(notificationListActivityContext, new ILoaderHelper() {
            @Override
            public void showLoader() {
            }

            @Override
            public void hideLoader() {
            }
        });
        // The notification list activity is closed before any routing, even when the notification
        // has no target.
        notificationListActivity.onBackPressed();
        final String whereTo = data.getRouting().getWhereTo();
        // TextUtils.isEmpty is also true for null, which keeps a null whereTo away from the switch
        // below.
        if (TextUtils.isEmpty(whereTo)) {
            context = null;
            return;
        }
        switch (whereTo) {
            case "NLB-processes-overdraft":
            case "NLB-processes":
            case "bb.process.open":
            case "NLB-processes-change-card":
                // Keys are matched ignoring case, so "ProductId" in the data is found as
                // "productId".
                String accountNumber = getKeyValueFromMap(dataMap, "accountNumber");
                String productId = getKeyValueFromMap(dataMap, "productId");
                String processName = getKeyValueFromMap(dataMap, "processName");
                Uri.Builder builder = Uri.parse("bb.process.open").buildUpon();
                if (!TextUtils.isEmpty(productId)) {
                    builder.appendQueryParameter("productId", productId);
                }
                if (!TextUtils.isEmpty(accountNumber)) {
                    builder.appendQueryParameter("accountNumber", accountNumber);
                }
                if (!TextUtils.isEmpty(processName)) {
                    builder.appendQueryParameter("processName", processName);
                }
                // Prefixing the scheme makes "bb.process.open" the host, so query parameter
                // parsing works the same way as for an incoming link.
                Uri uri = Uri.parse(BACKBASE_SCHEME + builder.build().toString());
                // persistProcessParams reads back only productId and accountNumber from this uri.
                persistProcessParams(uri, activeProcessHelper);
                break;
            case "notifications-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.notifications.handler", null);
                    }
                }, 1000);
                break;
            case "NLB-processes-change-limit":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.change.limit.handler", null);
                    }
                }, 1000);
                break;
            case "dashboard":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.action.home.open", null);
                    }
                }, 1000);
                break;
            case "bb.action.budgets.open":
            case "budget-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.budgets.handler", null);
                    }
                }, 1000);
                break;
            case "product-summary":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.product.list.handler", null);
                    }
                }, 1000);
                break;
            case "payment-view":
            case "bb.action.open.payment.landing":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.payment.landing.page.handler", null);
                    }
                }, 1000);
                break;
            case "current-account-details":
            case "savings-details":
            case "deposit-details":
            case "bb.action.open.product.detail":
            case "product-view":
                // Same behaviour as the matching uri branch; here the id comes from the
                // notification data map captured by the runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getKeyValueFromMap returns "" when no key matches, and the string "null"
                        // when the key holds a null value. Only the first case is skipped here.
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "current-account-details");
                        }
                    }
                }, 1000);
                break;
            case "transaction-view":
            case "bb.action.product-summary.product-selected":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "bb.action.product-summary.product-selected");
                        }
                    }
                }, 1000);
                break;
            case "bb.action.open.standingorders":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "bb.action.open.standingorders");
                        }
                    }
                }, 1000);
                break;
            case "upcoming-payments-list":
            case "bb.action.open.upcoming.payment":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "bb.action.open.upcoming.payment");
                        }
                    }
                }, 1000);
                break;
            case "past-payments-list":
            case "bb.action.open.past.payment":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "bb.action.open.past.payment");
                        }
                    }
                }, 1000);
                break;
            case "e-invoice-list":
            case "bb.action.open.einvoice":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "bb.action.open.einvoice");
                        }
                    }
                }, 1000);
                break;
            case "bb.action.open.bundles":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadArrangementById(getKeyValueFromMap(dataMap, "id"), "bb.action.open.bundles");
                        }
                    }
                }, 1000);
                break;
            case "insurance-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getKeyValueFromMap(dataMap, "id"))) {
                            loadProductByProductId(getKeyValueFromMap(dataMap, "id"), "insurance-view");
                        }
                    }
                }, 1000);
                break;
            case "bb.action.open.documents":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.action.more.open-documents-screen", null);
                    }
                }, 1000);
                break;
            case "bb.action.conversation":
            case "conversation-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.conversations.handler", null);
                    }
                }, 1000);
                break;
            case "bb.action.offers.open":
                // Cleared for the same reason as in the uri overload: persistSpecialOfferParams
                // only writes non-empty values.
                persistentStorage.getStorageComponent().removeItem("special-offer");
                persistentStorage.getStorageComponent().removeItem("offer-id");
                String specialOfferId = getKeyValueFromMap(dataMap, "special-offer");
                String offerIdFromData = getKeyValueFromMap(dataMap, "offer-id");
                String offerId = getKeyValueFromMap(dataMap, "id");
                // Only one parameter is appended, taken in the order special-offer, then offer-id,
                // then id; an offer-id value is appended under the id key. For example, a
                // special-offer of "X1" gives "bb.action.offers.open?special-offer=X1".
                Uri.Builder offersBuilder = Uri.parse("bb.action.offers.open").buildUpon();
                if (!TextUtils.isEmpty(specialOfferId)) {
                    offersBuilder.appendQueryParameter("special-offer", specialOfferId);
                } else
                if (!TextUtils.isEmpty(offerIdFromData)) {
                    offersBuilder.appendQueryParameter("id", offerIdFromData);
                } else
                if (!TextUtils.isEmpty(offerId)) {
                    offersBuilder.appendQueryParameter("id", offerId);
                }
                // The rebuilt uri has host "bb.action.offers.open" and at most one query
                // parameter, which persistSpecialOfferParams copies into storage.
                Uri uriData = Uri.parse(BACKBASE_SCHEME + offersBuilder.build().toString());
                persistSpecialOfferParams(backbase, uriData);
                String specialOffer = persistentStorage.getStorageComponent().getItem("special-offer");
                String idOffer = persistentStorage.getStorageComponent().getItem("offer-id");
                // Same priority as for links: special offer, then offer id, then the generic
                // offers event.
                if (!TextUtils.isEmpty(specialOffer)) {
                    BBLogger.debug(TAG, "DeepLinkConstants.offers - specialOfferId: " + specialOffer);
                    Uri offerLoanUri = Uri.parse(BACKBASE_SCHEME + "bb.action.offer.loan.open");
                    BBLogger.debug(TAG, "routing to: " + offerLoanUri.toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backbase.routeDeepLink(offerLoanUri);
                        }
                    }, 1000);
                } else if (!TextUtils.isEmpty(idOffer)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the uri overload, the offer id is logged inside the delayed
                            // runnable, right before the lookup.
                            BBLogger.debug(TAG, "DeepLinkConstants.offers - offerId: " + idOffer);
                            showOfferById(idOffer);
                        }
                    }, 1000);
                } else {
                    BBLogger.debug(TAG, "DeepLinkConstants.offers - EVENT_OFFERS_OPEN");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventHelper.publish("bb.action.offers.open", null);
                        }
                    }, 1000);
                }
                break;
            case "bb.action.offers.housing.loan.inquiry.open":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = Uri.parse(BACKBASE_SCHEME.concat("bb.action.housing.loan.inquiry.open"));
                        backbase.routeDeepLink(uri);
                    }
                }, 1000);
                break;
            case "gdpr-view":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.publish("bb.event.deeplink.gdpr.handler", null);
                    }
                }, 1000);
                break;
            default:
                // whereTo is a plain string here, so it is parsed into a uri only when it is used.
                // The same case-sensitive "https" prefix test applies.
                if (whereTo.startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whereTo));
                    context.startActivity(intent);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed inside the runnable from the captured whereTo; a target that
                            // is not a recognised route is passed to Backbase as is.
                            Uri uri = Uri.parse(whereTo);
                            backbase.routeDeepLink(uri);
                        }
                    }, 1000);
                }
        }
        // Cleared after every branch except the early empty-target return, which clears it itself.
        context = null;
    }

    /**
     * Private so the class, which holds only static members, cannot be instantiated.
     */
    private DeepLinkUtil() {
    }

    /**
     * Scans the products in order and stops at the first whose id or "productId" addition equals
     * id, ignoring case. For example, id "abc" matches a product whose additions hold productId
     * "ABC". No match publishes nothing. id must be non-null, which holds because callers pass
     * only non-empty ids.
     */
    static void filterProductsById(@NonNull List<Product> productSummaryItems, String id, String type) {
        if (!productSummaryItems.isEmpty()) {
            for (Product product : productSummaryItems) {
                Map<String, String> map = product.getAdditions();
                // Products without additions, or without a productId entry, compare against "" and
                // so can match only on their own id.
                String productId = map != null && map.containsKey("productId") ? map.get("productId") : "";
                if (id.equalsIgnoreCase(productId) || id.equalsIgnoreCase(product.getId())) {
                    selectedProduct(product, type);
                    break;
                }
            }
        }
    }

    /**
     * Looks up key ignoring case and returns the first matching entry in the map's iteration
     * order. For example, {"Id": 7} with key "id" gives "7". A null map or a missing key gives "",
     * while a present null value becomes the string "null" through String.valueOf.
     */
    private static String getKeyValueFromMap(@Nullable Map<String, Object> map, String key) {
        if (map != null) {
            for (String currentKey : map.keySet()) {
                if (currentKey.equalsIgnoreCase(key)) {
                    return String.valueOf(map.get(currentKey));
                }
            }
        }
        return "";
    }

    /**
     * Fetches one arrangement asynchronously. The result is used only for the
     * "bb.action.open.bundles" type, where it is published wrapped with its product kind name.
     * Other types, and a null arrangement, do nothing.
     */
    static void loadArrangementById(final String id, final String type) {
        if (!TextUtils.isEmpty(id)) {
            Backbase.getInstance().getClient(AccountsClient.class).getArrangementsById(id, new ArrangementListener() {
                @Override
                public void onSuccess(@Nullable ArrangementItem arrangementItem) {
                    if (arrangementItem != null) {
                        switch (type) {
                            case "insurance-view":
                                break;
                            case "bb.action.open.bundles":
                                EventHelper.publish("bb.event.deeplink.changebundle.handler", new ArrangementBundleItem(arrangementItem, arrangementItem.getProductKindName()));
                                break;
                            default:
                                break;

                        }
                    }
                }

                @Override
                public void onError(Response response) {
                    // A failed arrangement lookup goes to AlertDialogError with the server
                    // response; no event is published.
                    AlertDialogError.getMessageFromServer(response);
                }
            });
        }
    }

    /**
     * Fetches the product list asynchronously and hands a non-empty result to filterProductsById.
     * An empty id skips the request. Errors are only logged, so a failed fetch leaves the user on
     * the current screen.
     */
    static void loadProductByProductId(final String id, final String type) {
        if (!TextUtils.isEmpty(id)) {
            Backbase.getInstance().getClient(ProductSummaryClientExtended.class).getProducts(2, -1, new ProductsListener() {
                @Override
                public void onError(@NonNull Response response) {
                    BBLogger.error(TAG, response.getErrorMessage());
                }

                @Override
                public void onSuccess(@NonNull List<Product> productSummaryItems) {
                    if (!productSummaryItems.isEmpty()) {
                        filterProductsById(productSummaryItems, id, type);
                    }
                }
            });
        }
    }

    /**
     * Publishes the housing-loan inquiry event without a payload; showOfferById uses it for offers
     * of type MortgageLoan.
     */
    public static void openLoanInquiry() {
        EventHelper.publish("bb.action.housing.loan.inquiry.open", null);
    }

    /**
     * Serialises the offer to a JSON object with FormatterJSON and publishes it as the cards-offer
     * event payload. Any exception from formatting or publishing is caught and logged.
     */
    static void openOfferCardsScreen(Offer offer) {
        try {
            FormatterJSON formatterJSON = new FormatterJSON(offer);
            EventHelper.publish("bb.action.offer.cards.open",
                    formatterJSON.formatterJSONObject());
        } catch (Exception e) {
            BBLogger.error(TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Same pattern as openOfferCardsScreen, publishing the loan-offer event; it is used for
     * ConsumerLoan and Savings offers.
     */
    static void openOfferLoanScreen(Offer offer) {
        try {
            FormatterJSON formatterJSON = new FormatterJSON(offer);
            EventHelper.publish("bb.action.offer.loan.open",
                    formatterJSON.formatterJSONObject());
        } catch (Exception e) {
            BBLogger.error(TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Query parameters that are absent come back as null and are passed on as such. The helper
     * call runs synchronously on the caller's thread.
     */
    private static void persistProcessParams(@NonNull Uri uriData, ActiveProcessHelper activeProcessHelper) {
        String productId = uriData.getQueryParameter("productId");
        String accountNumber = uriData.getQueryParameter("accountNumber");
        activeProcessHelper.getProcessNameFromProductIdTmp(productId, accountNumber);
    }

    /**
     * Copies the "special-offer" query parameter to storage key "special-offer" and the "id"
     * parameter to key "offer-id". Empty or missing parameters leave the existing stored value
     * untouched, which is why callers remove both keys first.
     */
    private static void persistSpecialOfferParams(@NonNull Backbase backbase, @NonNull Uri uriData) {
        BBStorage persistentStorage = backbase.getRegisteredPlugin(PersistentStorage.class);
        String specialOfferIdQuery = uriData.getQueryParameter("special-offer");
        if (!StringUtils.isEmpty(specialOfferIdQuery)) {
            persistentStorage.getStorageComponent().setItem("special-offer", specialOfferIdQuery);
        }
        String offerIdQuery = uriData.getQueryParameter("id");
        if (!StringUtils.isEmpty(offerIdQuery)) {
            persistentStorage.getStorageComponent().setItem("offer-id", offerIdQuery);
        }
    }

    /**
     * Maps the type chosen by the deep-link branch to the event that opens the screen, with the
     * product serialised to a JSON string as payload. "insurance-view" and
     * "current-account-details" both go to the product-details event. Any type not listed
     * publishes nothing.
     */
    public static void selectedProduct(Product item, String type) {
        switch (type) {
            case "bb.action.product-summary.product-selected":
            case "transaction-view":
                EventHelper.publish("bb.event.deeplink.product.transaction.handler", new FormatterJSON(item).formatterJSONString());
                break;
            case "bb.action.open.upcoming.payment":
                EventHelper.publish("bb.event.deeplink.upcoming.payment.handler", new FormatterJSON(item).formatterJSONString());
                break;
            case "bb.action.open.past.payment":
                EventHelper.publish("bb.event.deeplink.past.payment.handler", new FormatterJSON(item).formatterJSONString());
                break;
            case "bb.action.open.standingorders":
                EventHelper.publish("bb.event.deeplink.standingorder.handler", new FormatterJSON(item).formatterJSONString());
                break;
            case "bb.action.open.einvoice":
                EventHelper.publish("bb.event.deeplink.einvoice.handler", new FormatterJSON(item).formatterJSONString());
                break;
            case "insurance-view":
                EventHelper.publish("bb.event.deeplink.product.details.handler", new FormatterJSON(item).formatterJSONString());
                break;
            case "current-account-details":
                EventHelper.publish("bb.event.deeplink.product.details.handler", new FormatterJSON(item).formatterJSONString());
                break;
        }
    }

    /**
     * The offer list is fetched from the content repository on every call. List entries are
     * matched to offerId ignoring case, and the switch uses the matched entry's type. So
     * "credit-cards" finds the entry of type "CreditCards" and opens its screen.
     */
    static void showOfferById(@NonNull final String offerId) {
        // The list is loaded asynchronously through Backbase content from the contentRepository
        // source; nothing is cached between calls.
        Backbase.getInstance().getContentByPath("/mobile-retail-offers/offers-list-v12.json", "contentRepository", new ContentListener() {
            @Override
            public void onSuccess(@NonNull @NotNull BBContentItem item) {
                // A null parse result skips the loop, so no screen opens.
                List<Offer> offerList = offersParser.parseList(item.getText());
                if (offerList != null) {
                    // The loop does not stop at a match, so every entry with a matching id
                    // triggers its own action.
                    for (int offerIndex = 0; offerIndex < offerList.size(); offerIndex++) {
                        if (offerList.get(offerIndex).getId().equalsIgnoreCase(offerId)) {
                            // Types are matched exactly and case-sensitively, unlike the id
                            // comparison above.
                            switch (offerList.get(offerIndex).getType()) {
                                case "Vita":
                                case "CreditCards":
                                    openOfferCardsScreen(offerList.get(offerIndex));
                                    break;
                                case "MortgageLoan":
                                    openLoanInquiry();
                                    break;
                                case "ConsumerLoan":
                                case "Savings":
                                    openOfferLoanScreen(offerList.get(offerIndex));
                                    break;
                                default:
                                    // An offer whose type is not listed here is only logged, so
                                    // the deep link opens nothing.
                                    BBLogger.debug(TAG, "Offer type not found");
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Response response) {
                // Content loading failures are only logged; no fallback screen is opened.
                BBLogger.error(TAG, response.getErrorMessage());
            }
        });
    }

}
