/*
 * Forwards the TransactionCheckImagesInfo payload of each received broadcast to the check images
 * view this receiver was constructed with.
 */
package com.galdalor.android.widget.transactions.checkimages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.widget.transactions.checkimages.contract.TransactionCheckImagesView
import com.galdalor.android.widget.transactions.core.dto.TransactionCheckImagesInfo

class CheckImageReceiver(val view: TransactionCheckImagesView) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // checkNotNull throws IllegalStateException if the intent carries no payload, so the view
        // is never updated with null.
        val payload = checkNotNull(PubSubUtils.getEventPayload(intent, TransactionCheckImagesInfo::class.java))

        view.updateViewWithCheckImagesInfo(payload)
    }
}
