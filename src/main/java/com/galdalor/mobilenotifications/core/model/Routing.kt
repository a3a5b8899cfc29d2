package com.galdalor.mobilenotifications.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Describes an item containing the routing data from FCM to the App. Map instance in [data]
 * represents any arbitrary data that needs to be passed to the UI.
 *
 * @param whereTo Routing destination.
 * @param data Nullable routing data for onClick behaviour.
 */
data class Routing @JvmOverloads constructor(
    @SerializedName("where-to") val whereTo: String? = null,
    @SerializedName("data") val data: Map<String, Any>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(whereTo)
        // The 0/1 flag keeps a null map distinct from an empty one. createFromParcel must read
        // whereTo, flag, size and pairs in this same order.
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(data.size)
            data.forEach { (key, value) ->
                writeString(key)
                // Values must be types Parcel can write, or this throws at runtime.
                writeValue(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Routing?> =
            object : Parcelable.Creator<Routing?> {
                override fun createFromParcel(parcel: Parcel) = Routing(
                    whereTo = parcel.readString(),
                    data = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // A LinkedHashMap keeps the written entry order; size only presizes it.
                        val map = LinkedHashMap<String?, Any?>(size)
                        repeat(size) {
                            map.put(parcel.readString(), parcel.readValue(Any::class.java.classLoader))
                        }
                        @Suppress("UNCHECKED_CAST")
                        (map as Map<String, Any>)
                    } else null
                )

                override fun newArray(size: Int): Array<Routing?> = arrayOfNulls(size)
            }
    }
}
