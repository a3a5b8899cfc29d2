package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Fields shared by every product type. productKind and crossCurrencyAllowed are the only
 * non-nullable members, so every implementation must supply them; everything else may be null.
 * Date fields such as lastUpdateDate and accountOpeningDate stay raw ISO-8601 strings; subtypes
 * pair some of theirs with extension parsers. state is typed as the concrete StateItemImpl, not
 * the StateItem interface, so other StateItem implementations do not fit here.
 */
interface BaseProduct : DbsDto {

    /**
     * A internal ID and determinant factor on what Resource the backend as well as the client app needs
     * to interpret when the product gets selected.
     */
    val productKind: String

    /**
     * Source ID is a generated ID that should be used to make requests to the backend.
     */
    val sourceId: String?

    /**
     * ID by which the product is identified.
     */
    val id: String?

    /**
     * The parentId field is populated only for Products that are denominated as subaccounts.
     * It helps to retrieve its parent account.
     */
    val parentId: String?

    /**
     * Current product state information.
     */
    val state: StateItemImpl?

    /**
     * User preferences for product.
     */
    val userPreferences: UserPreferencesItem?

    /**
     * The name of Product despayed in FI or Bank KYC
     */
    val name: String?

    /**
     * Product Kind name (normally readonly if shown).
     */
    val productKindName: String?

    /**
     * Product Type name (to be shown to users that belongs to the Bank as FI).
     */
    val productTypeName: String?

    /**
     * Flag indicating whether external money transfers can be made using this resource.
     */
    val externalTransferAllowed: Boolean?

    /**
     * Default should be unknown, when this flag is true, the product is allowed for cross currency Transfer.
     * UI can show the product as the option for cross currency Transfer fund source.
     */
    val crossCurrencyAllowed: Boolean

    /**
     * Last update date-time has ISO-8601 date-time data.
     */
    val lastUpdateDate: String?

    /**
     * Account opening date-time has ISO-8601 date-time data.
     */
    val accountOpeningDate: String?

    /**
     * Bank Alias. The bank alias/nick name is useful guide for the customer to organise their banking activities.
     */
    val bankAlias: String?

    /**
     * This may contain different information based on the bank configuration and product
     */
    override val additions: Map<*, *>?
}
