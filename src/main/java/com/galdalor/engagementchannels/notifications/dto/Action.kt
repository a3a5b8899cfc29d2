/*
 * Pairs an enabled flag with a channel type string and makes the pair Parcelable, with equality
 * and hashing over both fields. Parceling writes the flag as an int, 1 or 0, followed by the type.
 * Reading must follow that order.
 */
package com.galdalor.engagementchannels.notifications.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Representation of a type of channel to receive the notification.
 */
class Action internal constructor(
    val enabled: Boolean,
    val type: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (enabled != other.enabled) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (enabled) 1 else 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Action(enabled=$enabled, type=$type)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        /**
         * Any nonzero int reads back as enabled; type is forced with !!, so a null string at that
         * position throws.
         */
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(
                enabled = parcel.readInt() != 0,
                type = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
