/*
 * Carries a delete result as two string lists, the entries deleted and those that failed. The
 * generated Moshi adapter fills it from JSON, and it travels between Android components as a
 * Parcelable. The nested Builder needs both lists set before build.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Example:
 * ```
 * {
 *   "deleted":[
 *     "band81"
 *   ],
 *   "failed":[
 *   ]
 * }
 * ```
 *
 * Delete result.
 */
@Parcelize
@JsonClass(
    generateAdapter = true
)
public class DeleteResponseBody(
    @Json(name = "deleted")
    val deleted: List<String>,
    @Json(name = "failed")
    val failed: List<String>
) : Parcelable {

    public override fun equals(other: Any?): Boolean {
        if (other !is DeleteResponseBody) {
            return false
        }
        // Lists compare element by element in order, so two bodies with the same entries in a
        // different order are not equal.
        return deleted == other.deleted && failed == other.failed
    }

    public override fun hashCode(): Int = Objects.hash(deleted, failed)

    public override fun toString(): String = "DeleteResponseBody(deleted=$deleted,failed=$failed)"

    public class Builder {
        private var deleted: List<String>? = null
        private var failed: List<String>? = null

        public fun setDeleted(deleted: List<String>): Builder {
            this.deleted = deleted
            return this
        }

        public fun setFailed(failed: List<String>): Builder {
            this.failed = failed
            return this
        }

        /**
         * Throws NullPointerException if either setter was never called, since both fields are
         * required.
         */
        public fun build(): DeleteResponseBody {
            return DeleteResponseBody(
                deleted = deleted!!,
                failed = failed!!)
        }

        public fun getDeleted(): List<String>? {
            return deleted
        }

        public fun getFailed(): List<String>? {
            return failed
        }
    }
}
