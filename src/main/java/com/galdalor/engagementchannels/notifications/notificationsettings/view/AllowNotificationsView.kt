/*
 * Wraps a single on/off switch with a label for allowing notifications, inflated into this
 * FrameLayout. Setting config fills the label and makes switch toggles call onChange, while
 * assigning checked updates the switch without reaching onChange. The listener reads onChange each
 * time the switch fires, so onChange can be replaced before or after config is set.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.R
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent

class AllowNotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {

    private val allowSwitch: SwitchMaterial
    private val allowLabel: TextView

    var onChange: (Boolean) -> Unit = {}

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.allow_notifications_view, this, true)
        allowSwitch = root.findViewById(R.id.allowSwitch)
        allowLabel = root.findViewById(R.id.allowLabel)
    }

    var config: NotificationsConfiguration? = null
        set(value) {
            // A null config throws IllegalArgumentException before the backing field or any view
            // is touched.
            value ?: throw IllegalArgumentException("config can't be null")
            field = value
            with(value) {
                allowLabel.text = allowNotifications.resolve(context)
                allowSwitch.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
            }
        }

    // Changes the checked state while onChange is temporarily replaced by a no-op.
    private fun SwitchMaterial.checkedWithoutCallback(checked: Boolean) {
        // Restoring the saved callback afterwards keeps later user toggles reporting to the same
        // handler as before.
        val callback = onChange
        onChange = {}
        isChecked = checked
        onChange = callback
    }

    /**
     * Reads the switch directly, so it also reflects toggles made by the user.
     */
    var checked
        get() = allowSwitch.isChecked
        set(value) = allowSwitch.checkedWithoutCallback(value)

}
