/*
 * Holds the three texts of the low balance amount screen (title, description and save button
 * label), each a DeferredText that defaults to a string resource. Instances come only from the
 * nested Builder. From Kotlin its properties are set directly, usually inside the top-level
 * factory's lambda. From Java they are set through the chained setters. build copies the current
 * values into an immutable instance, and equality, hashing and the string form are written out
 * over all three fields.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.R

class SetLowBalanceAmountConfiguration private constructor(
    val title: DeferredText,
    val description: DeferredText,
    val saveAmountButton: DeferredText
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SetLowBalanceAmountConfiguration &&
            title == other.title &&
            description == other.description &&
            saveAmountButton == other.saveAmountButton
    }

    /**
     * Folds the three field hashes with the multiply-by-31 scheme, so configurations that are
     * equal under equals always share a hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + saveAmountButton.hashCode()
        return result
    }

    override fun toString(): String =
        "SetLowBalanceAmountConfiguration(title=$title, description=$description, " +
            "saveAmountButton=$saveAmountButton)"

    /**
     * Starts from the resource defaults, so each setter only replaces the one text it names.
     */
    class Builder {

        // Property setters are hidden from Java, which uses the fluent setters below.
        var title: DeferredText =
            DeferredText.Resource(R.string.low_balance_notification_settings_balance_amount_title)
            @JvmSynthetic set
        var description: DeferredText =
            DeferredText.Resource(R.string.low_balance_notification_settings_balance_subtitle)
            @JvmSynthetic set
        var saveAmountButton: DeferredText =
            DeferredText.Resource(R.string.low_balance_notification_settings_save_amount_action_title)
            @JvmSynthetic set

        /**
         * Sets the screen title.
         */
        fun setTitle(title: DeferredText) = apply {
            this.title = title
        }

        /**
         * Sets the screen description.
         */
        fun setDescription(description: DeferredText) = apply {
            this.description = description
        }

        /**
         * Sets the label of save amount button.
         */
        fun setSaveAmountButton(saveAmountButton: DeferredText) = apply {
            this.saveAmountButton = saveAmountButton
        }

        /**
         * Any text left unset keeps its resource default, so an empty builder lambda gives the
         * stock screen texts.
         */
        fun build() = SetLowBalanceAmountConfiguration(title, description, saveAmountButton)
    }
}

/**
 * Creates [SetLowBalanceAmountConfiguration] and initialize it with a [SetLowBalanceAmountConfiguration.Builder].
 */
public fun SetLowBalanceAmountConfiguration(
    init: SetLowBalanceAmountConfiguration.Builder.() -> Unit
): SetLowBalanceAmountConfiguration = SetLowBalanceAmountConfiguration.Builder().apply(init).build()
