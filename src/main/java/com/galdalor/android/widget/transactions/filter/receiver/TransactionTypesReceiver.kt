/*
 * Hands each transaction-type broadcast to the type widget rather than to a view, so the widget
 * decides how the received types reach its view. Both generic parameters are out-projected, so
 * widgets over any matching view and contract subtype fit.
 */
package com.galdalor.android.widget.transactions.filter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.widget.transactions.filter.TransactionsFilterTypeWidget
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterTypeContract
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterTypeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterTypeInfo

/**
 * A broadcast receiver that listens to [TransactionsFilterTypeInfo].
 */
class TransactionTypesReceiver(
    private val widget: TransactionsFilterTypeWidget<out TransactionsFilterTypeView<out TransactionsFilterTypeContract>>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val payload = PubSubUtils.getEventPayload(intent, TransactionsFilterTypeInfo::class.java)
        // A null payload throws IllegalStateException through checkNotNull, and no fallback update
        // is made.
        widget.onTransactionTypesInfoReceived(checkNotNull(payload))
    }
}
