/*
 * Holds an immutable reference to an external product, with a mutable Builder for step-by-step
 * construction, and moves it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one field order: three strings, then a presence flag and body for
 * productKind, then a presence flag, a size and key-value pairs for additions. A change to either
 * side must be copied to the other, or reads fall out of step. equals and hashCode cover the same
 * five properties, so equal items hash alike.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap
import java.util.Objects

/**
 * A reference to an external product.
 *
 * @property externalId An external id.
 * @property externalTypeId An external system type identifier.
 * @property typeName To indicate the type of the external product held reference.
 * @property productKind See [ExternalProductKindItem].
 * @property additions A dynamic map that can be used for external product representation.
 */
@JsonClass(
  generateAdapter = true
)
public class ExternalProductItem(
  @Json(name = "externalId")
  public val externalId: String? = null,
  @Json(name = "externalTypeId")
  public val externalTypeId: String? = null,
  @Json(name = "typeName")
  public val typeName: String? = null,
  @Json(name = "productKind")
  public val productKind: ExternalProductKindItem? = null,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null,
) : Parcelable {
  /**
   * Instantiates a new 'Builder' pattern instance to build the 'ExternalProductItem' object.
   */
  public class Builder {
    public var externalId: String? = null

    public var externalTypeId: String? = null

    public var typeName: String? = null

    public var productKind: ExternalProductKindItem? = null

    public var additions: Map<String, String>? = null

    /**
     * Can be called more than once; each call builds a new item from the builder's current values,
     * and any value never set stays null.
     */
    public fun build(): ExternalProductItem {
      return ExternalProductItem(
        externalId = externalId,
        externalTypeId = externalTypeId,
        typeName = typeName,
        productKind = productKind,
        additions = additions
      )
    }

    /**
     * Each setter returns the same builder, so calls can be chained before build.
     */
    public fun setExternalId(externalId: String?): Builder = apply {
      this.externalId = externalId
    }

    public fun setExternalTypeId(externalTypeId: String?): Builder = apply {
      this.externalTypeId = externalTypeId
    }

    public fun setTypeName(typeName: String?): Builder = apply {
      this.typeName = typeName
    }

    public fun setProductKind(productKind: ExternalProductKindItem?): Builder = apply {
      this.productKind = productKind
    }

    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }
  }

  /**
   * Compares all five properties by value, and the maps compare by their entries, so two items
   * with the same additions in a different insertion order are still equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is ExternalProductItem) {
      return externalId == other.externalId &&
          externalTypeId == other.externalTypeId &&
          typeName == other.typeName &&
          productKind == other.productKind &&
          additions == other.additions
    }
    return false
  }

  override fun hashCode(): Int = Objects.hash(externalId, externalTypeId, typeName, productKind,
      additions)

  override fun toString(): String =
      "ExternalProductItem(externalId=$externalId,externalTypeId=$externalTypeId,typeName=$typeName,productKind=$productKind,additions=$additions)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(externalId)
    parcel.writeString(externalTypeId)
    parcel.writeString(typeName)
    // Writes 1 followed by the nested kind, or only 0 when it is absent. For example, a null
    // productKind with additions {a=b} writes 0, 1, 1, "a", "b" after the three strings.
    productKind?.let { it ->
      parcel.writeInt(1)
      it.writeToParcel(parcel, 0)
    } ?: run {
      parcel.writeInt(0)
    }
    additions?.let { it ->
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.entries.forEach {
          (_key, _value) ->
        parcel.writeString(_key)
        parcel.writeString(_value)
      }
    } ?: run {
      parcel.writeInt(0)
    }
  }

  public class Creator : Parcelable.Creator<ExternalProductItem> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): ExternalProductItem = ExternalProductItem(
      externalId = parcel.readString(), externalTypeId = parcel.readString(), typeName =
              parcel.readString(), productKind = parcel.readInt().takeIf { it -> it != 0 }?.let {
        // Runs only when the flag just read is nonzero, which matches the 1 that writeToParcel
        // writes before the kind.
        creatorOf<ExternalProductKindItem>().createFromParcel(parcel)
      }, additions = parcel.readInt().takeIf { it -> it != 0 }?.let {
        val size = parcel.readInt()
        // The map is sized from the count that was written and filled in parcel order. readString
        // may return null, which is why the map is declared nullable and then cast unchecked.
        val map = LinkedHashMap<String?, String?>(size)
        repeat(size) {
          map[parcel.readString()] = parcel.readString()
        }
        map as Map<String, String>
      })

    /**
     * Returns an array of the requested length filled with nulls.
     */
    override fun newArray(size: Int): Array<ExternalProductItem?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ExternalProductItem> = Creator()
  }
}
