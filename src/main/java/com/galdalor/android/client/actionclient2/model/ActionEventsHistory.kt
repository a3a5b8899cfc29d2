/*
 * Models one entry of an alert history as a Parcelable value whose five properties are all
 * optional and map to JSON keys of the same names. Callers can construct it directly, chain the
 * Builder's setters from Java, or pass a lambda to the top-level ActionEventsHistory function,
 * which runs the lambda on a fresh Builder and builds the result.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class ActionEventsHistory(@Json(name = "alertName") val alertName: String? = null,
        @Json(name = "deliveryMethod") val deliveryMethod: String? = null,
        @Json(name = "destinations") val destinations: List<String>? = null,
        @Json(name = "alertDate") val alertDate: OffsetDateTime? = null,
        @Json(name = "alertText") val alertText: String? = null)
    : Parcelable {

    /**
     * Equality and hashCode both cover all five properties, so any differing field, including the
     * timestamp, makes two entries unequal.
     */
    override fun equals(other: Any?): Boolean = other is ActionEventsHistory &&
            alertName == other.alertName && deliveryMethod == other.deliveryMethod &&
            destinations == other.destinations && alertDate == other.alertDate &&
            alertText == other.alertText

    override fun hashCode(): Int = Objects.hash(alertName, deliveryMethod, destinations, alertDate, alertText)

    override fun toString(): String = "ActionEventsHistory(alertName=$alertName,deliveryMethod=$deliveryMethod," +
            "destinations=$destinations,alertDate=$alertDate,alertText=$alertText)"

    class Builder {

        // The plain property setters are hidden from Java, which uses the chained setters below.
        @set:JvmSynthetic
        var alertDate: OffsetDateTime? = null

        @set:JvmSynthetic
        var alertName: String? = null

        @set:JvmSynthetic
        var alertText: String? = null

        @set:JvmSynthetic
        var deliveryMethod: String? = null

        @set:JvmSynthetic
        var destinations: List<String>? = null

        fun setAlertDate(alertDate: OffsetDateTime?) = apply { this.alertDate = alertDate }

        fun setAlertName(alertName: String?) = apply { this.alertName = alertName }

        fun setAlertText(alertText: String?) = apply { this.alertText = alertText }

        fun setDeliveryMethod(deliveryMethod: String?) = apply { this.deliveryMethod = deliveryMethod }

        fun setDestinations(destinations: List<String>?) = apply { this.destinations = destinations }

        /**
         * Cannot fail: any field left unset stays null, which matches the constructor's defaults.
         */
        fun build() = ActionEventsHistory(alertName, deliveryMethod, destinations, alertDate, alertText)
    }
}

/**
 * Lets Kotlin callers write ActionEventsHistory { alertName = "x" }, assigning through the
 * Builder's properties, whose setters are hidden only from Java.
 */
inline fun ActionEventsHistory(initializer: ActionEventsHistory.Builder.() -> Unit)=
        ActionEventsHistory.Builder().apply(initializer).build()
