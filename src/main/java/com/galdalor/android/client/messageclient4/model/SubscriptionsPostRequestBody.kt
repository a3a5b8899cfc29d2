/*
 * Holds a subscription request body: a required internalUserId and an optional map of string
 * additions. It is Parcelable and serialized by Moshi. Instances compare by value and can be made
 * directly, through Builder, or through the lambda-taking function at the end.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class SubscriptionsPostRequestBody(
  @Json(name = "internalUserId") public val internalUserId: String,
  @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Both equals and hashCode cover the two fields, so bodies whose maps have equal contents are
   * equal.
   */
  override fun equals(other: Any?): Boolean = other is SubscriptionsPostRequestBody &&
      internalUserId == other.internalUserId && additions == other.additions

  override fun hashCode(): Int = Objects.hash(internalUserId, additions)

  override fun toString(): String =
      "SubscriptionsPostRequestBody(internalUserId=$internalUserId,additions=$additions)"

  public class Builder() {
    @get:JvmName("getInternalUserId")
    @set:JvmName("setInternalUserId")
    public var internalUserId: String? = null
    public fun setInternalUserId(internalUserId: String): Builder = apply {
      this.internalUserId = internalUserId
    }

    public var additions: Map<String, String>? = null
    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    /**
     * internalUserId!! throws NullPointerException if it was never set, while additions may stay
     * null.
     */
    public fun build(): SubscriptionsPostRequestBody = SubscriptionsPostRequestBody(
        internalUserId = internalUserId!!,
        additions = additions
    )
  }
}

/**
 * Runs initializer on a new Builder, so { internalUserId = "u1" } yields additions = null.
 */
public inline fun SubscriptionsPostRequestBody(initializer: SubscriptionsPostRequestBody.Builder.() -> Unit):
    SubscriptionsPostRequestBody = SubscriptionsPostRequestBody.Builder().apply(initializer).build()
