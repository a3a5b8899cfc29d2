/*
 * Runs block on a new Builder, then builds; unset values keep the builder defaults.
 */
@file:JvmName("BackbaseSdkConfigurationKt")

package com.galdalor.android.retail.journey.app.common

public inline fun BackbaseSdkConfiguration(block: BackbaseSdkConfiguration.Builder.() -> Unit): BackbaseSdkConfiguration {
    return BackbaseSdkConfiguration.Builder().apply(block).build()
}
