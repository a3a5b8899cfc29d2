/*
 * Holds an external state id, a state string and a map of extra string values, each optional and
 * null by default. It can be parceled and read from JSON by its generated adapter. Equality, hash
 * code and text form use all three fields, and the nested Builder or the top-level lambda function
 * give a step-by-step way to create one.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
public class StateItem(
  @Json(name = "externalStateId")
  public val externalStateId: String? = null,
  @Json(name = "state")
  public val state: String? = null,
  @Json(name = "additions")
  public val additions: Map<String, String?>? = null,
) : Parcelable  {
  override public fun describeContents(): Int = 0

  override public fun equals(other: Any?): Boolean {
    if (other !is StateItem) {
      return false
    }
    return Objects.equals(externalStateId, other.externalStateId) &&
        Objects.equals(state, other.state) &&
        Objects.equals(additions, other.additions)
  }

  override public fun hashCode(): Int = Objects.hash(externalStateId, state, additions)

  override public fun toString(): String = "StateItem(externalStateId=$externalStateId,state=$state,additions=$additions)"

  public class Builder() {
    /**
     * JvmSynthetic on the setters hides them from Java, so Java callers use the chainable setX
     * methods, while Kotlin code can assign the properties directly.
     */
    @set:JvmSynthetic
    public var externalStateId: String? = null

    @set:JvmSynthetic
    public var state: String? = null

    @set:JvmSynthetic
    public var additions: Map<String, String?>? = null
    public fun setExternalStateId(externalStateId: String?): Builder = apply {
      this.externalStateId = externalStateId
    }

    public fun setState(state: String?): Builder = apply {
      this.state = state
    }

    public fun setAdditions(additions: Map<String, String?>?): Builder = apply {
      this.additions = additions
    }

    public fun build() = StateItem(
      externalStateId = externalStateId,
      state = state,
      additions = additions
    )
  }
}

/**
 * Runs the lambda on a fresh Builder and then builds it, so StateItem { state = "x" } leaves the
 * other two fields null.
 */
public fun StateItem(initializer: StateItem.Builder.() -> Unit): StateItem = StateItem.Builder().apply(initializer).build()
