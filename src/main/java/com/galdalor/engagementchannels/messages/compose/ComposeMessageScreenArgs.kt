/*
 * Carries the optional conversation thread and draft into the compose screen, built through the
 * Builder or the lambda function at the end, and written to a Parcel as a presence flag followed
 * by each present object.
 */
package com.galdalor.engagementchannels.messages.compose

import android.os.Parcel
import android.os.Parcelable
import com.galdalor.engagementchannels.messages.dto.ConversationThread
import com.galdalor.engagementchannels.messages.dto.DraftInfo

/**
 * Args for [the compose or edit draft screen][ComposeMessageScreen].
 */
data class ComposeMessageScreenArgs private constructor(
        val conversationThread: ConversationThread?,
        val draftInfo: DraftInfo?
) : Parcelable {

    /** Builder for [ComposeMessageScreenArgs] */
    class Builder {
        /**
         * Both fields start null, so build() with nothing set yields args with no thread and no
         * draft.
         */
        var conversationThread: ConversationThread? = null
        var draftInfo: DraftInfo? = null

        fun setConversationThread(conversationThread: ConversationThread?) = apply { this.conversationThread = conversationThread }
        /**
         * Unlike the set methods this returns Unit, so it cannot be chained.
         */
        fun updateConversationThread(conversationThread: ConversationThread?) { this.conversationThread = conversationThread }
        fun setDraft(draft: DraftInfo?) = apply { this.draftInfo = draft }

        fun build() = ComposeMessageScreenArgs(
                conversationThread = conversationThread,
                draftInfo = draftInfo
        )
    }

    override fun describeContents() = 0

    /**
     * Each field is written as 1 followed by its contents, or as a lone 0 when null; for example,
     * args holding only a draft write 0, then 1, then the draft.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (conversationThread != null) {
            parcel.writeInt(1)
            conversationThread.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (draftInfo != null) {
            parcel.writeInt(1)
            draftInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ComposeMessageScreenArgs> = object : Parcelable.Creator<ComposeMessageScreenArgs> {
            // Reads in exactly the write order, thread first and then draft, and any nonzero flag
            // means an object follows, so changing one side alone misreads every later value.
            override fun createFromParcel(parcel: Parcel): ComposeMessageScreenArgs {
                return ComposeMessageScreenArgs(
                        conversationThread = if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<ConversationThread>().createFromParcel(parcel) else null,
                        draftInfo = if (parcel.readInt() != 0) DraftInfo.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ComposeMessageScreenArgs?>(size)
        }
    }
}

/**
 * Constructs compose / edit draft screen args.
 *
 * @param init Args builder initialization lambda.
 */
fun ComposeMessageScreenArgs(init: ComposeMessageScreenArgs.Builder.() -> Unit): ComposeMessageScreenArgs =
        ComposeMessageScreenArgs.Builder().apply(init).build()
