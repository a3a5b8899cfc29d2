/*
 * Describes a product with five optional fields that all default to null, and is marked for a
 * generated Moshi adapter. It can be passed through a Parcel. Strings go in directly, because
 * Parcel handles null strings. productKind and additions are each preceded by an int flag, 1 for
 * present and 0 for absent, and Creator reads fields and flags back in exactly the written order.
 * The Builder, and the inline builder function below it, can set any subset of fields, and build
 * never throws.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects

@JsonClass(generateAdapter = true)
public class ProductItem(
  @Json(name = "externalId")
  public val externalId: String? = null,
  @Json(name = "externalTypeId")
  public val externalTypeId: String? = null,
  @Json(name = "typeName")
  public val typeName: String? = null,
  @Json(name = "productKind")
  public val productKind: SummaryProductKindItem? = null,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Equality is field by field over all five values; hashCode uses the same set.
   */
  public override fun equals(other: Any?): Boolean = if (other is ProductItem) {
    externalId == other.externalId
    &&
    externalTypeId == other.externalTypeId
    &&
    typeName == other.typeName
    &&
    productKind == other.productKind
    &&
    additions == other.additions
  } else {
    false
  }

  public override fun hashCode(): Int = Objects.hash(externalId, externalTypeId, typeName,
      productKind, additions)

  public override fun toString(): String =
      "ProductItem(externalId=$externalId,externalTypeId=$externalTypeId,typeName=$typeName,productKind=$productKind,additions=$additions)"

  public override fun describeContents(): Int = 0

  /**
   * Layout: externalId, externalTypeId, typeName, then a flag and optionally productKind, then a
   * flag and optionally the map size with its key and value pairs.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(externalId)
    out.writeString(externalTypeId)
    out.writeString(typeName)
    // Exactly one flag is written for productKind: 1 here followed by its own parcel data, or 0
    // below when it is null.
    productKind?.let {
        out.writeInt(1)
        it.writeToParcel(out, 0)
    }

    if (productKind == null) {
        out.writeInt(0)
    }

    // Example: {"a"="b"} is written as 1, 1, "a", "b"; an empty map is written as 1, 0; null is
    // written as 0.
    if (additions != null) {
        out.writeInt(1)
        out.writeInt(additions.size)
        for ((k, v) in additions) {
            out.writeString(k)
            out.writeString(v)
        }

    } else {
        out.writeInt(0)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ProductItem> = Creator()
  }

  public class Creator : Parcelable.Creator<ProductItem> {
    @Suppress("UNCHECKED_CAST")
    public override fun createFromParcel(parcel: Parcel): ProductItem {
      val externalId: String?
      externalId = parcel.readString()
      val externalTypeId: String?
      externalTypeId = parcel.readString()
      val typeName: String?
      typeName = parcel.readString()
      val productKind: com.galdalor.android.client.arrangementclient2.model.SummaryProductKindItem?
      val productKindDoesExist = parcel.readInt() != 0
      productKind =
              if (productKindDoesExist) com.galdalor.android.client.arrangementclient2.model.SummaryProductKindItem.CREATOR.createFromParcel(parcel) else null

      // Entries are gathered with nullable types because readString returns String?, and the map
      // is cast to Map<String, String>? on return without any check of its entries.
      var additions: MutableMap<String?, String?>? = null
      val additionsDoesExist = parcel.readInt() != 0
      if (additionsDoesExist) {
          val additionsSize = parcel.readInt()
          additions = mutableMapOf()
          for (i in 0 until additionsSize) {
              val key = parcel.readString()
              val value = parcel.readString()
              // A repeated key would keep the last value, but the writer iterates a Map, so keys
              // arrive unique.
              additions[key] = value
          }

      }

      return ProductItem(
        externalId = externalId,
        externalTypeId = externalTypeId,
        typeName = typeName,
        productKind = productKind,
        additions = additions as Map<String, String>?
      )
    }

    /**
     * Slots start as null, as Parcelable.Creator expects.
     */
    public override fun newArray(size: Int): Array<ProductItem?> = arrayOfNulls(size)
  }

  public class Builder {
    public var externalId: String? = null

    public var externalTypeId: String? = null

    public var typeName: String? = null

    public var productKind: SummaryProductKindItem? = null

    public var additions: Map<String, String>? = null

    public fun setExternalId(externalId: String?): ProductItem.Builder = this.apply {
        this.externalId = externalId
    }

    public fun setExternalTypeId(externalTypeId: String?): ProductItem.Builder = this.apply {
        this.externalTypeId = externalTypeId
    }

    public fun setTypeName(typeName: String?): ProductItem.Builder = this.apply {
        this.typeName = typeName
    }

    public fun setProductKind(productKind: SummaryProductKindItem?): ProductItem.Builder =
            this.apply {
        this.productKind = productKind
    }

    public fun setAdditions(additions: Map<String, String>?): ProductItem.Builder = this.apply {
        this.additions = additions
    }

    /**
     * Every field is nullable, so unset fields simply stay null.
     */
    public fun build(): ProductItem = ProductItem(
        externalId = externalId,
        externalTypeId = externalTypeId,
        typeName = typeName,
        productKind = productKind,
        additions = additions
    )
  }
}

/**
 * Return a new ProductItem using a builder.
 */
public inline fun ProductItem(initializer: ProductItem.Builder.() -> Unit): ProductItem =
    ProductItem.Builder().apply(initializer).build()
