/*
 * Holds the id, name, optional code and optional string map returned for a topic PUT, and makes
 * the object Parcelable so Android can pass it between components. writeToParcel and
 * Creator.createFromParcel must agree on one field order: id, name, code, then a 1 or 0 flag for
 * additions, followed by its size and its key/value pairs. equals and hashCode compare all four
 * fields by value. The Builder and the top-level function offer a step-by-step way to construct
 * one.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap
import java.util.Objects

@JsonClass(generateAdapter = true)
public class TopicPutResponseBody(
    @Json(name = "id")
    public val id: kotlin.String,
    @Json(name = "name")
    public val name: kotlin.String,
    @Json(name = "code")
    public val code: kotlin.String? = null,
    @Json(name = "additions")
    public val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TopicPutResponseBody> = Creator()
    }

    public class Creator : Parcelable.Creator<TopicPutResponseBody> {
        override fun createFromParcel(parcel: Parcel): TopicPutResponseBody {
            // Reads in the same order that writeToParcel wrote. The !! makes a null id, name, map
            // key or map value throw NullPointerException.
            return TopicPutResponseBody(parcel.readString()!!,parcel.readString()!!,parcel.readString(),
                if (parcel.readInt() != 0) {
                // The presized LinkedHashMap keeps the written entry order, and a size of 0 yields
                // an empty map rather than null.
                val size = parcel.readInt()
                LinkedHashMap<kotlin.String, kotlin.String>(size).apply {
                    repeat(size) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            } else null,)
        }

        override fun newArray(size: Int): Array<TopicPutResponseBody?> {
            return arrayOfNulls<TopicPutResponseBody>(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean {
        if (other !is TopicPutResponseBody) return false
        return this.id == other.id && this.name == other.name && this.code == other.code &&
            this.additions == other.additions
    }

    public override fun hashCode(): Int = Objects.hash(id, name, code, additions)

    public override fun toString(): String =
        "TopicPutResponseBody(id=$id,name=$name,code=$code,additions=$additions)"

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.code)
        // The flag keeps a null map distinct from an empty one: null writes just 0, while an empty
        // map writes 1 and then a size of 0.
        if (this.additions != null) {
            parcel.writeInt(1)
            val size = this.additions.size
            parcel.writeInt(size)
            var index = 0
            repeat(size) {
                // Entries are taken in the map's iteration order, and each key is written directly
                // before its value, matching the read loop.
                val (first, second) = this.additions.entries.elementAt(index++)
                parcel.writeString(first)
                parcel.writeString(second)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    public class Builder {
        public var id: kotlin.String? = null
        public var name: kotlin.String? = null
        public var code: kotlin.String? = null
        public var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        public fun setId(id: kotlin.String): Builder = apply { this.id = id }
        public fun setName(name: kotlin.String): Builder = apply { this.name = name }
        public fun setCode(code: kotlin.String?): Builder = apply { this.code = code }
        public fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder = apply { this.additions = additions }
        /**
         * Throws NullPointerException if setId or setName was never called, because id and name
         * are required; code and additions may stay null.
         */
        public fun build(): TopicPutResponseBody {
            return TopicPutResponseBody(
                id = this.id!!,
                name = this.name!!,
                code = this.code,
                additions = this.additions,
)
        }
    }
}

/**
 * Builds a [TopicPutResponseBody] by applying [initializer] to a new [TopicPutResponseBody.Builder].
 */
public fun TopicPutResponseBody(initializer: TopicPutResponseBody.Builder.() -> Unit): TopicPutResponseBody {
    val builder = TopicPutResponseBody.Builder()
    builder.initializer()
    return builder.build()
}
