package com.galdalor.engagementchannels.messages.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments needed for starting [ConversationScreen].
 *
 * @property id id of the conversation.
 */
@Parcelize
data class ConversationScreenArgs private constructor(
    val id: String
) : Parcelable {

    /**
     * Builder class for creating [ConversationScreenArgs] with DSL.
     */
    class Builder {

        /**
         * Nullable so the builder can start empty; build rejects it if it is still unset.
         */
        var id: String? = null

        /**
         * Sets id of the conversation.
         */
        fun setId(id: String) = apply { this.id = id }

        /**
         * Throws IllegalStateException when id was never set.
         */
        fun build() = ConversationScreenArgs(
            checkNotNull(id) {
                "Required value was null."
            }
        )
    }
}
