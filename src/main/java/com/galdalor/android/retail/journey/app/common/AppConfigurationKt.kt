/*
 * Runs the initializer on a new Builder and builds; throws if the initializer sets no auth client.
 */
@file:JvmName("AppConfigurationKt")

package com.galdalor.android.retail.journey.app.common

@Deprecated(message = "Use NetworkingConfiguration, etc.")
public inline fun AppConfiguration(initializer: AppConfiguration.Builder.() -> Unit): AppConfiguration {
    return AppConfiguration.Builder().apply(initializer).build()
}
