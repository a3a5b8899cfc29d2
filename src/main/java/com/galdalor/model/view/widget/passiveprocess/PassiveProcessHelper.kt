/*
 * Loads the user's term deposit or savings account process from the PassiveProcessClient and opens
 * the matching flow. Each public call shows the loader and queries the client. On success it
 * parses the response JSON with Gson twice: first to check for an interactionId, then into the
 * full model or the model without an id. The loader is hidden on error and on every success branch
 * before a dialog or flow appears. The helper passes itself as the router listener to both flows,
 * so closing either flow reaches onFlowClosed.
 */
package com.galdalor.model.view.widget.passiveprocess

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.galdalor.android.Backbase
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.androidsavingsaccount.data.network.model.SavingsAccountResponse
import com.galdalor.androidsavingsaccount.data.network.model.SavingsAccountWithoutIdResponse
import com.galdalor.androidsavingsaccount.data.network.model.TempSavingsAccountResponse
import com.galdalor.androidsavingsaccount.data.network.model.toPresentationModel
import com.galdalor.androidsavingsaccount.presentation.start.SavingsAccountFlow
import com.galdalor.model.BackbaseApplication
import com.galdalor.model.R
import com.galdalor.model.client.passiveprocess.DemoDataProvider
import com.galdalor.model.client.passiveprocess.PassiveProcessClient
import com.galdalor.model.client.passiveprocess.PassiveProcessListener
import com.galdalor.model.util.EventHelper
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldenex.androidtermdeposit.data.network.model.TempTermDepositResponse
import com.seldenex.androidtermdeposit.data.network.model.TermDepositResponse
import com.seldenex.androidtermdeposit.data.network.model.TermDepositWithoutIdResponse
import com.seldenex.androidtermdeposit.data.network.model.toPresentationModel
import java.lang.reflect.Type

