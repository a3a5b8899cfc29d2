package com.galdalor.androidretailoriginationcomponent.entities

/**
 * Cell view.
 *
 * @property title maps to cell title.
 * @property value maps to cell subtitle.
 * @property infoText maps to cell information.
 * @property infoId maps to cell id.
 */
data class CellItemView(
    val title: String,
    val value: String,
    val infoText: String? = null,
    val infoId: Int? = -1
)
