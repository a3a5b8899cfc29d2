/*
 * Hosts a state screen made from an inflated layout with an icon, a title, a message and two
 * buttons, and a Template fills in their content. On creation, the XML template attribute picks a
 * template that renders first. Each attribute present in the XML then overrides that part of the
 * result. Later assignments to template render the new one over the same child views. Templates
 * reach the children through the public getters and setIconBackground.
 */
package com.galdalor.android.design.state

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdalor.android.design.R
import com.galdalor.android.design.icon.IconView
import com.galdalor.android.design.state.template.Custom
import com.galdalor.android.design.state.template.LoadingFailed
import com.galdalor.android.design.state.template.NoInternetConnection
import com.galdalor.android.design.state.template.NoResultFound
import com.galdalor.android.design.state.template.Template
import com.google.android.material.button.MaterialButton

/**
 * A View which allows you to display different [template]s, like "Loading Failed" or "No Internet Connection",
 * or a "Custom" implementation. The [template] component can be used directly from code or from an XML definition.
 *
 * Inside this view, you will find an [IconView], a title and a message [TextView], as well as 2 [MaterialButton]s for
 * the primary and secondary actions.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = R.attr.stateViewStyle
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must come
     * before the lookups below. Without the inflated layout, findViewById would return null and
     * the !! would throw.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.state_view, this, true)
    }

    internal val iconView: IconView = findViewById(R.id.iconView)!!
    internal val titleView: TextView = findViewById(R.id.title)!!
    internal val messageView: TextView = findViewById(R.id.message)!!
    internal val primaryActionView: MaterialButton = findViewById(R.id.primary_action)!!
    internal val secondaryActionView: MaterialButton = findViewById(R.id.secondary_action)!!

    /**
     * Set the current [Template] to apply.
     */
    var template: Template = NoResultFound
        set(value) {
            // The view renders before the value is stored, so if render throws, the previous
            // template stays recorded. The NoResultFound initial value goes straight to the
            // backing field and renders nothing.
            value.renderOn(this)
            field = value
        }

    /**
     * Placed after the child lookups so that the template render and the attribute reads find the
     * children ready.
     */
    init {
        initializeWithViewAttrs(context, attributeSet, defStyle)
    }

    private fun templateFrom(array: TypedArray): Template {
        // An unknown or absent value, including the default 0, gives a Custom with all defaults.
        // That clears the icon and texts and hides both buttons.
        return when (array.getInt(R.styleable.StateView_template, 0)) {
            1 -> LoadingFailed
            2 -> NoInternetConnection
            3 -> NoResultFound
            else -> Custom()
        }
    }

    private fun initializeWithViewAttrs(context: Context, attrs: AttributeSet?, defStyle: Int): TypedArray {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.StateView, defStyle, 0)

        // Rendered first so that the attribute overrides below win over the template's values.
        templateFrom(attributes).renderOn(this)

        attributes.getColorStateList(R.styleable.StateView_iconBackground)?.let {
            iconView.originalBackgroundTintList = it
        }

        // Only assigned when the attribute is present, so any colour the template applied is kept
        // otherwise.
        if (attributes.hasValue(R.styleable.StateView_iconColor)) {
            iconView.iconColor = attributes.getColor(R.styleable.StateView_iconColor, 0)
        }

        // If getDrawable throws, the same resource id is loaded through AppCompatResources
        // instead. A null result keeps the template's icon.
        val iconDrawable = try {
            attributes.getDrawable(R.styleable.StateView_icon)
        } catch (e: Exception) {
            AppCompatResources.getDrawable(context, attributes.getResourceId(R.styleable.StateView_icon, 0))
        }
        if (iconDrawable != null) {
            iconView.icon = iconDrawable
        }

        attributes.getString(R.styleable.StateView_title)?.let { titleView.text = it }
        attributes.getString(R.styleable.StateView_message)?.let { messageView.text = it }
        // A given action label also makes the button visible, even when the chosen template hid
        // it.
        attributes.getString(R.styleable.StateView_primaryAction)?.let {
            primaryActionView.visibility = View.VISIBLE
            primaryActionView.text = it
        }
        attributes.getString(R.styleable.StateView_secondaryAction)?.let {
            secondaryActionView.visibility = View.VISIBLE
            secondaryActionView.text = it
        }

        attributes.recycle()
        return attributes
    }

    fun getIconView() = iconView

    fun getTitleView() = titleView

    fun getMessageView() = messageView

    fun getPrimaryActionView() = primaryActionView

    fun getSecondaryActionView() = secondaryActionView

    fun setIconBackground(color: ColorStateList) {
        iconView.originalBackgroundTintList = color
    }
}
