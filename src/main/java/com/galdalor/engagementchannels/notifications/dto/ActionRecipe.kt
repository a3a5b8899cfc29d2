package com.galdalor.engagementchannels.notifications.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Locale

/**
 * Representation of a notification recipe.
 *
 * This defines for which [arrangementId] the notification recipe is, for what specific [specificationId] and the amount
 *
 */
class ActionRecipe internal constructor(
    val id: String,
    val specificationId: String,
    val active: Boolean,
    val actions: List<Action>,
    val amount: BigDecimal?,
    val arrangementId: String?,
) : Parcelable {

    private val channels: Set<String> = setOf(pushChannel, smsChannel, emailChannel)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionRecipe) return false

        if (id != other.id) return false
        if (specificationId != other.specificationId) return false
        if (active != other.active) return false
        if (actions != other.actions) return false
        if (amount != other.amount) return false
        if (arrangementId != other.arrangementId) return false

        return true
    }

    /**
     * Checks if notification channel for [Action.type] of "email" is enabled.
     *
     * @return true if the channel is enabled otherwise false
     */
    internal fun hasEmailEnabled(): Boolean {
        return hasChannelEnabled(channelType = emailChannel)
    }

    /**
     * Checks if notification channel for [Action.type] of "push" is enabled.
     *
     * @return true if the channel is enabled otherwise false
     */
    internal fun hasPushEnabled(): Boolean {
        return hasChannelEnabled(channelType = pushChannel)
    }

    /**
     * Checks if any of the notification channel [Action.type] are enabled.
     * Push, SMS and Email are the supported channels.
     *
     * @return true if any of the channel is enabled otherwise false
     */
    internal fun hasPushSmsEmailEnabled(): Boolean {
        return actions.asSequence().any { action -> action.enabled && channels.any { it.equals(action.type, ignoreCase = true) } }
    }

    /**
     * Checks if notification channel for [Action.type] of "sms" is enabled.
     *
     * @return true if the channel is enabled otherwise false
     */
    internal fun hasSmsEnabled(): Boolean {
        return hasChannelEnabled(channelType = smsChannel)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + specificationId.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + actions.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (arrangementId?.hashCode() ?: 0)
        return result
    }

    /**
     * Converts list of notification channels from [actions] to user facing notification status.
     * Push, SMS and Email are the supported channels.
     *
     * Example:
     * 1) If push and SMS are enabled then
     * "Push, SMS"
     *
     * 2) If all channels are enabled then
     * "Push, SMS, Email"
     *
     * 3) If no channels are enabled then
     * "Off"
     *
     * @return [String] representing the active channels on which notification is expected to be delivered.
     */
    internal fun toNotificationStatus(
        push: String,
        sms: String,
        email: String,
        off: String,
    ): String {
        val statuses = mutableListOf<String>()
        actions.filter { it.enabled }.map { it.type.lowercase(Locale.getDefault()) }
            .toSet().let {
                if (it.contains(pushChannel)) statuses.add(push)
                if (it.contains(smsChannel)) statuses.add(sms)
                if (it.contains(emailChannel)) statuses.add(email)
            }
        return if (statuses.isEmpty()) {
            off
        } else {
            statuses.joinToString(", ")
        }
    }

    override fun toString(): String {
        return "ActionRecipe(id=$id, specificationId=$specificationId, active=$active, actions=$actions, amount=$amount, arrangementId=$arrangementId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(specificationId)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(actions.size)
        actions.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeSerializable(amount)
        parcel.writeString(arrangementId)
    }

    private fun hasChannelEnabled(channelType: String): Boolean {
        return actions.asSequence()
            .filter {
                it.enabled && it.type.equals(channelType, ignoreCase = true)
            }.any()
    }

    companion object CREATOR : Parcelable.Creator<ActionRecipe> {

        private const val emailChannel: String = "email"
        private const val pushChannel: String = "push"
        private const val smsChannel: String = "sms"

        override fun createFromParcel(parcel: Parcel): ActionRecipe {
            return ActionRecipe(
                id = parcel.readString()!!,
                specificationId = parcel.readString()!!,
                active = parcel.readInt() != 0,
                actions = mutableListOf<Action>().also { list ->
                    repeat(parcel.readInt()) { list.add(Action.CREATOR.createFromParcel(parcel)) }
                },
                amount = parcel.readSerializable() as BigDecimal?,
                arrangementId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ActionRecipe?> {
            return arrayOfNulls(size)
        }
    }
}
