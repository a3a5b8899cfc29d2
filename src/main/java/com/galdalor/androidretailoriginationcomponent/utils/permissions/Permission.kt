/*
 * Groups storage permission strings under one sealed Permission value, and maps a single
 * permission string back to that group.
 */
package com.galdalor.androidretailoriginationcomponent.utils.permissions

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

sealed class Permission(val permissions: Array<String>) {
    object Storage : Permission(
        arrayOf(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
        )
    )

    companion object {

        /**
         * Method to map a permission to its Permission group
         *
         * @param permission String object
         */
        fun from(permission: String): Storage = when (permission) {
            // Both storage permissions resolve to the same Storage object.
            WRITE_EXTERNAL_STORAGE -> Storage
            READ_EXTERNAL_STORAGE -> Storage
            else -> {
                // Any other string throws, so callers must pass only the listed permissions.
                throw IllegalArgumentException("Unknown permission: $permission")
            }
        }
    }
}
