/*
 * Shows three notification channel rows (push, SMS and email) inside a ConstraintLayout, each row
 * inflated from the same row layout with shared child ids. The init block caches each row's switch
 * by searching within that row's container. Setting config fills the header text and each row's
 * icon, label and description, and wires each row's switch to onChange tagged with that row's
 * Type. The pushChecked, smsChecked and emailChecked setters change their switches without
 * reaching onChange, and anyChecked combines the three current states.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.R
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent

class ChannelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val pushChannelSwitch: SwitchMaterial
    private val smsChannelSwitch: SwitchMaterial
    private val emailChannelSwitch: SwitchMaterial

    var onChange: (type: Type, checked: Boolean) -> Unit = { _, _ -> Unit }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.channels_view, this, true)

        // Because every row uses the same channelSwitch id, the lookup must start from the row
        // container; searching from root would return only the first match.
        pushChannelSwitch = root.findViewById<ConstraintLayout>(R.id.pushChannel)
            .findViewById(R.id.channelSwitch)

        smsChannelSwitch = root.findViewById<ConstraintLayout>(R.id.smsChannel)
            .findViewById(R.id.channelSwitch)

        emailChannelSwitch = root.findViewById<ConstraintLayout>(R.id.emailChannel)
            .findViewById(R.id.channelSwitch)

    }

    var config: NotificationsConfiguration? = null
        set(value) {
            // A null config throws IllegalArgumentException and leaves the field and views
            // unchanged.
            value ?: throw IllegalArgumentException("config can't be null")
            field = value
            with(value) {
                findViewById<TextView>(R.id.channelsTextView).text = channelsText.resolve(context)

                // Each apply block scopes the shared child ids to one row; the switch found here
                // is the same one cached in init for that row.
                findViewById<ConstraintLayout>(R.id.pushChannel).apply {
                    findViewById<ImageView>(R.id.channelIcon).setImageDrawable(pushIcon.resolve(context))
                    findViewById<TextView>(R.id.channelLabel).text = pushLabel.resolve(context)
                    findViewById<TextView>(R.id.channelDetails).text = pushDescription.resolve(context)
                    // The listener reads onChange when it fires, so replacing onChange later still
                    // takes effect, and checkedWithoutCallback can mute it.
                    findViewById<SwitchMaterial>(R.id.channelSwitch).setOnCheckedChangeListener { _, isChecked ->
                        onChange(ChannelsView.Type.Push, isChecked)
                    }
                }

                findViewById<ConstraintLayout>(R.id.smsChannel).apply {
                    findViewById<ImageView>(R.id.channelIcon).setImageDrawable(smsIcon.resolve(context))
                    findViewById<TextView>(R.id.channelLabel).text = smsLabel.resolve(context)
                    findViewById<TextView>(R.id.channelDetails).text = smsDescription.resolve(context)
                    findViewById<SwitchMaterial>(R.id.channelSwitch).setOnCheckedChangeListener { _, isChecked ->
                        onChange(ChannelsView.Type.Sms, isChecked)
                    }
                }

                findViewById<ConstraintLayout>(R.id.emailChannel).apply {
                    findViewById<ImageView>(R.id.channelIcon)
                        .setImageDrawable(emailIcon.resolve(context))
                    findViewById<TextView>(R.id.channelLabel).text = emailLabel.resolve(context)
                    findViewById<TextView>(R.id.channelDetails).text = emailDescription.resolve(context)
                    findViewById<SwitchMaterial>(R.id.channelSwitch).setOnCheckedChangeListener { _, isChecked ->
                        onChange(ChannelsView.Type.Email, isChecked)
                    }
                }
            }
        }

    // Changes the checked state while onChange is temporarily replaced by a no-op.
    private fun SwitchMaterial.checkedWithoutCallback(checked: Boolean) {
        val callback = onChange
        // Silencing onChange rather than removing the switch listener keeps the listeners
        // installed by config intact.
        onChange = { _, _ -> }
        isChecked = checked
        onChange = callback
    }

    /**
     * True when at least one switch is on: push off, SMS on and email off gives true, while all
     * three off gives false.
     */
    val anyChecked: Boolean
        get() = pushChecked || smsChecked || emailChecked

    var pushChecked
        get() = pushChannelSwitch.isChecked
        set(value) = pushChannelSwitch.checkedWithoutCallback(value)

    var smsChecked
        get() = smsChannelSwitch.isChecked
        set(value) = smsChannelSwitch.checkedWithoutCallback(value)

    var emailChecked
        get() = emailChannelSwitch.isChecked
        set(value) = emailChannelSwitch.checkedWithoutCallback(value)


    /**
     * Tags each onChange call with the row whose switch changed.
     */
    enum class Type {
        Push, Sms, Email
    }
}
