/*
 * Parcelable data class implementing StateItem, with additions narrowed to string keys and values.
 */
package com.galdalor.android.client.products.dto.productsummary

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StateItemImpl(
        override val externalStateId: String?,
        override val state: String?,
        override val additions: Map<String, String>?): StateItem
