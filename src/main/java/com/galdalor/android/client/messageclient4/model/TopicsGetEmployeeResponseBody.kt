/*
 * Holds one topic record of six values as an immutable object that Moshi reads through the
 * generated adapter and that Android passes between components as a Parcelable. Equality, hashing
 * and the text form all cover the same six properties. The nested Builder collects values one at a
 * time, and build() then checks that the four required ones are present.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class TopicsGetEmployeeResponseBody(
    @Json(name = "subscribersCount") val subscribersCount: BigDecimal,
    @Json(name = "mailoutTopic") val mailoutTopic: Boolean,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String? = null,
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Compares every property with ==, which for subscribersCount is BigDecimal.equals and so
     * depends on scale: 5 and 5.0 count as unequal here. Any other type, including null, gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        val body = other as? TopicsGetEmployeeResponseBody ?: return false
        return subscribersCount == body.subscribersCount &&
            mailoutTopic == body.mailoutTopic &&
            id == body.id &&
            name == body.name &&
            code == body.code &&
            additions == body.additions
    }

    override fun hashCode(): Int {
        // Hashes the same six properties as equals, so equal bodies always share a hash;
        // BigDecimal hashing also depends on scale.
        return Objects.hash(subscribersCount, mailoutTopic, id, name, code, additions)
    }

    override fun toString(): String {
        return "TopicsGetEmployeeResponseBody(subscribersCount=$subscribersCount,mailoutTopic=$mailoutTopic," +
            "id=$id,name=$name,code=$code,additions=$additions)"
    }

    /**
     * Mutable collector for the constructor values. The chainable setX methods return the builder,
     * while the setXValue methods and the nullable setMailoutTopic overload return nothing and
     * accept null.
     */
    class Builder {
        private var subscribersCount: BigDecimal? = null
        /**
         * Starts as false rather than null, so build() succeeds without setting mailoutTopic
         * unless it was explicitly set to null.
         */
        private var mailoutTopic: Boolean? = false
        private var id: String? = null
        private var name: String? = null
        private var code: String? = null
        private var additions: Map<String, String>? = null

        /* Set subscribersCount*/
        fun setSubscribersCount(subscribersCount: BigDecimal) =
            apply { this.subscribersCount = subscribersCount }

        /* Set subscribersCount*/
        fun setSubscribersCountValue(subscribersCount: BigDecimal?) {
            this.subscribersCount = subscribersCount
        }

        /* Set mailoutTopic*/
        fun setMailoutTopic(mailoutTopic: Boolean) =
            apply { this.mailoutTopic = mailoutTopic }

        /* Set mailoutTopic*/
        fun setMailoutTopic(mailoutTopic: Boolean?) {
            this.mailoutTopic = mailoutTopic
        }

        /* Set id*/
        fun setId(id: String) =
            apply { this.id = id }

        /* Set id*/
        fun setIdValue(id: String?) {
            this.id = id
        }

        /* Set name*/
        fun setName(name: String) =
            apply { this.name = name }

        /* Set name*/
        fun setNameValue(name: String?) {
            this.name = name
        }

        /* Set code*/
        fun setCode(code: String?) =
            apply { this.code = code }

        /* Set code*/
        fun setCodeValue(code: String?) {
            this.code = code
        }

        /* Set additions*/
        fun setAdditions(additions: Map<String, String>?) =
            apply { this.additions = additions }

        /* Set additions*/
        fun setAdditionsValue(additions: Map<String, String>?) {
            this.additions = additions
        }

        /**
         * Throws NullPointerException through !! when subscribersCount, id or name is still null,
         * or when mailoutTopic was set to null; code and additions may stay null.
         */
        fun build(): TopicsGetEmployeeResponseBody {
            return TopicsGetEmployeeResponseBody(
                subscribersCount!!,
                mailoutTopic!!,
                id!!,
                name!!,
                code,
                additions
            )
        }

        /* Get subscribersCount*/
        fun getSubscribersCount(): BigDecimal? = this.subscribersCount

        /* Get mailoutTopic*/
        fun getMailoutTopic(): Boolean? = this.mailoutTopic

        /* Get id*/
        fun getId(): String? = this.id

        /* Get name*/
        fun getName(): String? = this.name

        /* Get code*/
        fun getCode(): String? = this.code

        /* Get additions*/
        fun getAdditions(): Map<String, String>? = this.additions
    }

}
