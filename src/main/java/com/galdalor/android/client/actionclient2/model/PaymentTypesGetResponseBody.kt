/*
 * Holds an optional list of payment type strings, made Parcelable through @Parcelize and mapped to
 * JSON by a generated Moshi adapter. The nested Builder fills it from Java or a Kotlin lambda.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Payment Types
 *
 * @property paymentTypes Payment types.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentTypesGetResponseBody(

    /* Payment types. */
    @Json(name = "paymentTypes")
    val paymentTypes: List<String>? = null

) : Parcelable {
    class Builder {

        // Plain setter kept for Kotlin property syntax only
        @set:JvmSynthetic
        var paymentTypes: List<String>? = null

        /**
         * Returns the same Builder, so Java calls can be chained before build().
         */
        fun setPaymentTypes(paymentTypes: List<String>?) = apply { this.paymentTypes = paymentTypes }

        fun build() = PaymentTypesGetResponseBody(paymentTypes)

    }

    /**
     * Hash is 31 plus the list's hash, for example 31 when paymentTypes is null.
     */
    override fun hashCode(): Int = Objects.hash(paymentTypes)

    override fun toString(): String = "PaymentTypesGetResponseBody(paymentTypes=$paymentTypes)"

}
