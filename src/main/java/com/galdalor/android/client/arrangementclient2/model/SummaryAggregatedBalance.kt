/*
 * Describes an aggregated balance as an optional currency, a monetary value kept as a string and a
 * map of extra string values, all null by default. It can be parceled and is read and written as
 * JSON through a generated adapter. It compares and hashes by all three fields and offers a
 * Builder with chainable setters for Java callers.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * @param value Monetary value
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class SummaryAggregatedBalance(
  @Json(name = "currency")
  public val currency: String? = null,
  /**
   * Monetary value
   */
  @Json(name = "value")
  public val value: String? = null,
  @Json(name = "additions")
  public val additions: Map<String, String?>? = null,
) : Parcelable  {
  /**
   * Returns 0 because the parceled content holds no file descriptors.
   */
  override public fun describeContents(): Int = 0

  override public fun equals(other: Any?): Boolean {
    if (other !is SummaryAggregatedBalance) {
      return false
    }
    return Objects.equals(currency, other.currency) &&
        Objects.equals(value, other.value) &&
        Objects.equals(additions, other.additions)
  }

  override public fun hashCode(): Int = Objects.hash(currency, value, additions)

  override public fun toString(): String = "SummaryAggregatedBalance(currency=$currency,value=$value,additions=$additions)"

  public class Builder() {
    /**
     * The setters are hidden from Java, which uses setCurrency, setValue and setAdditions instead;
     * each of these returns the same Builder, so calls chain.
     */
    @set:JvmSynthetic
    public var currency: String? = null

    @set:JvmSynthetic
    public var value: String? = null

    @set:JvmSynthetic
    public var additions: Map<String, String?>? = null
    public fun setCurrency(currency: String?): Builder = apply {
      this.currency = currency
    }

    public fun setValue(value: String?): Builder = apply {
      this.value = value
    }

    public fun setAdditions(additions: Map<String, String?>?): Builder = apply {
      this.additions = additions
    }

    /**
     * Passes the current field values, so reassigning a Builder field afterwards does not change
     * objects already built.
     */
    public fun build() = SummaryAggregatedBalance(
      currency = currency,
      value = value,
      additions = additions
    )
  }
}
