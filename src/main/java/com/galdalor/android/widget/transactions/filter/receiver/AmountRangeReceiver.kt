/*
 * Receives a broadcast carrying an amount-range payload and passes its minimum and maximum
 * straight to the view given at construction, keeping no state between events.
 */
package com.galdalor.android.widget.transactions.filter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterAmountRangeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterAmountRangeInfo

/**
 * A broadcast receiver that listens to [TransactionsFilterAmountRangeInfo].
 */
class AmountRangeReceiver(
    private val amountRangeWidgetView: TransactionsFilterAmountRangeView
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // checkNotNull throws IllegalStateException when the intent has no payload of this type,
        // so a malformed broadcast fails loudly instead of being skipped.
        with(checkNotNull(PubSubUtils.getEventPayload(intent, TransactionsFilterAmountRangeInfo::class.java))) {
            amountRangeWidgetView.setupWithAmountRange(minAmount, maxAmount)
        }
    }
}
