package com.galdalor.androidretailoriginationcomponent.entities

/**
 * Account chip view.
 *
 * @property id maps to chip id.
 * @property title maps to chip title.
 * @property subtitle maps to chip subtitle.
 * @property amount maps to chip amount.
 */
data class AccountItemView(
    val id: String,
    val title: String,
    val subtitle: String,
    val amount: String
)
