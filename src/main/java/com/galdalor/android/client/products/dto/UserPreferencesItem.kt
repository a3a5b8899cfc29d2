package com.galdalor.android.client.products.dto

import com.galdalor.android.common.utils.dto.DbsDto
import kotlinx.android.parcel.Parcelize

/**
 * An object that holds user preferences information of the [ArrangementItem].
 *
 * @property arrangementId The arrangementId of the account.
 * @property alias The alias for an account.
 * @property visible An indicator to display the Arrangement. `true` if it should be displayed, `false` otherwise.
 * @property favorite An indicator of whether the account is a favorite or not.
 * @property additions Contains any field that the server can return, but which is not defined in the model.
 */
@Parcelize
public data class UserPreferencesItem(

    public var arrangementId: String?,
    public var alias: String? = null,
    public var visible: Boolean? = null,
    public var favorite: Boolean? = null,
    override var additions: Map<String, String?>? = null

) : DbsDto
