/*
 * Marker annotation that exists only in source and is gone after compilation.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

@Retention(AnnotationRetention.SOURCE)
annotation class HasFamilyType
