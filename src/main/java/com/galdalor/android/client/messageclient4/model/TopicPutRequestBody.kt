/*
 * Holds a required name and an optional string map, additions, which Moshi reads and writes under
 * the keys "name" and "additions". It can be passed between Android components as a Parcelable.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TopicPutRequestBody(
  /**
   * A human-readable name for the Topic.
   */
  @Json(name = "name")
  val name: String,
  @Json(name = "additions")
  val additions: Map<String,String>? = null,
) : Parcelable {
  /**
   * The constructor is internal, so code outside the module builds instances through the
   * TopicPutRequestBody function below. The property setters are hidden from Java, which uses the
   * chained set methods instead.
   */
  public class Builder internal constructor() {
    @set:JvmSynthetic
    public var name: String? = null

    @set:JvmSynthetic
    public var additions: Map<String,String>? = null

    public fun setName(name: String): Builder = apply {
        this.name = name
    }

    public fun setAdditions(additions: Map<String,String>?): Builder = apply {
        this.additions = additions
    }

    /**
     * Throws NullPointerException if setName was never called, since name starts as null.
     * additions stays null unless it is set.
     */
    public fun build(): TopicPutRequestBody = TopicPutRequestBody(name = name!!,
        additions = additions)
  }
}

/**
 * Builds a [TopicPutRequestBody] by applying [initializer] to a new [TopicPutRequestBody.Builder].
 */
public fun TopicPutRequestBody(initializer: TopicPutRequestBody.Builder.() -> Unit): TopicPutRequestBody =
    TopicPutRequestBody.Builder().apply(initializer).build()
