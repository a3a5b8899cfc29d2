/*
 * Holds one product kind: a required id, external kind id, name and URI, plus an optional string
 * map of additions. It can be assembled through the nested Builder, and it travels between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order, and additions is stored as a presence flag, then a count, then key/value
 * strings. equals and hashCode cover all five fields, and the maps are compared by content.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects

@JsonClass(generateAdapter = true)
public class SummaryProductKindItem(
  @Json(name = "id")
  public val id: Int,
  @Json(name = "externalKindId")
  public val externalKindId: String,
  @Json(name = "kindName")
  public val kindName: String,
  @Json(name = "kindUri")
  public val kindUri: String,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null,
) : Parcelable {
  public class Builder {
    public var id: Int? = null

    public var externalKindId: String? = null

    public var kindName: String? = null

    public var kindUri: String? = null

    public var additions: Map<String, String>? = null

    public fun setId(id: Int): Builder = apply {
      this.id = id
    }

    public fun setExternalKindId(externalKindId: String): Builder = apply {
      this.externalKindId = externalKindId
    }

    public fun setKindName(kindName: String): Builder = apply {
      this.kindName = kindName
    }

    public fun setKindUri(kindUri: String): Builder = apply {
      this.kindUri = kindUri
    }

    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    /**
     * The !! operators make a required value that was never set fail here with a
     * NullPointerException. additions may stay null.
     */
    public fun build(): SummaryProductKindItem = SummaryProductKindItem(
        id = id!!,
        externalKindId = externalKindId!!,
        kindName = kindName!!,
        kindUri = kindUri!!,
        additions = additions
    )
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SummaryProductKindItem> =
        SummaryProductKindItem.Creator()
  }

  override fun describeContents(): Int = 0

  override fun toString(): String = 
      "SummaryProductKindItem(id=$id,externalKindId=$externalKindId,kindName=$kindName,kindUri=$kindUri,additions=$additions)"

  override fun equals(other: Any?): Boolean = other is SummaryProductKindItem && id == other.id &&
      externalKindId == other.externalKindId && kindName == other.kindName && kindUri ==
      other.kindUri && additions == other.additions

  override fun hashCode(): Int = Objects.hash(id, externalKindId, kindName, kindUri, additions)

  override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
    parcel.writeInt(id)
    parcel.writeString(externalKindId)
    parcel.writeString(kindName)
    parcel.writeString(kindUri)
    if (additions != null) {
      // Presence marker, then the entry count, then key/value pairs.
      parcel.writeInt(1)
      parcel.writeInt(additions.size)
      for (entry in additions) {
        parcel.writeString(entry.key)
        parcel.writeString(entry.value)
      }
    } else {
      parcel.writeInt(0)
    }
  }

  public class Creator : Parcelable.Creator<SummaryProductKindItem> {
    override fun createFromParcel(`src`: Parcel): SummaryProductKindItem {
      val id = src.readInt()
      // The !! throws if the parcel holds null at this position, and writeToParcel only writes
      // non-null strings for these fields.
      val externalKindId = src.readString()!!
      val kindName = src.readString()!!
      val kindUri = src.readString()!!
      // Mirrors writeToParcel: a flag of 0 means additions was null. Otherwise the count is read
      // and that many key/value pairs follow, for example 1, 2, k1, v1, k2, v2. LinkedHashMap
      // keeps the parcel order, and a repeated key overwrites the earlier entry.
      val additions = if (src.readInt() != 0) {
        val additionsSize = src.readInt()
        @Suppress("UNCHECKED_CAST")
        (LinkedHashMap<String?, String?>(additionsSize).also { map ->
          repeat(additionsSize) {
            map.put(src.readString(), src.readString())
          }
        } as Map<String, String>)
      } else {
        null
      }
      return SummaryProductKindItem(id = id, externalKindId = externalKindId, kindName = kindName,
          kindUri = kindUri, additions = additions)
    }

    override fun newArray(size: Int): Array<SummaryProductKindItem?> = arrayOfNulls(size)
  }
}
