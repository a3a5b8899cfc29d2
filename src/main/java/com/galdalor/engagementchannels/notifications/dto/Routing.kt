/*
 * Holds an optional destination string and an optional data map as an immutable value. It is built
 * through its Builder, where both fields may stay null.
 */
package com.galdalor.engagementchannels.notifications.dto

class Routing private constructor(
    val whereTo: String?,
    val data: Map<String, Any>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Routing) return false

        // data compares as maps by their entries, whatever the map implementations are.
        return this.whereTo == other.whereTo &&
            this.data == other.data
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a default Routing with both
        // fields null hashes to 31*0+0 = 0.
        var result = whereTo.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Routing(" +
            "whereTo=$whereTo, " +
            "data=$data" +
            ")"
    }

    class Builder {
        var whereTo: String? = null
        var data: Map<String, Any>? = null

        fun setWhereTo(whereTo: String?) = apply { this.whereTo = whereTo }
        fun setData(data: Map<String, Any>?) = apply { this.data = data }

        fun build() = Routing(
            whereTo,
            data
        )
    }
}

fun Routing(init: Routing.Builder.() -> Unit): Routing =
    Routing.Builder().apply(init).build()
