/*
 * Holds nine values (a Topic, a root message id, four status flags and an optional subject,
 * attachment list and string map) as an immutable Parcelable object that Moshi reads and writes
 * through a generated adapter. Equality, hashing and the string form are written by hand over all
 * nine fields, so two instances with the same values behave as one in sets and map keys. The
 * nested Builder collects values one at a time in nullable fields and checks the required ones
 * only when build() runs, so setters may be called in any order but build() must come last.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
public class MessageThreadGetResponseBodyParent(
    /* Topic */
    @Json(name = "topic")
    public val topic: Topic,
    @Json(name = "rootMessageId")
    public val rootMessageId: String,
    /* Read status. */
    @Json(name = "read")
    public val read: Boolean,
    /* Important status. */
    @Json(name = "important")
    public val important: Boolean,
    /* Read-only status. */
    @Json(name = "read-only")
    public val readMinusOnly: Boolean,
    /* Deletable status. */
    @Json(name = "deletable")
    public val deletable: Boolean,
    /* Message thread subject. */
    @Json(name = "subject")
    public val subject: String? = null,
    /* List of metadata objects. */
    @Json(name = "attachments")
    public val attachments: List<Metadata>? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Compares every field, including the optional ones; attachments and additions compare by
     * content through List and Map equality, so two instances parsed from the same JSON are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is MessageThreadGetResponseBodyParent &&
            topic == other.topic &&
            rootMessageId == other.rootMessageId &&
            read == other.read &&
            important == other.important &&
            readMinusOnly == other.readMinusOnly &&
            deletable == other.deletable &&
            subject == other.subject &&
            attachments == other.attachments &&
            additions == other.additions

    /**
     * Get the hashCode value for the object.
     *
     * @return hashCode value
     */
    override fun hashCode(): Int = Objects.hash(topic, rootMessageId, read, important, readMinusOnly, deletable, subject, attachments, additions)

    /**
     * Uses the Kotlin property names, so the read-only flag appears as readMinusOnly rather than
     * under its JSON key.
     */
    override fun toString(): String =
        "MessageThreadGetResponseBodyParent(topic=$topic,rootMessageId=$rootMessageId,read=$read," +
            "important=$important,readMinusOnly=$readMinusOnly,deletable=$deletable,subject=$subject," +
            "attachments=$attachments,additions=$additions)"

    /**
     * Returns 0 because no field holds a file descriptor; parcel writing and the CREATOR come from
     * the Parcelize plugin.
     */
    override fun describeContents(): Int = 0

    /**
     * Provides an easy way to create a custom `MessageThreadGetResponseBodyParent` object
     */
    public class Builder {
        /**
         * Required topic, rootMessageId and read start null, so build() fails until each is set;
         * important and readMinusOnly start false and deletable starts true, which gives those
         * flags defaults the main constructor does not have.
         */
        private var topic: Topic? = null
        private var rootMessageId: String? = null
        private var read: Boolean? = null
        private var important: Boolean? = false
        private var readMinusOnly: Boolean? = false
        private var deletable: Boolean? = true
        private var subject: String? = null
        private var attachments: List<Metadata>? = null
        private var additions: Map<String, String>? = null

        /* Topic */
        public fun setTopic(topic: Topic): Builder = apply { this.topic = topic }
        public fun setRootMessageId(rootMessageId: String): Builder = apply { this.rootMessageId = rootMessageId }
        /* Read status. */
        public fun setRead(read: Boolean?) {
            // This overload accepts null and returns nothing, so it ends a call chain; storing
            // null here makes build() throw.
            this.read = read
        }

        /**
         * Kotlin picks this chaining overload over the nullable one whenever the argument has the
         * non-null type Boolean.
         */
        public fun setRead(read: Boolean): Builder = apply { this.read = read }
        /* Important status. */
        public fun setImportant(important: Boolean?) {
            // Passing null replaces the false default, and build() then throws on this field; the
            // same holds for setReadMinusOnly and setDeletable.
            this.important = important
        }

        public fun setImportant(important: Boolean): Builder = apply { this.important = important }
        /* Read-only status. */
        public fun setReadMinusOnly(readMinusOnly: Boolean?) {
            this.readMinusOnly = readMinusOnly
        }

        public fun setReadMinusOnly(readMinusOnly: Boolean): Builder = apply { this.readMinusOnly = readMinusOnly }
        /* Deletable status. */
        public fun setDeletable(deletable: Boolean?) {
            this.deletable = deletable
        }

        public fun setDeletable(deletable: Boolean): Builder = apply { this.deletable = deletable }
        /* Message thread subject. */
        public fun setSubject(subject: String?): Builder = apply { this.subject = subject }
        /* List of metadata objects. */
        public fun setAttachments(attachments: List<Metadata>?): Builder = apply { this.attachments = attachments }
        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }
        /* Topic */
        public fun assignTopic(topic: Topic?) {
            // The assign methods set the same fields as the set methods but accept null and return
            // nothing; a null topic or rootMessageId stored here surfaces later as a failure in
            // build().
            this.topic = topic
        }
        public fun assignRootMessageId(rootMessageId: String?) {
            this.rootMessageId = rootMessageId
        }
        /* Message thread subject. */
        public fun assignSubject(subject: String?) {
            this.subject = subject
        }
        /* List of metadata objects. */
        public fun assignAttachments(attachments: List<Metadata>?) {
            this.attachments = attachments
        }
        public fun assignAdditions(additions: Map<String, String>?) {
            this.additions = additions
        }

        /**
         * Getters return the pending values without validation, so an unset field reads back as
         * null.
         */
        public fun getTopic(): Topic? = topic
        public fun getRootMessageId(): String? = rootMessageId
        public fun getRead(): Boolean? = read
        public fun getImportant(): Boolean? = important
        public fun getReadMinusOnly(): Boolean? = readMinusOnly
        public fun getDeletable(): Boolean? = deletable
        public fun getSubject(): String? = subject
        public fun getAttachments(): List<Metadata>? = attachments
        public fun getAdditions(): Map<String, String>? = additions

        /**
         * Each !! throws NullPointerException if topic, rootMessageId or read was never set, or if
         * any required field was set to null; subject, attachments and additions pass through as
         * null when unset.
         */
        public fun build(): MessageThreadGetResponseBodyParent = MessageThreadGetResponseBodyParent(
            this.topic!!,
            this.rootMessageId!!,
            this.read!!,
            this.important!!,
            this.readMinusOnly!!,
            this.deletable!!,
            this.subject,
            this.attachments,
            this.additions
        )
    }
}
