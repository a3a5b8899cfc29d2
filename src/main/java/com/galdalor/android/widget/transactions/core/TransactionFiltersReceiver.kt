/*
 * Passes the TransactionsFilterInfo payload of each received broadcast to the TransactionsContract
 * given at construction, through updateTransactionsFilterInfo.
 */
package com.galdalor.android.widget.transactions.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.widget.transactions.core.contract.TransactionsContract
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo

class TransactionFiltersReceiver(private val transactionsContract: TransactionsContract) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // checkNotNull throws IllegalStateException when the broadcast has no filter payload, so
        // the contract never receives null.
        transactionsContract.updateTransactionsFilterInfo(
            checkNotNull(PubSubUtils.getEventPayload(intent, TransactionsFilterInfo::class.java))
        )
    }
}
