/*
 * Holds a draft's identifier, creation time, optional body and optional attachment list, which are
 * exposed only through getters. Instances come from the constructor, from Builder, or from
 * Creator. Builder's build() demands id and createdAt, and Creator reads a Parcel in exactly the
 * order writeToParcel writes it. equals and hashCode both use all four fields, so drafts with
 * equal values compare equal and hash alike.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects

/**
 * Represents a draft Conversation.
 *
 * @property id Conversation's identifier.
 * @property createdAt Date when Conversation was created.
 * @property body Conversation's body.
 * @property attachments Conversation's attachment list.
 */
@JsonClass(generateAdapter = true)
public class ConversationDraft(
  @Json(name = "id")
  private val id: String,
  @Json(name = "createdAt")
  private val createdAt: OffsetDateTime,
  @Json(name = "body")
  private val body: String? = null,
  @Json(name = "attachments")
  private val attachments: List<Metadata>? = null,
) : Parcelable {

  /**
   * Conversation's identifier.
   */
  public fun getId(): String = id

  /**
   * Date when Conversation was created.
   */
  public fun getCreatedAt(): OffsetDateTime = createdAt

  /**
   * Conversation's body.
   */
  public fun getBody(): String? = body

  /**
   * Conversation's attachment list.
   */
  public fun getAttachments(): List<Metadata>? = attachments

  /**
   * Conversation's builder, which can be used to create [ConversationDraft] instances, if need be.
   *
   * @property id Conversation's identifier.
   * @property createdAt Date when Conversation was created.
   * @property body Conversation's body.
   * @property attachments Conversation's attachment list.
   */
  public class Builder {

    private var id: String? = null
    private var createdAt: OffsetDateTime? = null
    private var body: String? = null
    private var attachments: List<Metadata>? = null

    /**
     * Conversation's identifier.
     */
    public fun setId(id: String): Builder = apply { this.id = id }
    /**
     * Property form of the same field: the JvmName annotations name its accessors getId and setId.
     * Unlike the fluent setId, it accepts null.
     */
    @get:JvmName("getId")
    @set:JvmName("setId")
    public var id_: String?
      get() = id
      set(value) { this.id = value }

    /**
     * Date when Conversation was created.
     */
    public fun setCreatedAt(createdAt: OffsetDateTime): Builder = apply { this.createdAt = createdAt }
    @get:JvmName("getCreatedAt")
    @set:JvmName("setCreatedAt")
    public var createdAt_: OffsetDateTime?
      get() = createdAt
      set(value) { this.createdAt = value }

    /**
     * Conversation's body.
     */
    public fun setBody(body: String?): Builder = apply { this.body = body }
    @get:JvmName("getBody")
    @set:JvmName("setBody")
    public var body_: String?
      get() = body
      set(value) { this.body = value }

    /**
     * Conversation's attachment list.
     */
    public fun setAttachments(attachments: List<Metadata>?): Builder = apply { this.attachments = attachments }
    @get:JvmName("getAttachments")
    @set:JvmName("setAttachments")
    public var attachments_: List<Metadata>?
      get() = attachments
      set(value) { this.attachments = value }

    /**
     * The !! throws NullPointerException when id or createdAt was never set, or was set back to
     * null through id_ or createdAt_. body and attachments may stay null.
     */
    public fun build(): ConversationDraft = ConversationDraft(
      id = id!!,
      createdAt = createdAt!!,
      body = body,
      attachments = attachments
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ConversationDraft) return false
    if (id != other.id) return false
    if (createdAt != other.createdAt) return false
    if (body != other.body) return false
    // List equality compares elements in order, so drafts whose attachments hold the same items in
    // a different order are unequal.
    if (attachments != other.attachments) return false
    return true
  }

  override fun hashCode(): Int {
    return Objects.hash(id, createdAt, body, attachments)
  }

  override fun toString(): String = buildString(37) {
      append("ConversationDraft")
      append('(')
      append("id=")
      append(id)
      append(',')
      append("createdAt=")
      append(createdAt)
      append(',')
      append("body=")
      append(body)
      append(',')
      append("attachments=")
      append(attachments)
      append(')')
  }

  override fun describeContents(): Int = 0

  /**
   * The layout is id, then createdAt as a Serializable, then body, then an int flag. The flag is 0
   * for a null attachment list, or 1 followed by the size and each Metadata written in turn.
   * Creator.createFromParcel reads the same sequence, so changing one side without the other
   * misreads every later value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeSerializable(createdAt)
    parcel.writeString(body)
    if (attachments == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(attachments.size)
      attachments.forEach { it.writeToParcel(parcel, 0) }
    }
  }

  public class Creator : Parcelable.Creator<ConversationDraft> {
    override fun createFromParcel(parcel: Parcel): ConversationDraft {
      val id = parcel.readString()!!
      val createdAt = parcel.readSerializable() as OffsetDateTime
      val body = parcel.readString()
      // Example: a flag of 1 and a size of 2 rebuild two Metadata entries in their written order.
      // A flag of 0 gives null, not an empty list.
      val attachments: List<Metadata>? = if (parcel.readInt() == 0) null else {
        val attachmentsSize = parcel.readInt()
        buildList<Metadata>(attachmentsSize) { repeat(attachmentsSize) {
              // The Metadata CREATOR field is looked up by reflection once for each element.
              @Suppress("UNCHECKED_CAST") add((Metadata::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Metadata>).createFromParcel(parcel))
            }
        }
      }
      return ConversationDraft(
          id = id,
          createdAt = createdAt,
          body = body,
          attachments = attachments
      )
    }

    override fun newArray(size: Int): Array<ConversationDraft?> = arrayOfNulls(size)
  }

  public companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is the form the Parcelable mechanism looks
     * up.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ConversationDraft> = Creator()
  }
}
