/*
 * Repository that turns calls to the term-deposit client into presentation models. The
 * step-advancing calls (submitData, and backNavigation after it has resolved the previous step)
 * rely on the client returning an InteractionResponse. Its JSON body is parsed by Gson into
 * ResponseBodyDto and then mapped to a ResponseBody. Step metadata is rebuilt as StepInfo objects,
 * and action errors go through ErrorMapper. Missing data throws a plain Exception, so callers must
 * catch generic exceptions.
 */
package com.seldenex.androidtermdeposit.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.google.gson.Gson
import com.seldenex.androidtermdeposit.data.network.client.TermDepositClient
import com.seldenex.androidtermdeposit.data.network.client.requests.InterestRateRequest
import com.seldenex.androidtermdeposit.data.network.model.ResponseBodyDto
import com.seldenex.androidtermdeposit.data.network.model.toPresentationModel
import com.seldenex.androidtermdeposit.domain.ErrorMapper
import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository
import com.seldenex.androidtermdeposit.presentation.model.InterestRates
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.model.StepInfo
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel

class DefaultTermDepositRepository(
    private val client: TermDepositClient,
    private var gson: Gson,
    private val errorMapper: ErrorMapper
) : TermDepositRepository {

    override suspend fun getInteraction(): InteractionResponse {
        return client.getInteraction()
    }

    /**
     * The client's result is turned back into text with toString and parsed by Gson, so that text
     * must be JSON that matches InterestRates.
     */
    override suspend fun fetchInterestRates(interestRequest: InterestRateRequest): InterestRates {
        val response = client.fetchInterestRates(interestRequest)
        return gson.fromJson(response.toString(), InterestRates::class.java)
    }

    override suspend fun confirmDocument(checksum: String) {
        client.confirmDocument(checksum)
    }

    override suspend fun getPdfDocument(url: String): ByteArray {
        return client.fetchDocument(url)
    }


    /**
     * formData is handed to the client unchanged, and the step named by name receives it; the
     * reply is parsed exactly as any interaction is.
     */
    override suspend fun <T> submitData(name: String, formData: T): TermDepositModel {
        val response = client.submitData(name, formData)
        return parseInteractionData(response)
    }

    override suspend fun closeCase(reason: String) {
        client.closeCase()
    }

    /**
     * The step named step is looked up in the current interaction's step map, and its back entry
     * names the step to return to. If either the step or its back entry is missing, the method
     * throws before any navigation is attempted.
     */
    override suspend fun backNavigation(step: String): TermDepositModel {
        val interactionResponse =
            getInteraction() ?: throw Exception()
        val stepResponse = interactionResponse.steps?.get(step)
        val backStep = stepResponse?.back ?: throw Exception()
        // The model is built from the interaction the navigation returns
        val navigatedResponse = client.navigateTo(backStep)
        val data: ResponseBody = gson.fromJson(navigatedResponse.body.toString(), ResponseBodyDto::class.java).toPresentationModel()

        // currentStep is the back target; stepInfo and errors come from the
        // post-navigation interaction.
        return TermDepositModel(
            data = data,
            interactionId = navigatedResponse.interactionId,
            currentStepName = backStep,
            steps = getStepsFromInteractionResponse(navigatedResponse),
            actionErrors = errorMapper.map(navigatedResponse.actionErrors)
        )
    }

    /**
     * Each entry of the interaction's step map becomes one StepInfo, with the map key as its name.
     * A null response or null steps yields an empty list rather than null.
     */
    private fun getStepsFromInteractionResponse(interactionResponse: InteractionResponse?): ArrayList<StepInfo> {
        val list: ArrayList<StepInfo> = arrayListOf()
        interactionResponse?.let { interactionResponse.steps?.onEach { (key, value) ->
            key.let { name ->
                value.let { stepDetail ->
                    StepInfo(
                        back = stepDetail.back,
                        enabled = stepDetail.enabled,
                        forward = stepDetail.forward,
                        name = name
                    )
                }
            }.also {
                list.add(it)
            }
        }
    }
        return list
    }


    /**
     * A null response fails fast. Otherwise the body is rendered to JSON text and parsed into
     * ResponseBodyDto, and the current step name is taken from the response's own step.
     */
    private fun parseInteractionData(interactionResponse: InteractionResponse?): TermDepositModel {
        if (interactionResponse == null) {
            throw Exception()
        }
        val data: ResponseBodyDto = gson.fromJson(interactionResponse.body.toString(), ResponseBodyDto::class.java)

        return TermDepositModel(
            data = data.toPresentationModel(),
            interactionId = interactionResponse.interactionId,
            currentStepName = interactionResponse.step.name,
            steps = getStepsFromInteractionResponse(interactionResponse),
            actionErrors = errorMapper.map(interactionResponse.actionErrors)
        )
    }
}
