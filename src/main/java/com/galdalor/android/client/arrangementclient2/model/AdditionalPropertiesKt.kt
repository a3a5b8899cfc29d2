/*
 * Lets callers build AdditionalProperties with a Builder lambda, e.g. AdditionalProperties {
 * additions = map }.
 */
@file:JvmName("AdditionalPropertiesKt")

package com.galdalor.android.client.arrangementclient2.model

fun AdditionalProperties(initializer: AdditionalProperties.Builder.() -> Unit): AdditionalProperties = AdditionalProperties.Builder().apply(initializer).build()
