/*
 * Source-only marker annotation with no members, so it cannot be seen at runtime.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

@Retention(AnnotationRetention.SOURCE)
annotation class InterestType
