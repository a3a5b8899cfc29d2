/*
 * Marker annotation with source retention, so it is absent at runtime.
 */
package com.galdalor.androidretailoriginationloan.common.entities

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class InsuranceId
