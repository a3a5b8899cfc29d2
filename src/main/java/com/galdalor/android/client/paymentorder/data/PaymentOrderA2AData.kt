package com.galdalor.android.client.paymentorder.data

import com.galdalor.android.client.paymentorder.listeners.ExternalAccountsListener
import com.galdalor.android.dbs.DBSDataProvider
import java.net.URI

/**
 * The account-to-account (external accounts) calls of the payment-order service.
 */
interface PaymentOrderA2AData {

    var baseUri: URI

    var dataProvider: DBSDataProvider?

    fun getExternalAccounts(listener: ExternalAccountsListener)
}
