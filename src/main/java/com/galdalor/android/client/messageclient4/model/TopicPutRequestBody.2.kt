package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public open class TopicPutRequestBody(
    public open val name: kotlin.String,
    public open val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) {

    /**
     * Mutable holder for step-by-step or DSL construction; nothing is checked until build.
     */
    public class Builder {
        public var name: kotlin.String? = null
        public var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        public fun setName(name: kotlin.String): Builder = apply { this.name = name }
        public fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder = apply { this.additions = additions }
        /**
         * Throws NullPointerException if name was never set; additions may stay null.
         */
        public fun build(): TopicPutRequestBody {
            return TopicPutRequestBody(
                name = this.name!!,
            additions = this.additions,
)
        }
    }
}

/**
 * Builds a [TopicPutRequestBody] by applying [initializer] to a new [TopicPutRequestBody.Builder].
 */
public fun TopicPutRequestBody(initializer: TopicPutRequestBody.Builder.() -> Unit): TopicPutRequestBody {
    val builder = TopicPutRequestBody.Builder()
    builder.initializer()
    return builder.build()
}
