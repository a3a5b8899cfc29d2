package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * The recurrence of an action.
 * @property daysOfWeek The days of the week on which it repeats.
 * @property hoursOfDay The hours of the day on which it repeats.
 * @property quartzExpression The quartz cron expression.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class Recurrence(
    @Json(name = "daysOfWeek") public val daysOfWeek: List<DaysOfWeek>? = null,
    @Json(name = "hoursOfDay") public val hoursOfDay: List<HoursOfDay>? = null,
    @Json(name = "quartzExpression") public val quartzExpression: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Two instances are equal when all three properties are equal. Lists compare element by
     * element, so equal lists of equal items match. Keep this in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is Recurrence -> false
            daysOfWeek != other.daysOfWeek -> false
            hoursOfDay != other.hoursOfDay -> false
            quartzExpression != other.quartzExpression -> false
            else -> true
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances hash alike. A null
     * field still contributes a fixed value.
     */
    override fun hashCode(): Int = Objects.hash(daysOfWeek, hoursOfDay, quartzExpression)

    override fun toString(): String {
        return "Recurrence(daysOfWeek=$daysOfWeek,hoursOfDay=$hoursOfDay,quartzExpression=$quartzExpression)"
    }

    /**
     * Builder class is used to create an instance of Recurrence class
     * @property daysOfWeek The days of the week on which it repeats.
     * @property hoursOfDay The hours of the day on which it repeats.
     * @property quartzExpression The quartz cron expression.
     */
    public class Builder {
        public var daysOfWeek: List<DaysOfWeek>? = null
            @JvmSynthetic set
        public var hoursOfDay: List<HoursOfDay>? = null
            @JvmSynthetic set
        public var quartzExpression: String? = null
            @JvmSynthetic set

        /**
         * Every setter accepts null, so build() never fails. An untouched builder yields a
         * Recurrence with all three fields null.
         */
        public fun setDaysOfWeek(daysOfWeek: List<DaysOfWeek>?): Builder = apply { this.daysOfWeek = daysOfWeek }
        public fun setHoursOfDay(hoursOfDay: List<HoursOfDay>?): Builder = apply { this.hoursOfDay = hoursOfDay }
        public fun setQuartzExpression(quartzExpression: String?): Builder =
            apply { this.quartzExpression = quartzExpression }

        /**
         * Returns a [Recurrence]
         */
        public fun build(): Recurrence = Recurrence(daysOfWeek, hoursOfDay, quartzExpression)
    }
}
