package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Moshi resolves this class to UserPreferencesJsonAdapter by name instead of reflecting over its
 * fields.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class UserPreferences(
        /**
         * The alias provided by the user to an account.
         */
        @Json(name = "alias")
        val alias: String? = null,

        /**
         * Flag defining if the account is visible to the user.
         */
        @Json(name = "visible")
        val visible: Boolean? = null,

        /**
         * Flag defining whether or not the user has marked this item as a favourite.
         */
        @Json(name = "favorite")
        val favorite: Boolean? = null,

        /**
         * Can contain additional information regarding both the provider and the consuming service.
         */
        @Json(name = "additions")
        val additions: Map<String, String>? = null

) : Parcelable {

    /**
     * Compares all four properties by value, so instances holding equal but distinct maps are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is UserPreferences &&
                alias == other.alias &&
                visible == other.visible &&
                favorite == other.favorite &&
                additions == other.additions
    }

    /**
     * Hashes exactly the fields equals compares, so equal instances always get equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(alias, visible, favorite, additions)
    }

    override fun toString(): String {
        return "UserPreferences(alias=${alias},visible=${visible},favorite=${favorite},additions=${additions})"
    }

    /**
     * Mutable counterpart of UserPreferences; the inline UserPreferences { } function applies its
     * block to one of these.
     */
    class Builder {

        // The void property setters are hidden from Java in favour of the chaining ones below.
        @set:JvmSynthetic
        var alias: String? = null
        @set:JvmSynthetic
        var visible: Boolean? = null
        @set:JvmSynthetic
        var favorite: Boolean? = null
        @set:JvmSynthetic
        var additions: Map<String, String>? = null

        /**
         * The alias provided by the user to an account.
         *
         * @param alias The alias provided by the user to an account.
         */
        fun setAlias(alias: String?) = apply { this.alias = alias }

        /**
         * Flag defining if the account is visible to the user.
         *
         * @param visible Flag defining if the account is visible to the user.
         */
        fun setVisible(visible: Boolean?) = apply { this.visible = visible }

        /**
         * Flag defining whether or not the user has marked this item as a favourite.
         *
         * @param favorite Flag defining whether or not the user has marked this item as a favourite.
         */
        fun setFavorite(favorite: Boolean?) = apply { this.favorite = favorite }

        /**
         * Can contain additional information regarding both the provider and the consuming service.
         *
         * @param additions Can contain additional information regarding both the provider and the consuming service.
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Any property left unset is passed as null, the same as the constructor defaults, so an
         * empty builder equals UserPreferences().
         */
        fun build() = UserPreferences(alias, visible, favorite, additions)
    }
}
