/*
 * Implements the savings-account repository by passing calls to the network client and turning
 * interaction responses into presentation models. Submitting data and navigating back both parse
 * the interaction body with Gson into a body DTO, map it to the presentation body, turn the step
 * map into a list and map the action errors. Back navigation first fetches the current interaction
 * to find the back target of the given step, then navigates there. Other calls return the client's
 * result unchanged.
 */
package com.galdalor.androidsavingsaccount.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidsavingsaccount.data.network.client.SavingsAccountClient
import com.galdalor.androidsavingsaccount.data.network.model.ResponseBodyDto
import com.galdalor.androidsavingsaccount.data.network.model.toPresentationModel
import com.galdalor.androidsavingsaccount.domain.model.mappers.ErrorMapper
import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.model.StepInfo
import com.google.gson.Gson

class DefaultSavingsAccountRepository(
    private val client: SavingsAccountClient,
    private var gson: Gson,
    private val errorMapper: ErrorMapper
) : SavingsAccountRepository {

    /**
     * Adds one StepInfo per entry of the step map, in the map's iteration order, taking the name
     * from the key; a null interaction or null steps gives an empty list.
     */
    private fun getStepsFromInteractionResponse(interaction: InteractionResponse?): ArrayList<StepInfo> {
        return ArrayList<StepInfo>().apply {
            interaction?.steps?.forEach { step ->
                val back = step.value.back
                val enabled = step.value.enabled
                val forward = step.value.forward
                val name = step.key
                add(StepInfo(back = back, enabled = enabled, forward = forward, name = name))
            }
        }

    }

    private fun parseInteractionData(interactionResponse: InteractionResponse?): SavingsAccountModel {
        // A null response throws a plain Exception before any parsing.
        if (interactionResponse == null) throw Exception()
        // The body is turned into text and parsed again by Gson, so its string form must be JSON
        // that fits ResponseBodyDto.
        val bodyDto: ResponseBodyDto = gson.fromJson(interactionResponse.body.toString(), ResponseBodyDto::class.java)
        val body: ResponseBody = bodyDto.toPresentationModel()
        return SavingsAccountModel(
            body,
            interactionResponse.interactionId,
            interactionResponse.step.name,
            getStepsFromInteractionResponse(interactionResponse),
            errorMapper.map(interactionResponse.actionErrors)
        )
    }

    override suspend fun getInteraction(): InteractionResponse {
        return client.getInteraction()
    }

    override suspend fun getPdfDocument(path: String): ByteArray {
        return client.fetchDocument(path)
    }

    override suspend fun confirmDocument(path: String) {
        client.confirmDocument(path)
    }

    override suspend fun closeCase(path: String): InteractionResponse {
        return client.closeCase()
    }

    override suspend fun <T> submitData(type: String, data: T): SavingsAccountModel {
        // The response goes through parseInteractionData, so a null result throws there.
        val interactionResponse = client.submitData(type, data)
        return parseInteractionData(interactionResponse)
    }

    override suspend fun backNavigation(path: String): SavingsAccountModel {
        val response = getInteraction()
        // An unknown path or a step without a back target throws a plain Exception; for example,
        // path "b" whose back is "a" navigates to "a".
        val back = response?.steps?.get(path)?.back ?: throw Exception()
        // Body, steps and errors come from the interaction the navigation returns, while the step
        // name in the model is the back target.
        val navigated = client.navigateTo(back)
        val bodyDto: ResponseBodyDto = gson.fromJson(navigated.body.toString(), ResponseBodyDto::class.java)
        val body: ResponseBody = bodyDto.toPresentationModel()
        return SavingsAccountModel(
            body,
            navigated.interactionId,
            back,
            getStepsFromInteractionResponse(navigated),
            errorMapper.map(navigated.actionErrors)
        )
    }
}
