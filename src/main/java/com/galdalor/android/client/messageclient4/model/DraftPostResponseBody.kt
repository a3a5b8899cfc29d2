package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Holds only the id. The adapter throws if id is missing or null, so a parsed body always carries
 * one.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class DraftPostResponseBody(
  @Json(name = "id")
  val id: String,
) : Parcelable {
    public override fun equals(other: Any?): Boolean = other is DraftPostResponseBody &&
        id == other.id

    public override fun hashCode(): Int = Objects.hash(id)

    public override fun toString(): String = "DraftPostResponseBody(id=$id)"

    /**
     * Builds [DraftPostResponseBody] instances.
     *
     * @see DraftPostResponseBody
     */
    public class Builder {
        public var id: String? = null
        public fun setId(id: String): Builder = apply {
            this.id = id
        }
        /**
         * @see [DraftPostResponseBody.Builder.id]
         */
        public fun setId_2(id: String?) {
          // Accepts null, unlike setId. build then throws NullPointerException.
          this.id = id
        }
        /**
         * Construct a new [DraftPostResponseBody] instance.
         *
         * @throws NullPointerException if the following properties were not set:
         * - [id]
         * @see [DraftPostResponseBody]
         */
        public fun build(): DraftPostResponseBody = DraftPostResponseBody(id = this.id!!)
    }
}

/**
 * Creates [DraftPostResponseBody] using a DSL syntax that configures the given properties in [initializer] and returns
 * the built object.
 */
fun DraftPostResponseBody(initializer: DraftPostResponseBody.Builder.() -> Unit): DraftPostResponseBody {
    // Each call gets a fresh Builder, so settings never carry over between calls.
    return DraftPostResponseBody.Builder().apply(initializer).build()
}
