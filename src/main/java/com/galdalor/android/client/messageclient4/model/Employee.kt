/*
 * Holds one employee record as an immutable value that Moshi can read from and write to JSON
 * through a generated adapter and that Android can pass in a Parcel. The constructor is internal,
 * so code outside the module creates instances through the Builder or the DSL function at the end.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class Employee internal constructor(
    @Json(name = "internalId")
    public val internalId: String,
    @Json(name = "fullName") public val fullName: String,
    @Json(name = "isRequester") public val isRequester: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Compares all three properties; hashCode hashes the same three, so equal records always give
     * equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Employee) &&
            internalId == other.internalId &&
            fullName == other.fullName &&
            isRequester == other.isRequester
    }

    override fun hashCode(): Int {
        return Objects.hash(internalId, fullName, isRequester)
    }

    override fun toString(): String {
        return "Employee(" +
            "internalId=" + internalId + "," +
            "fullName=" + fullName + "," +
            "isRequester=" + isRequester + ")"
    }

    public class Builder public constructor() {
        public var internalId: String? = null

        public var fullName: String? = null

        public var isRequester: Boolean? = null

        public fun setInternalId(internalId: String): Builder = apply { this.internalId = internalId }

        public fun setFullName(fullName: String): Builder = apply { this.fullName = fullName }

        public fun setIsRequester(isRequester: Boolean): Builder =
            apply {
                this.isRequester = isRequester
            }

        /**
         * Throws NullPointerException for any property whose setter was never called; for example,
         * a builder with only internalId set fails on fullName.
         */
        public fun build(): Employee =
            Employee(
                internalId!!,
                fullName!!,
                isRequester!!,
            )
    }
}

/**
 * Applies the initializer to a fresh Builder and then builds it, so Employee { internalId = "a";
 * fullName = "b"; isRequester = false } yields a record.
 */
fun Employee(initializer: Employee.Builder.() -> Unit): Employee = Employee.Builder().apply(initializer).build()
