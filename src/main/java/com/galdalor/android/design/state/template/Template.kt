package com.galdalor.android.design.state.template

import com.galdalor.android.design.state.StateView

/**
 * A sealed class representing the template of a StateView.
 *
 * Can also be used to create a custom template
 *
 * 4 templates are available out of the box
 * - LoadingFailed
 * - NoInternetConnection
 * - NoResultFound
 * - Custom
 */
sealed class Template {
    /**
     * Both members are internal, so rendering runs only through StateView. A template that is not
     * built in has to be a Custom.
     */
    internal abstract fun render(view: StateView)
    internal fun renderOn(view: StateView) {
        render(view)
    }
}
