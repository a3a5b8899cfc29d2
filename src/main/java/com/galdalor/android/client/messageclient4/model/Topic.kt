/*
 * Defines a topic with an id, a name, a deleted flag and an optional string map of additions.
 * Moshi serializes it to JSON and Parcelize makes it Parcelable. equals and hashCode both cover
 * all four fields, so they stay consistent. The mutable Builder collects the fields one at a time
 * and build() checks the required ones. The top-level Topic { } function wraps that builder in a
 * DSL.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class Topic(
  @Json(name = "id")
  public final val id: String,
  @Json(name = "name")
  public final val name: String,
  @Json(name = "deleted")
  public final val deleted: Boolean,
  @Json(name = "additions")
  public final val additions: Map<String, String>? = null,
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (other is Topic) {
      return this.id == other.id && this.name == other.name && this.deleted == other.deleted &&
          this.additions == other.additions
    }
    return false
  }

  override fun hashCode(): Int = java.util.Objects.hash(this.id, this.name, this.deleted,
      this.additions)

  override fun toString(): String = "Topic(id=${this.id},name=${this.name},deleted=${this.deleted},additions=${this.additions})"

  /**
   * Every field starts as null. The set methods return the builder for chaining. The update
   * methods return nothing and also accept null.
   */
  class Builder {
    private var id: String? = null

    private var name: String? = null

    private var deleted: Boolean? = null

    private var additions: Map<String, String>? = null

    fun getId(): String? = id

    fun setId(id: String): Builder = apply {
      this.id = id
    }

    fun updateId(id: String?) {
      this.id = id
    }

    fun getName(): String? = name

    fun setName(name: String): Builder = apply {
      this.name = name
    }

    fun updateName(name: String?) {
      this.name = name
    }

    fun getDeleted(): Boolean? = deleted

    fun setDeleted(deleted: Boolean): Builder = apply {
      this.deleted = deleted
    }

    /**
     * This overload takes Boolean? and returns Unit. A call with a non-null Boolean resolves to
     * the chaining overload above, so this one is chosen only for a nullable argument.
     */
    fun setDeleted(deleted: Boolean?) {
      this.deleted = deleted
    }

    fun getAdditions(): Map<String, String>? = additions

    fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    fun updateAdditions(additions: Map<String, String>?) {
      this.additions = additions
    }

    /**
     * id, name and deleted must be non-null at this point, or the !! throws NullPointerException.
     * additions may stay null.
     */
    fun build(): Topic = Topic(
        id = id!!,
        name = name!!,
        deleted = deleted!!,
        additions = additions,
    )
  }
}

/**
 * For example, Topic { setId("a"); setName("b"); setDeleted(false) } yields a topic whose
 * additions are null.
 */
public fun Topic(initializer: Topic.Builder.() -> kotlin.Unit): Topic =
    Topic.Builder().apply(initializer).build()
