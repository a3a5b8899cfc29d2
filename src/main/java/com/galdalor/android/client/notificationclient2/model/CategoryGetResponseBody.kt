/*
 * Holds the category names, which are null when the body is built without them. @Parcelize handles
 * the parcelling.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * The notification categories available (NotificationsApi.getCategory).
 */
@Parcelize
class CategoryGetResponseBody(
    @Json(name = "categories")
    val categories: List<String>? = null
) : Parcelable {

    /**
     * Compares the lists element by element. Two bodies with null categories are equal, but null
     * never equals an empty list.
     */
    override fun equals(other: Any?): Boolean =
        other is CategoryGetResponseBody && categories == other.categories

    override fun hashCode(): Int = Objects.hash(categories)

    override fun toString(): String = "CategoryGetResponseBody(categories=$categories)"
}
