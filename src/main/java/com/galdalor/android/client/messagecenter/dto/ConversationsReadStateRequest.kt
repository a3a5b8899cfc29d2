/*
 * Parcelable request naming a read state and the conversation IDs it applies to; JvmOverloads lets
 * Java callers omit additions.
 */
package com.galdalor.android.client.messagecenter.dto

import android.os.Parcelable
import com.galdalor.android.common.utils.dto.MutableDbsDto
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConversationsReadStateRequest @JvmOverloads constructor(
    var status: ConversationReadState,
    var ids: List<String>,
    override var additions: Map<String, String>? = null
) : Parcelable, MutableDbsDto
