package com.galdalor.android.client.arrangementclient2.model

/**
 * Use this constructor to create [UserPreferences] instances:
 *
 * ```
 *   UserPreferences {
 *     field = value
 *     ...
 *   }
 * ```
 */
inline fun UserPreferences(initializer: UserPreferences.Builder.() -> Unit) =
    UserPreferences.Builder().apply(initializer).build()
