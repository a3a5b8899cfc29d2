/*
 * Forwards each date-range broadcast to the view passed in at construction and holds no state of
 * its own. The view's contract is out-projected, so any view whose contract extends the date-range
 * contract can be wired in.
 */
package com.galdalor.android.widget.transactions.filter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterDateRangeContract
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterDateRangeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterDateRangeInfo

/**
 * A broadcast receiver that listens to [TransactionsFilterDateRangeInfo].
 */
class DateRangeReceiver(
    private val dateRangeView: TransactionsFilterDateRangeView<out TransactionsFilterDateRangeContract>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val payload = PubSubUtils.getEventPayload(intent, TransactionsFilterDateRangeInfo::class.java)
        // A missing payload makes checkNotNull throw IllegalStateException inside onReceive, so
        // the view is never updated with a partial or empty range.
        dateRangeView.updateViewWithDateRangeInfo(checkNotNull(payload))
    }
}
