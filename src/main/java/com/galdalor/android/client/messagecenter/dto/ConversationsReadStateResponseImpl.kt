/*
 * Parcelable data class implementing ConversationsReadStateResponse, holding changed and failed
 * conversation IDs plus optional additions.
 */
package com.galdalor.android.client.messagecenter.dto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConversationsReadStateResponseImpl(
    override val changedItems: List<String>,
    override val failedItems: List<String>,
    override val additions: Map<String, String>?
) : ConversationsReadStateResponse, Parcelable
