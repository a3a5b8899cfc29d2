package com.galdalor.androidretailoriginationcomponent.utils.permissions

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for a permission group from a fragment: granted at once when held, else after an optional
 * rationale dialog through the system request. Create it while the fragment is created
 * (`PermissionManager.from(this)` in a property initialiser) so the request launcher registers in time.
 */
class PermissionManager private constructor(private val fragment: Fragment) {

    private var permission: Permission? = null
    private var rationale: String? = null
    private var callback: (Boolean) -> Unit = {}

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        callback(result.values.all { it })
    }

    fun request(permission: Permission): PermissionManager = apply { this.permission = permission }

    fun rationale(description: String): PermissionManager = apply { rationale = description }

    fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        val wanted = permission?.permissions ?: return callback(true)
        val context = fragment.requireContext()
        when {
            wanted.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } -> callback(true)
            rationale != null && wanted.any { fragment.shouldShowRequestPermissionRationale(it) } ->
                AlertDialog.Builder(context).setMessage(rationale)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(wanted) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
                    .show()
            else -> launcher.launch(wanted)
        }
    }

    companion object {
        fun from(fragment: Fragment) = PermissionManager(fragment)
    }
}
