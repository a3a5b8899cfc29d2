/*
 * Builds query parameters for a contextual arrangements request. The constructor stores the three
 * required values, and each optional chained setter stores one more value under its key constant
 * and returns the same builder. Strings, booleans and a string array all go through the inherited
 * put overloads, so ParamsBuilder decides how they are encoded and read back.
 */
package com.galdalor.android.client.products.request

import com.galdalor.android.common.utils.dbs.ParamsBuilder

/**
 * A utility builder used to create query parameters for contextual arrangements requests.
 */
class ContextualArrangementsParamsBuilder(businessFunction: String, resourceName: String, privilege: String) :
    ParamsBuilder() {

    /**
     * Runs at construction, so business function, resource name and privilege are stored before
     * any optional setter runs, and no instance exists without them.
     */
    init {
        put(KEY_BUSINESS_FUNCTION, businessFunction)
        put(KEY_RESOURCE_NAME, resourceName)
        put(KEY_PRIVILEGE, privilege)
    }

    /**
     * Setters can be called in any order, and each returns this so calls chain, e.g.
     * builder.favorite(true).size("10").
     */
    fun creditAccount(creditAccount: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_CREDIT_ACCOUNT, creditAccount)
        return this
    }

    fun cursor(cursor: String): ContextualArrangementsParamsBuilder {
        put(KEY_CURSOR, cursor)
        return this
    }

    fun customOrder(customOrder: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_CUSTOM_ORDER, customOrder)
        return this
    }

    fun debitAccount(debitAccount: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_DEBIT_ACCOUNT, debitAccount)
        return this
    }

    fun direction(direction: String): ContextualArrangementsParamsBuilder {
        put(KEY_DIRECTION, direction)
        return this
    }

    fun externalTransferAllowed(isAllowed: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_EXTERNAL_TRANSFERS_ALLOWED, isAllowed)
        return this
    }

    fun favorite(favorite: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_FAVORITE, favorite)
        return this
    }

    fun favoriteFirst(favoriteFirst: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_FAVORITE_FIRST, favoriteFirst)
        return this
    }

    fun from(from: String): ContextualArrangementsParamsBuilder {
        put(KEY_FROM, from)
        return this
    }

    /**
     * Hands the whole array to put in one call, so ParamsBuilder decides how several identifiers
     * are encoded into one query value.
     */
    fun legalEntityIds(legalEntityIds: Array<String>): ContextualArrangementsParamsBuilder {
        put(KEY_LEGAL_ENTITY_IDS, legalEntityIds)
        return this
    }

    fun maskIndicator(maskIndicator: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_MASK_INDICATOR, maskIndicator)
        return this
    }

    fun orderBy(orderBy: String): ContextualArrangementsParamsBuilder {
        put(KEY_ORDER_BY, orderBy)
        return this
    }

    fun productKindName(productKindName: String): ContextualArrangementsParamsBuilder {
        put(KEY_PRODUCT_KIND_NAME, productKindName)
        return this
    }

    fun searchTerm(searchTerm: String): ContextualArrangementsParamsBuilder {
        put(KEY_SEARCH_TERM, searchTerm)
        return this
    }

    /**
     * Takes the page size as a String, so a numeric size must be converted by the caller first.
     */
    fun size(size: String): ContextualArrangementsParamsBuilder {
        put(KEY_SIZE, size)
        return this
    }

    fun sourceId(sourceId: String): ContextualArrangementsParamsBuilder {
        put(KEY_SOURCE_ID, sourceId)
        return this
    }

    /**
     * Stores under KEY_LATEST_BALANCES, whose wire name is the plural withLatestBalances, unlike
     * this method's singular name.
     */
    fun withLatestBalance(withLatestBalance: Boolean): ContextualArrangementsParamsBuilder {
        put(KEY_LATEST_BALANCES, withLatestBalance)
        return this
    }

    /**
     * These strings are the exact query parameter names, so changing one renames that parameter in
     * every request built with this class.
     */
    companion object {
        const val KEY_BUSINESS_FUNCTION = "businessFunction"
        const val KEY_CREDIT_ACCOUNT = "creditAccount"
        const val KEY_CURSOR = "cursor"
        const val KEY_CUSTOM_ORDER = "customOrder"
        const val KEY_DEBIT_ACCOUNT = "debitAccount"
        const val KEY_DIRECTION = "direction"
        /**
         * The wire name is singular externalTransferAllowed, matching the setter rather than this
         * constant's plural name.
         */
        const val KEY_EXTERNAL_TRANSFERS_ALLOWED = "externalTransferAllowed"
        const val KEY_FAVORITE = "favorite"
        const val KEY_FAVORITE_FIRST = "favoriteFirst"
        const val KEY_FROM = "from"
        const val KEY_LATEST_BALANCES = "withLatestBalances"
        const val KEY_LEGAL_ENTITY_IDS = "legalEntityIds"
        const val KEY_MASK_INDICATOR = "maskIndicator"
        const val KEY_ORDER_BY = "orderBy"
        const val KEY_PRIVILEGE = "privilege"
        const val KEY_PRODUCT_KIND_NAME = "productKindName"
        const val KEY_RESOURCE_NAME = "resourceName"
        const val KEY_SEARCH_TERM = "searchTerm"
        const val KEY_SIZE = "size"
        const val KEY_SOURCE_ID = "sourceId"
    }
}