class PassiveProcessHelper(
    private val context: Context,
    private val loaderHelper: ILoaderHelper
) : com.galdalor.androidsavingsaccount.presentation.start.IRouterListener, com.seldenex.androidtermdeposit.presentation.start.IRouterListener {

    private val backbase: Backbase? = Backbase.getInstance()
    /**
     * The non-null assertion throws during construction if Backbase.getInstance() returns null, so
     * Backbase must be set up before this helper is created.
     */
    private val passiveProcessClient: PassiveProcessClient = backbase!!.getClient(PassiveProcessClient::class.java)

    fun getTermDeposit() {
        this.loaderHelper.showLoader()
        this.passiveProcessClient.getTermDeposit(object : PassiveProcessListener {
            override fun onError(errorResponse: com.galdalor.android.utils.net.response.Response) {
                loaderHelper.hideLoader()
                // On error the helper only logs, and only when a message exists, so the user sees
                // the loader disappear without a dialog.
                if (errorResponse.errorMessage != null) {
                    BBLogger.debug("+++", errorResponse.errorMessage)
                }
            }

            override fun onSuccess(response: com.galdalor.android.utils.net.response.Response) {
                // The same response string is read twice: once in isOtdProcessActive to choose the
                // branch, and again in the chosen handler to build the model.
                if (isOtdProcessActive(response)) {
                    handleOtdSuccessProcess(response)
                } else {
                    handleOtdNoIdSuccessProcess(response)
                }
            }
        })
    }

    fun getSavingsAccount() {
        this.loaderHelper.showLoader()
        this.passiveProcessClient.getSavingsAccount(object : PassiveProcessListener {
            override fun onError(errorResponse: com.galdalor.android.utils.net.response.Response) {
                loaderHelper.hideLoader()
                if (errorResponse.errorMessage != null) {
                    BBLogger.debug("+++", errorResponse.errorMessage)
                }
            }

            override fun onSuccess(response: com.galdalor.android.utils.net.response.Response) {
                // A non-empty interactionId routes to the full savings model. Otherwise the
                // id-less model decides between a dialog and a new flow.
                if (isOsaProcessActive(response)) {
                    handleOsaSuccessProcess(response)
                } else {
                    handleOsaNoIdSuccessProcess(response)
                }
            }
        })
    }

    /**
     * With no currentStep, a dialog appears only when the first actionErrors entry has key
     * LPC_403. Any other error, or an empty list, closes the loader with no further feedback.
     */
    private fun handleOsaNoIdSuccessProcess(response: com.galdalor.android.utils.net.response.Response) {
        val typeToken: Type = object : TypeToken<SavingsAccountWithoutIdResponse>() {}.type
        val tempItem = Gson().fromJson<SavingsAccountWithoutIdResponse>(response.stringResponse, typeToken)
        this.loaderHelper.hideLoader()
        if (tempItem.currentStep == null) {
            if (tempItem.actionErrors?.isNotEmpty() == true && tempItem.actionErrors?.get(0)?.key == "LPC_403") {
                AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.osa_process_not_allowed_message))
                    .setPositiveButton(context.getString(R.string.alert_button_ok), null).show()
            }
        } else {
            // A present currentStep starts the savings flow, with DemoDataProvider as its data
            // source and this helper receiving its router callbacks.
            SavingsAccountFlow.initialize(context, DemoDataProvider(context), this, tempItem.toPresentationModel())
        }
    }

    private fun handleOsaSuccessProcess(response: com.galdalor.android.utils.net.response.Response) {
        val typeToken: Type = object : TypeToken<SavingsAccountResponse?>() {}.type
        val tempItem = Gson().fromJson<SavingsAccountResponse>(response.stringResponse, typeToken)
        this.loaderHelper.hideLoader()
        // This branch is reached only after isOsaProcessActive found a non-empty interactionId in
        // the same JSON.
        SavingsAccountFlow.initialize(this.context, DemoDataProvider(this.context ), this, tempItem.toPresentationModel())
    }

    /**
     * Returns false when Gson yields null, for example on an empty body, or when interactionId is
     * null or "". For example, {"interactionId":"a1"} gives true and {"interactionId":""} gives
     * false.
     */
    private fun isOsaProcessActive(response: com.galdalor.android.utils.net.response.Response): Boolean {
        val type = object : TypeToken<TempSavingsAccountResponse?>() {}.type
        val tempTermDepositResponse = Gson().fromJson<TempSavingsAccountResponse>(response.stringResponse, type)
        return !tempTermDepositResponse?.interactionId.isNullOrEmpty()
    }

    /**
     * Applies the same interactionId rule as isOsaProcessActive, using the term deposit response
     * type.
     */
    private fun isOtdProcessActive(response: com.galdalor.android.utils.net.response.Response): Boolean {
        val type = object : TypeToken<TempTermDepositResponse?>() {}.type
        val tempTermDepositResponse = Gson().fromJson<TempTermDepositResponse>(response.stringResponse, type)
        return !tempTermDepositResponse?.interactionId.isNullOrEmpty()
    }

    /**
     * Mirrors handleOsaNoIdSuccessProcess, but uses the term deposit model, the term deposit
     * not-allowed message and TermDepositFlow.
     */
    private fun handleOtdNoIdSuccessProcess(response: com.galdalor.android.utils.net.response.Response) {
        val typeToken = object : TypeToken<TermDepositWithoutIdResponse>() {}.type
        val tempItem = Gson().fromJson<TermDepositWithoutIdResponse>(response.stringResponse, typeToken)
        this.loaderHelper.hideLoader()
        if (tempItem.currentStep == null) {
            if (tempItem.actionErrors?.isNotEmpty() == true && tempItem.actionErrors?.get(0)?.key == "LPC_403") {
                AlertDialog.Builder(context).setMessage(context.getString(R.string.otd_process_not_allowed_message)).setPositiveButton(context.getString(R.string.alert_button_ok), null).show()
            }
        } else {
            com.seldenex.androidtermdeposit.presentation.start.TermDepositFlow.initialize(context, DemoDataProvider(context), this, tempItem.toPresentationModel())
        }
    }

    private fun handleOtdSuccessProcess(response: com.galdalor.android.utils.net.response.Response) {
        val typeToken = object : TypeToken<TermDepositResponse?>() {}.type
        val tempItem = Gson().fromJson<TermDepositResponse>(response.stringResponse, typeToken)
        this.loaderHelper.hideLoader()
        // Reached only after isOtdProcessActive found a non-empty interactionId in the same JSON.
        com.seldenex.androidtermdeposit.presentation.start.TermDepositFlow.initialize(this.context, DemoDataProvider(this.context), this, tempItem.toPresentationModel())
    }

    /**
     * Inquiry, flow error and flow finished callbacks from either flow are accepted and ignored,
     * so only closing a flow has an effect.
     */
    override fun onInquiryInvoked(inquiry: String) {}

    override fun onFlowClosed() {
        // Both flows share this callback, so closing a savings flow or a term deposit flow
        // publishes the same event and reloads the application's Koin modules.
        EventHelper.publish("bb.action.active.processes.closed")
        (this.context.applicationContext as BackbaseApplication).reloadKoinModules()
    }

    override fun onFlowError(throwable: Throwable)  {
    }
    override fun onFlowFinished() {}
}
