package com.galdalor.android.client.products.data

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.listener.ArrangementListener
import com.galdalor.android.client.products.listener.BalanceHistoryListener
import com.galdalor.android.client.products.listener.UserPreferenceUpdatedListener
import com.galdalor.android.client.products.listener.UserPreferencesItemListener
import com.galdalor.android.common.utils.dbs.Params
import com.galdalor.android.dbs.DBSDataProvider
import java.net.URI

/**
 * Contract for Arrangement Manager calls made through the data provider. Each method returns
 * nothing, and results arrive only through the listener it is given. In DefaultAccountsData, a
 * response body that the parser rejects becomes an onError with the CANNOT_PARSE code, and
 * onSuccess is not called. getBalanceHistory there expects its list under an "items" field. In
 * DefaultAccountsData, baseUri is read from and written to the server URL that requests are built
 * from, so assigning it changes where later requests are sent.
 */
interface AccountsData {

    /**
     * Provider that carries every request. DefaultAccountsData reads this property on each call,
     * both to build and to execute the request, so a replacement applies from the next call
     * onward. It is mutable so a single instance can be handed a different provider without being
     * rebuilt.
     */
    var dataProvider: DBSDataProvider

    /**
     * The base URL of the Arrangement Manager component.
     */
    var baseUri: URI

    /**
     * Get a single Arrangement with details about the Account and/or a balance of the Account.
     * This command also retrieves details of arrangements related to the mentioned Account Arrangement
     *
     * An example:
     *
     * ```kotlin
     *  accountsData.getArrangement("44b89df2-2cac-4d79-97d8-ffdaa71ec79a", object :
     *                 ArrangementListener {
     *                 override fun onSuccess(item: ArrangementItem?) {
     *                     Toast.makeText(this@MainActivity, item?.name, Toast.LENGTH_SHORT).show()
     *                 }
     *
     *                 override fun onError(errorResponse: Response?) {
     *                     Toast.makeText(this@MainActivity, errorResponse?.stringResponse,
     *                            Toast.LENGTH_SHORT).show()
     *                 }
     *             })
     *
     * ```
     *
     * @param[arrangementId] arrangement Id guid.
     * @param[listener] callback to get the success or error response as a [ArrangementItem] object.
     */
    fun getArrangement(arrangementId: String, listener: ArrangementListener)

    /**
     * Get historical data for Arrangements, usually Accounts, associated with the current user.
     *
     * An example:
     *
     * ```kotlin
     *  val arrangementIds = arrayOf("505278057679417344",
     *             "505279630573371200")
     *         val params = MutableParams()
     *         params.put("historyType", "monthly")
     *         params.put("noOfHistoryPoints", "2")
     *         accountsData.getBalanceHistory(arrangementIds, null,
     *             object : BalanceHistoryListener {
     *                 override fun onSuccess(arrangementBalanceHistoryItems:
     *                 List<ArrangementWithBalanceHistoryItem>?) {
     *                     Toast.makeText(this@MainActivity, "OnSuccess",
     *             Toast.LENGTH_SHORT).show()
     *                 }
     *
     *                 override fun onError(errorResponse: Response?) {
     *                     Toast.makeText(this@MainActivity, "onError",
     *             Toast.LENGTH_SHORT).show()                }
     *             })
     * ```
     *
     * @param[arrangementIds] arrayOf arrangement Ids.
     * @param[params] key-value filters to apply to the request.
     *  * noOfHistoryPoints - Number of history points to retrieve
     *  * historyType - Type of interval to retrieve
     * @param[listener] callback to get the success or error response as a list of
     * [ArrangementWithBalanceHistoryItem].
     */
    fun getBalanceHistory(
        arrangementIds: Array<String>,
        params: Params?,
        listener: BalanceHistoryListener,
    )

    /**
     * Get the user preferences for a specified Arrangement. If no preferences exist for the specified Arrangement,
     *  then a default response will be returned.
     *
     * An example:
     *
     * ```kotlin
     *  accountsData.getUserPreferences("44b89df2-2cac-4d79-97d8-ffdaa71ec79a",
     *             object : UserPreferencesItemListener {
     *                 override fun onSuccess(userPreferencesItem: UserPreferencesItem?) {
     *                     Toast.makeText(this@MainActivity,
     *             userPreferencesItem?.arrangementId, Toast.LENGTH_SHORT).show()                }
     *
     *                 override fun onError(errorResponse: Response?) {
     *                     Toast.makeText(this@MainActivity,
     *             errorResponse?.stringResponse, Toast.LENGTH_SHORT).show()
     *
     *                 }
     *             })
     * ```
     *
     * @param[arrangementId] arrangement Id guid.
     * @param[listener] callback used to receive the success or error response as a
     * [UserPreferencesItem] object.
     */
    fun getUserPreferences(arrangementId: String, listener: UserPreferencesItemListener)

    /**
     * Save (create or update) the user preferences for a specified Arrangement.
     *
     * An example:
     *
     * ```kotlin
     *  accountsData.updateUserPreferences(UserPreferencesItem().apply {
     *                 arrangementId = "44b89df2-2cac-4d79-97d8-ffdaa71ec79a"
     *             },
     *             object : UserPreferenceUpdatedListener {
     *                 override fun onSuccess() {
     *                     Toast.makeText(this@MainActivity, "Success",
     *             Toast.LENGTH_SHORT).show()                }
     *
     *                 override fun onError(errorResponse: Response?) {
     *
     *                 }
     *             })
     * ```
     *
     * @param[userPreferencesItem] user preferences item object
     * @param[listener] callback used to receive the success or error response.
     */
    fun updateUserPreferences(
        userPreferencesItem: UserPreferencesItem,
        listener: UserPreferenceUpdatedListener,
    )
}
