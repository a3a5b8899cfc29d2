/*
 * Defines the response body for fetching a topic: a mailoutTopic flag, an id, a name, and an
 * optional code and additions map. Moshi serializes it and Parcelize makes it Parcelable. equals,
 * hashCode and toString all cover the same five fields. A mutable Builder gathers the values and
 * build() enforces the required ones. The top-level TopicGetResponseBody { } function runs an
 * initializer against that builder.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class TopicGetResponseBody(
  @Json(name = "mailoutTopic")
  public final val mailoutTopic: Boolean,
  @Json(name = "id")
  public final val id: String,
  @Json(name = "name")
  public final val name: String,
  @Json(name = "code")
  public final val code: String? = null,
  @Json(name = "additions")
  public final val additions: Map<String, String>? = null,
) : Parcelable {
  /**
   * additions is compared by map equality, so two bodies whose maps hold the same entries are
   * equal even when the map instances differ.
   */
  override fun equals(other: Any?): Boolean {
    if (other is TopicGetResponseBody) {
      return this.mailoutTopic == other.mailoutTopic && this.id == other.id && this.name ==
          other.name && this.code == other.code && this.additions == other.additions
    }
    return false
  }

  override fun hashCode(): Int = java.util.Objects.hash(this.mailoutTopic, this.id, this.name,
      this.code, this.additions)

  override fun toString(): String = "TopicGetResponseBody(mailoutTopic=${this.mailoutTopic},id=${this.id},name=${this.name},code=${this.code},additions=${this.additions})"

  class Builder {
    /**
     * This field starts as false rather than null, so build() succeeds without any call to
     * setMailoutTopic. It throws only if the field is set to null explicitly.
     */
    private var mailoutTopic: Boolean? = false

    private var id: String? = null

    private var name: String? = null

    private var code: String? = null

    private var additions: Map<String, String>? = null

    fun getMailoutTopic(): Boolean? = mailoutTopic

    fun setMailoutTopic(mailoutTopic: Boolean): Builder = apply {
      this.mailoutTopic = mailoutTopic
    }

    /**
     * A non-null argument resolves to the chaining overload above. This Unit-returning overload is
     * chosen only for a Boolean? argument.
     */
    fun setMailoutTopic(mailoutTopic: Boolean?) {
      this.mailoutTopic = mailoutTopic
    }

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

    fun getCode(): String? = code

    /**
     * Unlike setId and setName, this setter accepts null, because code is optional in the built
     * object.
     */
    fun setCode(code: String?): Builder = apply {
      this.code = code
    }

    fun updateCode(code: String?) {
      this.code = code
    }

    fun getAdditions(): Map<String, String>? = additions

    fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    fun updateAdditions(additions: Map<String, String>?) {
      this.additions = additions
    }

    /**
     * id and name must be set, or the !! throws NullPointerException. code and additions pass
     * through as null when unset. For example, calling only setId("t1") and setName("News") gives
     * mailoutTopic=false, code=null and additions=null.
     */
    fun build(): TopicGetResponseBody = TopicGetResponseBody(
        mailoutTopic = mailoutTopic!!,
        id = id!!,
        name = name!!,
        code = code,
        additions = additions,
    )
  }
}

/**
 * Builds the body by applying the initializer to a new Builder, so it has the same required-field
 * rules as build().
 */
public fun TopicGetResponseBody(initializer: TopicGetResponseBody.Builder.() -> kotlin.Unit):
    TopicGetResponseBody = TopicGetResponseBody.Builder().apply(initializer).build()
