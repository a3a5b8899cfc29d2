package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * A parent of an [Action].
 * @param type The parent type.
 * @param destination The destination values of the parent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class ActionParent(
  /**
   * The parent type.
   */
  @Json(name = "type")
  public val type: kotlin.String,
  /**
   * The destination values of the parent.
   */
  @Json(name = "destination")
  public val destination: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) : android.os.Parcelable {
  /**
   * Two parents are equal when type matches and the destination maps hold equal entries. Two null
   * destinations also match.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (other is ActionParent) {
      return type == other.type && destination == other.destination
    }
    return false
  }

  override fun hashCode(): kotlin.Int {
    var result = 1
    result = (31 * result) + type.hashCode()
    // A null destination contributes 0 through Kotlin's nullable hashCode, which keeps the hash
    // consistent with equals.
    result = (31 * result) + destination.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    return buildString {
      append("ActionParent(")
      append("type=")
      append(type)
      append(",destination=")
      append(destination)
      append(")")
    }
  }

  /**
   * Kotlin DSL builder for [ActionParent].
   */
  public class Builder {
    /**
     * The parent type.
     */
    public var type: kotlin.String? = null

    /**
     * The destination values of the parent.
     */
    public var destination: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

    public fun setType(type: kotlin.String): Builder = this.apply {
      this.type = type
    }

    public fun setDestination(destination: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder = this.apply {
      this.destination = destination
    }

    /**
     * Throws NullPointerException if type was never set. Destination may stay null.
     */
    public fun build(): ActionParent = ActionParent(
      type = type!!,
      destination = destination,
    )
  }
}
