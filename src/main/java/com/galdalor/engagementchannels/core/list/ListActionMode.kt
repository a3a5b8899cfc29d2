package com.galdalor.engagementchannels.core.list

/**
 * A screen whose list can switch to a multi-selection (action) mode with its own toolbar.
 */
interface ListActionMode {

    var actionMode: Boolean

    /** Shows the normal toolbar. */
    fun setupToolbar()

    /** Shows the action-mode toolbar. */
    fun setupActionToolbar()

    fun startActionMode() {
        actionMode = true
        setupActionToolbar()
    }

    fun endActionMode() {
        actionMode = false
        setupToolbar()
    }
}
