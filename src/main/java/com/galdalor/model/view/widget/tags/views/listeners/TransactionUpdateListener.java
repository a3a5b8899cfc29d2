/*
 * Handles the result of a single tag add or remove request for one transaction. On error it shows
 * the failed tag in the view and reports false. On success it updates the tag list, stores it as
 * JSON under "tags" in the transaction's additions, publishes the updated transaction, reports
 * true and reloads the tags.
 */
package com.galdalor.model.view.widget.tags.views.listeners;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.common.utils.dbs.GenericListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.tags.core.contract.TagsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transaction update listener to update transactions after tagging
 */
public final class TransactionUpdateListener implements GenericListener {
    private final String tag;
    private final TransactionItem transactionItem;
    /**
     * The caller's own list, changed in place by onSuccess.
     */
    private final List<String> tagList;
    private final TagsView view;
    private final boolean isAddTag;
    private final int maxTags;
    private final OnSelectTagCallback listener;

    /**
     * Constructor for transaction results update.
     */
    public TransactionUpdateListener(String tag, boolean isAddTag, TransactionItem trx, List<String> tagList, TagsView view,
                                     int maxTags, OnSelectTagCallback listener) {
        this.tag = tag;
        this.tagList = tagList;
        this.isAddTag = isAddTag;
        this.view = view;
        this.transactionItem = trx;
        this.maxTags = maxTags;
        this.listener = listener;
    }

    @Override
    public void onError(Response response) {
        view.updateViewWithTagSelectionFailed(new Tag(tag));
        listener.success(false);
    }

    @Override
    public void onSuccess(String response) {
        // The list is updated first so that the count and the JSON below reflect the change;
        // remove drops only the first equal entry and does nothing if the tag is absent.
        if (isAddTag) {
            tagList.add(tag);
        } else {
            tagList.remove(tag);
        }
        view.setNumberOfActiveTags(tagList.size());
        Map<String, String> additions;
        // Existing additions are reused and changed in place, so other keys are kept; a new map is
        // made only when there are none.
        if (transactionItem.getAdditions() == null) {
            additions = new HashMap<>();
        } else {
            additions = transactionItem.getAdditions();
        }
        FormatterJSON formatterJSON = new FormatterJSON(tagList);
        additions.put("tags", formatterJSON.formatterJSONString());
        transactionItem.setAdditions(additions);
        EventHelper.publish("bb.event.transaction.updated", transactionItem);
        listener.success(true);
        view.loadTags();
    }

}
