/*
 * Lets a user pick a recipient from one or more data clients named in renderable preferences.
 * start reads the comma-separated clients, packages, headers, events and cell-type preferences
 * into index-aligned lists, then builds the view. load resets the client cursor and queries
 * clients in order through startCallToTheClient and loadMore. MultiClientRecipientListener or
 * RecipientListenerImpl feeds the results back through callBackWithList. A navigation event can
 * set extra query parameters and excluded ids for later use, and selecting an item publishes the
 * event configured for that item's client.
 */
package com.galdalor.android.widget.selector.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientContract;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.common.utils.widget.BaseWidget;
import com.galdalor.android.common.utils.widget.EventObserver;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.widget.selector.core.contract.SelectorContract;
import com.galdalor.android.widget.selector.core.contract.SelectorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectorWidget<T extends SelectorView> extends BaseWidget<T> implements SelectorContract {

    /**
     * Navigation event observed when the navigation preference is absent.
     */
    public static final String EVENT_SELECTOR_REQUESTED = "bb.action.selector.select-recipient";
    public static final String KEY_CLIENTS = "clients";
    public static final String KEY_NAVIGATION = "navigation";
    public static final String KEY_PACKAGES = "packages";
    public static final String KEY_LIST_VIEW = "listViewKey";
    public static final String KEY_FILTER_ACTION = "filter";
    public static final String KEY_HEADERS = "headers";
    public static final String KEY_EVENTS = "events";
    public static final String KEY_EXCLUDED_ID = "excludedID";
    public static final String KEY_EXTRA_PARAMS = "extra_params";
    /**
     * Parameter names put in every loadMore query map; size is also read as a preference in
     * getSize.
     */
    private static final String KEY_SIZE = "size";
    private static final String KEY_FROM = "from";
    private static final String KEY_QUERY = "query";
    /**
     * Page size used when the size preference is missing or empty.
     */
    private static final int DEFAULT_PAGINATION_SIZE = 10;

    private static String TAG = "SelectorWidget";
    private List<String> eventsList;
    private List<String> headersList;
    private List<String> clientsList;
    private List<String> packageList;
    private List<String> cellsTypeList;
    private List<String> excludedIds;
    private RecipientContract recipientContract;
    private String query = null;
    /**
     * Shared with the listeners. It holds earlier clients' results in a multi-client load until
     * callBackWithList delivers them with page 0, and is then cleared.
     */
    List<RecipientModel> recipients = new ArrayList<>();
    /**
     * Index into clientsList and packageList of the client being queried; load resets it and
     * MultiClientRecipientListener advances it.
     */
    int currentClient;
    /**
     * Set from the clients count in load; a value above 1 makes loadMore use the multi-client
     * listener.
     */
    int clientsCount;
    private OnExtraParamReceived onParamsReceived = new OnExtraParamReceived();

    /**
     * Extra params from the latest navigation event that carried them. They are merged last into
     * each loadMore query, so a same-named key overrides from, size or query.
     */
    private Map<String, String> extraParams;

    public SelectorWidget(Context context) {
        this(BackbaseInstance.require(), context);
    }

    public SelectorWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super(backbase);
        this.context = context;
    }

    /**
     * On page 0 it appends the new list to recipients, which may already hold earlier clients'
     * results. It then enables the scroll listener when pagination is supported and a view exists,
     * passes a copy to the callback and clears the buffer. The copy keeps the delivered list
     * intact after the clear. Other pages go to the callback unchanged. Example: clients A and B
     * return 2 and 3 items, and the callback gets all 5 in one list.
     */
    final void callBackWithList(int fromCount, List<RecipientModel> recipientModels, RecipientListener callback) {
        if (fromCount == 0) {
            recipients.addAll(recipientModels);
            if (recipientContract.isPaginationSupported() && view != null) {
                ((SelectorView) view).enableScrollListener();
            }
            callback.onSuccess(new ArrayList<>(recipients));
            recipients.clear();
        } else {
            callback.onSuccess(recipientModels);
        }
    }

    /**
     * Builds the class name as package plus "." plus client, so package "p" and client "C" give
     * "p.C", then asks the Backbase instance for that client. An unknown class is logged and
     * rethrown as RuntimeException. A client that is not a RecipientContract also throws.
     */
    final RecipientContract getClientObject() {
        String clientName = clientsList.get(currentClient);
        String pkgName = packageList.get(currentClient);
        try {
            Class clientObject = Class.forName(pkgName + "." + clientName);
            DBSClient dbsClient = BackbaseInstance.require().getClient(clientObject);
            if (dbsClient instanceof RecipientContract) {
                return (RecipientContract) dbsClient;
            }

        } catch (ClassNotFoundException e) {
            BBLogger.error(TAG, e);
            throw new RuntimeException("No Client found with " + clientName + " name please check the name");
        }
        throw new RuntimeException("Client must implement RecipientContract interface");
    }

    private String getClientsFromPreferences() {
        return renderable.getPreference(KEY_CLIENTS);
    }

    private String getEventsFromPreferences() {
        return renderable.getPreference(KEY_EVENTS);
    }

    /**
     * Drops every space and splits on commas, so " a, b " gives [a, b]; the list is fixed-size,
     * backed by the array.
     */
    private List<String> getExcludedIds(String excludedId) {
        return Arrays.asList(excludedId.trim().replace(" ", "").split(","));
    }

    private String getHeadersFromPreferences() {
        return renderable.getPreference(KEY_HEADERS);
    }

    private String getListCellsTypeFromPreferences() {
        return renderable.getPreference(KEY_LIST_VIEW);
    }

    /**
     * Same parsing for preferences: "A, B" and "A,B" both give [A, B]. The resulting sizes are
     * compared across the preferences.
     */
    private List<String> getListFromValue(String clientsString) {
        return Arrays.asList(clientsString.trim().replace(" ", "").split(","));
    }

    @NonNull
    private String getNavigationEvent() {
        String navigationEvent = renderable.getPreference(KEY_NAVIGATION);
        return navigationEvent == null ? EVENT_SELECTOR_REQUESTED : navigationEvent;
    }

    private String getPackagesFromPreferences() {
        return renderable.getPreference(KEY_PACKAGES);
    }

    /**
     * Returns the data of the serialized PubSubEvent under the EVENT_BUS_PAYLOAD extra, or null
     * when the extras, the key or the event is absent.
     */
    private String getPubSubData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("EVENT_BUS_PAYLOAD")) {
            PubSubEvent data = (PubSubEvent) bundle.getSerializable("EVENT_BUS_PAYLOAD");
            return data != null ? data.getData() : null;
        }
        return null;
    }

    /**
     * Copies each top-level key of the object, with its getString value, into a new HashMap.
     */
    private Map<String, String> jsonToMap(JSONObject jsonObject) throws JSONException {
        Map<String, String> bodyMap = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.getString(key);
            bodyMap.put(key, value);
        }
        return bodyMap;
    }

    /**
     * Optional: cellsTypeList stays null when the preference is missing or empty.
     */
    private void populateCellsTypeList() {
        String cellsTypes = getListCellsTypeFromPreferences();
        if (cellsTypes != null && !cellsTypes.isEmpty()) {
            cellsTypeList = getListFromValue(cellsTypes);
        }
    }

    /**
     * Required; its size is the count that the packages and events lists must match.
     */
    private void populateClientsList() {
        String clientList = getClientsFromPreferences();
        if (clientList == null || clientList.isEmpty()) {
            throw new RuntimeException("Clients can't be empty");
        }
        clientsList = getListFromValue(clientList);
    }

    /**
     * Events align by index with clients; onItemSelected picks one by the item's type identifier.
     */
    private void populateEventsList() {
        String eventList = getEventsFromPreferences();

        if (eventList == null || eventList.isEmpty()) {
            throw new RuntimeException("Events list can't be null");
        }
        eventsList = getListFromValue(eventList);

        if (eventsList.size() != clientsList.size()) {
            throw new RuntimeException("Events List must match the size of the clients list");
        }
    }

    /**
     * Optional: headersList stays null when the preference is missing or empty.
     */
    private void populateHeadersList() {
        String headers = getHeadersFromPreferences();
        if (headers != null && !headers.isEmpty()) {
            headersList = getListFromValue(headers);
        }
    }

    /**
     * Clients must be read first, because the package and event checks compare against
     * clientsList. A missing required preference or a count mismatch throws out of start.
     */
    private void populateLists() {
        populateClientsList();
        populatePackageList();
        populateHeadersList();
        populateEventsList();
        populateCellsTypeList();
    }

    /**
     * Package i pairs with client i in getClientObject, so the two counts must be equal.
     */
    private void populatePackageList() {
        String packageList = getPackagesFromPreferences();
        if (packageList == null || packageList.isEmpty()) {
            throw new RuntimeException("packages list can't be null");
        }
        this.packageList = getListFromValue(packageList);
        if (this.packageList.size() != clientsList.size()) {
            throw new RuntimeException("packages List must match the size of the clients list");
        }
    }

    /**
     * Switches to the client at currentClient and requests its first page; both load and
     * MultiClientRecipientListener call it when moving on.
     */
    final void startCallToTheClient(RecipientListener callback) {
        recipientContract = getClientObject();
        loadMore(0, callback);
    }

    @Override
    public List<String> getCellsTypeList() {
        return cellsTypeList;
    }

    @Override
    public List<String> getHeadersList() {
        return headersList;
    }

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public int getSize() {
        // Read on every call; a non-numeric value throws NumberFormatException.
        String pageSize = renderable.getPreference(KEY_SIZE);
        if (pageSize != null && !pageSize.isEmpty()) {
            return Integer.parseInt(pageSize);
        }
        return DEFAULT_PAGINATION_SIZE;
    }

    @Override
    public void initDefaultEventMap() {
        // Observes the navigation event so its payload can set extra params and excluded ids.
        addEvent(new EventObserver(getNavigationEvent(), onParamsReceived));
    }

    @Override
    public boolean isIdExcluded(String itemId) {
        // False until a navigation event supplies excluded ids.
        return excludedIds != null && excludedIds.contains(itemId);
    }

    @Override
    public boolean isModeSupported() {
        return true;
    }

    @Override
    public void load(RecipientListener listener) {
        // Resetting the cursor, the count and the buffer makes each load begin at the first client
        // with no leftover results.
        currentClient = 0;
        clientsCount = clientsList.size();
        recipients.clear();
        startCallToTheClient(listener);
    }

    @Override
    public void loadMore(int fromPage, RecipientListener listener) {
        // Example: from value 20, no size preference and query "ann" give from=20, size=10,
        // query=ann. The current client index is passed to the client as a string.
        Map<String, String> queries = new HashMap<>();
        queries.put(KEY_FROM, Integer.toString(fromPage));
        queries.put(KEY_SIZE, Integer.toString(getSize()));
        if (query != null) {
            queries.put(KEY_QUERY, query);
        }
        if (extraParams != null) {
            queries.putAll(extraParams);
        }
        if (clientsCount > 1) {
            recipientContract.getRecipients(queries, String.valueOf(currentClient), new MultiClientRecipientListener(this, listener, fromPage));
        } else {
            recipientContract.getRecipients(queries, String.valueOf(currentClient), new RecipientListenerImpl(this, listener, fromPage));
        }
    }

    @Override
    public void onItemSelected(RecipientModel recipientModel) {
        // The type identifier is used as an index into eventsList, so it must be below the number
        // of clients.
        backbase.publishEvent(eventsList.get(recipientModel.getTypeIdentifier()), renderable.getId(), recipientModel);
    }

    @Override
    public void setQuery(String query) {
        // Kept for later loadMore calls; null drops the query parameter.
        this.query = query;
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        super.start(renderable, container);
        // Lists are filled before initializeView, so a configuration error throws before any view
        // is built.
        populateLists();
        view = initializeView(context, renderable, container, this);
    }

    @Override
    public void stop() {
        super.stop();
        // The view is told to stop only if one was created.
        if (getView() != null) {
            ((SelectorView) getView()).onStop();
        }
    }

    /**
     * Receiver for the navigation event; it only updates widget state and does not start a load.
     */
    public final class OnExtraParamReceived extends BroadcastReceiver {
        private OnExtraParamReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String pubSubData = getPubSubData(intent);
                if (pubSubData != null) {
                    try {
                        JSONObject object = new JSONObject(pubSubData);
                        // A payload with extra_params replaces the previous map entirely; without
                        // that key, the old params stay.
                        if (object.has(KEY_EXTRA_PARAMS)) {
                            if (extraParams != null) {
                                extraParams.clear();
                            }
                            extraParams = jsonToMap(object.getJSONObject(KEY_EXTRA_PARAMS));
                        }
                        // Excluded ids are likewise replaced only when the key is present; the
                        // value is a comma-separated string.
                        if (object.has(KEY_EXCLUDED_ID)) {
                            excludedIds = getExcludedIds(object.getString(KEY_EXCLUDED_ID));
                        }
                    } catch (JSONException jsonException) {
                        // Malformed JSON is logged, and anything this payload already applied
                        // stays in place.
                        BBLogger.error(TAG, jsonException.getMessage());
                    }
                }
            }
        }
    }
}
