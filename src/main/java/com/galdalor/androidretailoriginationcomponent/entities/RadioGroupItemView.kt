/*
 * Holds one radio option; isChecked is mutable, so the selection can change in place.
 */
package com.galdalor.androidretailoriginationcomponent.entities

data class RadioGroupItemView(
    val title: String,
    var isChecked: Boolean,
    val id: String
)
