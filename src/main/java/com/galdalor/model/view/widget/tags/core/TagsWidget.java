/*
 * Renders a view for adding, removing and filtering the tags of one transaction, driven by three
 * event receivers. The new and edit events store the incoming transaction and load its tags into
 * the view. The filter event stores a filter query and fetches the available tags. Selecting or
 * removing a tag is validated against the shared tagList, maxTags and lastAddedTagName. It then
 * sends a patch that carries the full resulting tag list as JSON under "tags". start must run
 * before anything else, and a transaction event must arrive before any select or remove, since
 * patching reads the stored transaction.
 */
package com.galdalor.model.view.widget.tags.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.transaction.TagsListener;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.client.transaction.model.TransactionPatchItemExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.tags.core.contract.TagsContract;
import com.galdalor.model.view.widget.tags.core.contract.TagsView;
import com.galdalor.model.view.widget.tags.views.listeners.OnSelectTagCallback;
import com.galdalor.model.view.widget.tags.views.listeners.TransactionUpdateListener;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TagsWidget<T extends TagsView> extends NativeRenderer<T> implements TagsContract {

    static final String TAG = "TagsWidget";
    private final Backbase backbase;
    private final TransactionsClientExtended transactionsClientExtended;
    private FilterQueryItem filterQueryItem;
    /**
     * Kept when the "max_number_tags" preference is missing or unparsable.
     */
    private int maxTags = 6; //default value
    private TransactionItem transaction;
    /**
     * Names of the transaction's current tags, used for the count limit and duplicate checks. It
     * is replaced on every initLoad.
     */
    private List<String> tagList;
    /**
     * Name of an add still in flight, used to reject a repeat selection before the server answers.
     * Any removal clears it, and so does a failed add.
     */
    private String lastAddedTagName;

    /**
     * Receives the parameters
     */
    private final TagsReceiver paramsReceiver = new TagsReceiver();

    /**
     * edit params receiver
     */
    private final TagsEditReceiver editParamsReceiver = new TagsEditReceiver();

    private final TagsFilterReceiver tagsFilterReceiver = new TagsFilterReceiver();

    public TagsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public TagsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        transactionsClientExtended = this.backbase.getClient(TransactionsClientExtended.class);
        this.context = context;
        tagList = new ArrayList<>();
    }

    /**
     * Used to set active transaction tags in the view and to update tag in the controller.
     */
    private void initLoad() {
        ((TagsView) getView()).loadTags();
        // Replaces the field with a fresh list, so counts from an earlier transaction do not carry
        // over.
        tagList = TransactionUtils.getTagListString(transaction);
        view.setActiveTags(TransactionUtils.getTransactionTagsFromTransaction(transaction));
        view.setNumberOfActiveTags(tagList.size());
    }

    /**
     * Triggered when the remove tag operation completes.
     *
     * @param onSelectTagCallback callback object
     * @param tag                 tag
     * @param response            successfully removed
     */
    private void onTagRemoveResult(OnSelectTagCallback onSelectTagCallback, Tag tag, boolean response) {
        onSelectTagCallback.success(response);

        // Only a successful removal shrinks the local list. A failed one leaves the count
        // unchanged.
        if (response) {
            tagList.remove(tag.getName());
            ((TagsView) view).setNumberOfActiveTags(tagList.size());
        }
    }

    private void patchTransaction(String name, boolean isAdd, OnSelectTagCallback onSelectTagCallback) {
        ((TagsView) view).showLoader();

        // Needs a transaction already delivered by one of the receivers; otherwise this
        // dereferences null.
        TransactionPatchItemExtended transactionPatchItem = new TransactionPatchItemExtended(transaction.getId(), transaction.getArrangementId());

        // Works on a copy so the live list stays unchanged until the server answers. For example,
        // with ["food"], adding "rent" sends ["food","rent"] while this.tagList still holds
        // ["food"].
        ArrayList<String> tagList = new ArrayList<>(this.tagList);
        if (isAdd) {
            tagList.add(name);
        } else {
            tagList.remove(name);
        }

        // The patch replaces the whole tag set rather than sending a delta, so the full list is
        // serialised.
        HashMap<String, String> additions = new HashMap<>();
        FormatterJSON formatterJSON = new FormatterJSON(tagList);
        additions.put("tags", formatterJSON.formatterJSONString());

        transactionPatchItem.setAdditions(additions);
        // The listener gets the live list rather than the copy, along with the limit and the view,
        // to handle the result.
        transactionsClientExtended.updateTransactions(transactionPatchItem, new TransactionUpdateListener(
                name, isAdd, transaction, this.tagList, ((TagsView) getView()), getMaxTagNumber(), onSelectTagCallback));
    }

    /**
     * This method is used for grouping all EventObserver registrations more easily.
     */
    private void registerObserver() {
        backbase.registerObserver("bb.action.transaction.tags.new", paramsReceiver);
        backbase.registerObserver("bb.action.transaction.tags.edit", editParamsReceiver);
        backbase.registerObserver("bb.action.transaction.tags.filter.open", tagsFilterReceiver);
    }



    /**
     * Should be called each time the widget is resumed.
     */
    private void sendWidgetResumedEvent() {
        // Reads the field into a local once, so the null check and later use see the same object.
        Renderable r = renderable;
        if (r == null) {
            return;
        }
        // The event is converted to JSON text with Gson and then parsed into a JSONObject for
        // publishing. A parse failure is logged and nothing is sent.
        WidgetResumedEvent widgetResumed = new WidgetResumedEvent(r.getPreference("native"));
        try {
            backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumed)));
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * This method is used for grouping all EventObserver unregistrations more easily.
     */
    private void unregisterObserver() {
        backbase.unregisterObserver(paramsReceiver);
        backbase.unregisterObserver(tagsFilterReceiver);
        backbase.unregisterObserver(editParamsReceiver);
    }

    /**
     * Apply filter.
     */
    @Override
    public void applyFilter(List<Tag> tagsFilteredItemList) {
        // Relies on filterQueryItem having been set by the filter-open event. The selected tags
        // are stored as names on that same object before it is published.
        filterQueryItem.setFilteredTags(TransactionUtils.convertListTagsToListString(tagsFilteredItemList));

        EventHelper.publishNavigationEvent(
                "bb.action.select.transaction.filter.selected-filter",
                getRenderable().getId(),
                filterQueryItem);

        // Sent after the navigation event, so the form finishes once the selection has gone out.
        EventHelper.publish("bb.event.shared.form.finish");
    }

    @Override
    public int getMaxTagNumber() {
        return maxTags;
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void getTags(TagsListener listener) {
        transactionsClientExtended.getTags(listener);
    }

    @Override
    public void onRemoveTag(Tag tagItem, OnSelectTagCallback onSelectTagCallback) {
        // Clearing the pending name lets a tag that was just added be added again after removal.
        lastAddedTagName = "";
        patchTransaction(tagItem.getName(), false, response -> onTagRemoveResult(onSelectTagCallback, tagItem, response));
    }

    @Override
    public void onSelectedTag(Tag tagItem, OnSelectTagCallback onSelectTagCallback) {
        // Checks run in a fixed order: empty name, then limit, then duplicate. With maxTags 6 and
        // six tags present, even a duplicate name reports the limit error.
        if (TextUtils.isEmpty(tagItem.getName())) {
            view.showTagsError(context.getString(R.string.tags_empty_error_title));
            onSelectTagCallback.success(false);
        } else if (tagList.size() >= getMaxTagNumber()) {
            view.showMaxTagsError();
            onSelectTagCallback.success(false);
        } else if (!tagList.contains(tagItem.getName()) && !tagItem.getName().equalsIgnoreCase(lastAddedTagName)) {
            // Set before the request is sent, so a second tap during the call is rejected.
            lastAddedTagName = tagItem.getName();
            patchTransaction(tagItem.getName(), true, response -> {
                if (!response) {
                    // A failed add forgets the pending name, so the same tag can be tried again.
                    lastAddedTagName = "";
                }
                onSelectTagCallback.success(response);
            });
        } else {
            String msgError = context.getString(R.string.tags_exist_error_title, tagItem.getId());
            view.showTagsError(msgError);
            onSelectTagCallback.success(false);
        }
    }

    /**
     * Pauses widget by unregistering observer
     */
    @Override
    public void pause() {
        super.pause();
        // Receivers are unregistered after the superclass pause, so no events reach a paused
        // widget.
        unregisterObserver();
    }

    /**
     * Resumes widget by registering observer
     */
    @Override
    public void resume() {
        // Unregistering first means a resume without a matching pause does not register the same
        // receivers a second time.
        unregisterObserver();
        super.resume();
        registerObserver();
        // The loaded and resumed events go out only after the receivers are registered.
        sendItemLoadedEvent(this.renderable);
        sendWidgetResumedEvent();
    }

    /**
     * Reads the maximum number of tags from the renderable preferences.
     */
    public void setMaxTagsValue() {
        try {
            // For example, "10" raises the limit to 10. A missing preference or text like "ten"
            // throws, is logged, and leaves maxTags as it was.
            maxTags = Integer.parseInt(renderable.getPreference("max_number_tags"));
        } catch (Exception ex) {
            BBLogger.error(TAG, ex, ex.getMessage());
        }
    }

    /**
     * Initialize the view
     */
    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // The view is built before the limit is read, so later calls find a view in place.
        this.view = initializeView(this.context, renderable, parent, this);
        setMaxTagsValue();
    }

    @Override
    public void stop() {
        super.stop();
        // The view may be absent if stop comes before start.
        if (getView() != null) {
            ((TagsView) getView()).onStop();
        }
    }

    /**
     * This receiver should trigger the TagsView so the view is updated with the transaction object, which the user
     * intends to add a tag to.
     */
    public final class TagsReceiver extends BroadcastReceiver {

        /**
         * Called when the BroadcastReceiver receives an Intent broadcast.
         *
         * @param context Context of the app.
         * @param intent  Intent containing the details of event.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // get the transaction object and return it to the TagsView.
            transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            // The stored transaction is loaded before the title is set, so the view shows its tags
            // under the add title.
            initLoad();
            CollapsingToolbarControllerUtil.setTitle(TagsWidget.this.context.getString(R.string.add_tags));
        }
    }

    /**
     * This inner class used to observer edit transaction
     */
    public final class TagsEditReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same flow as the new-tag event, differing only in the title shown.
            transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            initLoad();
            CollapsingToolbarControllerUtil.setTitle(TagsWidget.this.context.getString(R.string.edit_tags));
        }
    }

    /**
     * This receiver gets triggered when the tag filter is opened.
     */
    public final class TagsFilterReceiver extends BroadcastReceiver {

        /**
         * Called when the BroadcastReceiver receives an Intent broadcast.
         *
         * @param context Context of the app.
         * @param intent  Intent containing the details of event.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is stored on the widget, and applyFilter later fills and publishes that
            // same object.
            filterQueryItem = EventHelper.getEventPayload(intent, FilterQueryItem.class);
            // Tag loading is asynchronous; the view updates only when the listener's success
            // callback runs.
            getTags(new TagsListenerImpl(filterQueryItem));
        }

        /**
         * Tag listener implementation called from TagsFilterReceiver.
         */
        public final class TagsListenerImpl implements TagsListener {

            /**
             * Object used in filter transaction usecases
             */
            private final FilterQueryItem filterQueryItem;

            /**
             * Keeps the query that was current when the request was made, independent of later
             * filter events.
             */
            public TagsListenerImpl(FilterQueryItem filterQueryItem) {
                this.filterQueryItem = filterQueryItem;
            }

            @Override
            public void onError(Response response) {
                // On failure the error is only logged and the view is left as it is.
                BBLogger.error(TAG, "Something went wrong while trying to get the list of tags: "
                        + response.getErrorMessage());
            }

            /**
             * Preselects the query's filtered tags in the view.
             */
            @Override
            public void onSuccess(List<Tag> tagItems) {
                ((TagsView) getView()).initializeViewWithTagItem(filterQueryItem.getFilteredTags());
            }

        }
    }
}
