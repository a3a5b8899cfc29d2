/*
 * Holds an optional list of payment status strings, made Parcelable through @Parcelize and mapped
 * to JSON by a generated Moshi adapter. The Builder offers a chaining setter for Java callers and
 * property syntax for Kotlin callers.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Payment Statuses
 *
 * @property paymentStatuses Payment statuses.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentStatusesGetResponseBody(

    /* Payment statuses. */
    @Json(name = "paymentStatuses")
    val paymentStatuses: List<String>? = null

) : Parcelable {
    class Builder {

        // Plain setter kept for Kotlin property syntax only
        @set:JvmSynthetic
        var paymentStatuses: List<String>? = null

        fun setPaymentStatuses(paymentStatuses: List<String>?) = apply { this.paymentStatuses = paymentStatuses }

        fun build() = PaymentStatusesGetResponseBody(paymentStatuses)

    }

    /**
     * Objects.hash wraps the list as one element and returns 31 plus the list's hash: 31 for null
     * and 32 for an empty list.
     */
    override fun hashCode(): Int = Objects.hash(paymentStatuses)

    override fun toString(): String = "PaymentStatusesGetResponseBody(paymentStatuses=$paymentStatuses)"

}
