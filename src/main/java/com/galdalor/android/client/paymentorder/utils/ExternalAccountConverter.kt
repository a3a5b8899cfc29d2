package com.galdalor.android.client.paymentorder.utils

import com.galdalor.android.client.paymentorder.dto.a2a.DetailedExternalAccount
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.GsonSerializer
import com.galdalor.android.common.utils.serialization.Serializer

/**
 * Converts external account summary to recipient list.
 *
 * @see toRecipientModelList
 */
class ExternalAccountConverter @JvmOverloads constructor(private val serializer: Serializer = GsonSerializer()
) {

    /**
     * Returns recipient list from response of accounts summary [DetailedExternalAccount].
     *
     * @param detailedExternalAccounts List of external account summary, as [DetailedExternalAccount], abstracted from the accounts summary response.
     *
     * @return List of [RecipientModel], which is a converted recipient list.
     */
    fun toRecipientModelList(detailedExternalAccounts: List<DetailedExternalAccount>,
                             identifier: Int): MutableList<RecipientModel> {
        // An empty input list gives an empty mutable list.
        val recipientModels = arrayListOf<RecipientModel>()
        for (externalAccount in detailedExternalAccounts) {
            val recipientModel = RecipientModel()
            recipientModel.accountName = externalAccount.accountNickName
            recipientModel.id = externalAccount.externalAccountId
            recipientModel.accountNumber = externalAccount.accountNumber
            // Every recipient in one call gets the same caller-supplied identifier.
            recipientModel.typeIdentifier = identifier
            // objectType and rawString together record the source type and the whole account as
            // serialised by the injected serializer, not just the three fields copied above.
            recipientModel.objectType = "DetailedExternalAccount"
            recipientModel.rawString = serializer.stringify(externalAccount, DetailedExternalAccount::class.java)
            recipientModels.add(recipientModel)
        }
        return recipientModels
    }
}
