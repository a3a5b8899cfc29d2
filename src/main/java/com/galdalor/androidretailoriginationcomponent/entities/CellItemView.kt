package com.galdalor.androidretailoriginationcomponent.entities

/**
 * Cell view.
 *
 * @property title maps to cell title.
 * @property subtitle maps to cell subtitle.
 * @property info maps to cell information.
 * @property id maps to cell id.
 */
data class CellItemView(
    val title: String,
    val subtitle: String,
    val info: String? = null,
    val id: Int? = -1
)
