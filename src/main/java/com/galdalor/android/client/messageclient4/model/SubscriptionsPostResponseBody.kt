/*
 * Holds a subscription response body, a single required id. It is Parcelable and serialized by
 * Moshi, compares by value, and can be built through the nested Builder.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class SubscriptionsPostResponseBody(
  @Json(name = "id") public val id: String
) : Parcelable {
  override fun equals(other: Any?): Boolean = other is SubscriptionsPostResponseBody && id == other.id

  override fun hashCode(): Int = Objects.hash(id)

  override fun toString(): String = "SubscriptionsPostResponseBody(id=$id)"

  public class Builder() {
    @get:JvmName("getId")
    @set:JvmName("setId")
    public var id: String? = null
    public fun setId(id: String): Builder = apply {
      this.id = id
    }

    /**
     * id!! throws NullPointerException when setId was never called or id was left null.
     */
    public fun build(): SubscriptionsPostResponseBody = SubscriptionsPostResponseBody(
        id = id!!
    )
  }
}
