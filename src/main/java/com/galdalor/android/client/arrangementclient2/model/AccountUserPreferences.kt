package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * Preferences for one arrangement. Only arrangementId is required; every other field defaults to
 * null when absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class AccountUserPreferences(
    /**
     * Arrangement ID of the Account
     */
    @Json(name = "arrangementId")
    public val arrangementId: String,
    /**
     * Account alias name.
     */
    @Json(name = "alias")
    public val alias: String? = null,
    /**
     * Determines if the account is visible in the UI list of Accounts.
     */
    @Json(name = "visible")
    public val visible: Boolean? = null,
    /**
     * Determines if the account is set as favorite.
     */
    @Json(name = "favorite")
    public val favorite: Boolean? = null,
    /**
     * Additional data sent under the additions property.
     */
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {
    /**
     * Compares all five fields by value, so instances holding different map objects with equal
     * entries are equal. This must stay in step with hashCode.
     */
    public override fun equals(other: Any?): Boolean = other is AccountUserPreferences &&
            arrangementId == other.arrangementId &&
            alias == other.alias &&
            visible == other.visible &&
            favorite == other.favorite &&
            additions == other.additions

    /**
     * Hashes the same five fields that equals compares; change the two together.
     */
    public override fun hashCode(): Int = Objects.hash(arrangementId, alias, visible, favorite, additions)

    public override fun toString(): String = "AccountUserPreferences(arrangementId=$arrangementId," +
            "alias=$alias,visible=$visible,favorite=$favorite,additions=$additions)"

    /**
     * No file descriptors are written to the parcel, so no content flags are reported.
     */
    public override fun describeContents(): Int = 0

    /**
     * Mutable builder with chainable setters, for callers that cannot use named arguments.
     */
    public class Builder {
        /**
         * Arrangement ID of the Account
         */
        public var arrangementId: String? = null
        /**
         * Account alias name.
         */
        public var alias: String? = null
        /**
         * Determines if the account is visible in the UI list of Accounts.
         */
        public var visible: Boolean? = null
        /**
         * Determines if the account is set as favorite.
         */
        public var favorite: Boolean? = null
        /**
         * Additional data sent under the additions property.
         */
        public var additions: Map<String, String>? = null

        public fun setArrangementId(arrangementId: String): Builder {
            this.arrangementId = arrangementId
            return this
        }

        public fun setAlias(alias: String?): Builder {
            this.alias = alias
            return this
        }

        public fun setVisible(visible: Boolean?): Builder {
            this.visible = visible
            return this
        }

        public fun setFavorite(favorite: Boolean?): Builder {
            this.favorite = favorite
            return this
        }

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * Throws NullPointerException when arrangementId was never set. The other fields are
         * passed through, and may be null.
         */
        public fun build(): AccountUserPreferences = AccountUserPreferences(
            arrangementId = this.arrangementId!!,
            alias = this.alias,
            visible = this.visible,
            favorite = this.favorite,
            additions = this.additions
        )
    }
}
