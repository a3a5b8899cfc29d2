/*
 * Reacts to the result of a transaction update request. On error it only reports false to the
 * callback. On success it stores the category split list as a JSON string under the "splits" key
 * of the transaction's additions map, publishes the updated transaction as a
 * "bb.event.transaction.updated" event, and then reports true.
 */
package com.galdalor.model.view.widget.splittransaction.views.listeners;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.common.utils.dbs.GenericListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listener for updating transaction
 */

public final class TransactionUpdateListener implements GenericListener {

    private final TransactionItem transactionItem;
    private final List<CategoryAddition> categoryAdditionList;
    private final OnSelectCategoryCallback listener;

    /**
     * Constructor
     *
     * @param transactionItem     transaction item
     * @param categoryAdditionList the list of transaction full amount and each category and amount
     * @param listener listener
     */
    public TransactionUpdateListener(final TransactionItem transactionItem,
                                     final List<CategoryAddition> categoryAdditionList,
                                     final OnSelectCategoryCallback listener) {
        this.categoryAdditionList = categoryAdditionList;
        this.transactionItem = transactionItem;
        this.listener = listener;
    }

    @Override
    public void onError(final Response response) {
        this.listener.success(false);
    }

    @Override
    public void onSuccess(final String s) {
        // A missing additions map is replaced by a new HashMap so the put below never meets null;
        // an existing map is changed in place, and any earlier "splits" entry is overwritten.
        final Map<String, String> additions = this.transactionItem.getAdditions() == null
                ? new HashMap<>()
                : this.transactionItem.getAdditions();
        additions.put("splits", new FormatterJSON(this.categoryAdditionList).formatterJSONString());
        // Set back explicitly because the map may be the new one created above.
        this.transactionItem.setAdditions(additions);
        // The event is published before the callback hears of success.
        EventHelper.publish("bb.event.transaction.updated", this.transactionItem);
        this.listener.success(true);
    }
}
