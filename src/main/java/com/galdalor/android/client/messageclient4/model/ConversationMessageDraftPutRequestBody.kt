/*
 * Holds the new content of a message draft as three optional fields and makes it equal, hash and
 * print by those fields. Moshi reads and writes it through
 * ConversationMessageDraftPutRequestBodyJsonAdapter, and Parcelize lets it pass between Android
 * components as a Parcelable. The nested Builder collects the fields one call at a time and
 * creates an instance from them.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Represents new draft of a message.
 * @property body - message body
 * @property attachments - list of attachment ids
 * @property additions - additional key-value data
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class ConversationMessageDraftPutRequestBody(
  @Json(name = "body")
  public val body: String? = null,
  @Json(name = "attachments")
  public val attachments: List<String>? = null,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null,
) : Parcelable {
  /**
   * Lists and maps compare by content through their own equals, so two bodies built from separate
   * but equal collections are equal.
   */
  public override fun equals(other: Any?): Boolean = other is ConversationMessageDraftPutRequestBody &&
      body == other.body &&
      attachments == other.attachments &&
      additions == other.additions

  /**
   * Matches equals by hashing the same three fields; with all of them null the result is 31 * 31 *
   * 31 = 29791.
   */
  public override fun hashCode(): Int = Objects.hash(body, attachments, additions)

  /**
   * Unset fields print as the text "null".
   */
  public override fun toString(): String =
      "ConversationMessageDraftPutRequestBody(body=" + body + ",attachments=" + attachments +
      ",additions=" + additions + ")"

  /**
   * Every field starts null, and each setter returns the same builder so calls can be chained;
   * build can be called again and each call makes a new body from the current values.
   */
  @Suppress("MemberVisibilityCanBePrivate", "unused")
  public class Builder {
    public var body: String? = null

    public var attachments: List<String>? = null

    public var additions: Map<String, String>? = null

    public fun setBody(body: String?): Builder = apply {
      this.body = body
    }

    public fun setAttachments(attachments: List<String>?): Builder = apply {
      this.attachments = attachments
    }

    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    public fun build(): ConversationMessageDraftPutRequestBody = ConversationMessageDraftPutRequestBody(
        body = body,
        attachments = attachments,
        additions = additions,
    )
  }
}
