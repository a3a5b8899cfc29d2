/*
 * Builds the Koin module for the term deposit presentation layer around a caller-supplied
 * IRouterListener. One shared TermDepositRouter turns the flow's finish, close and error events
 * into calls on that listener. The providers and view models are registered here, and their
 * constructor arguments are resolved from the Koin graph by type.
 */
package com.seldenex.androidtermdeposit.di

import com.seldenex.androidtermdeposit.presentation.main.MainOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.customer.CustomerDataOtdOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.customer.EmploymentStatusProvider
import com.seldenex.androidtermdeposit.presentation.screens.finalize.FinalizeOtdOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.payment.PaymentDataOtdOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.pdf.DocumentPdfOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.DocumentsProvider
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewSignOtdOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.setup.SetupDepositOtdOtdViewModel
import com.seldenex.androidtermdeposit.presentation.screens.signing.SigningInfoOtdOtdViewModel
import com.seldenex.androidtermdeposit.presentation.start.IRouterListener
import com.seldenex.androidtermdeposit.presentation.start.TermDepositRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module

fun presentationModule(listener: IRouterListener) = module {
    single {
        // Closing runs stopKoin() before listener.onFlowClosed(), so the listener runs after this
        // module's container has already stopped.
        TermDepositRouter(
            finished = {
                listener.onFlowFinished()
            },
            closed = {
                stopKoin()
                listener.onFlowClosed()
            }
        ) {
            // The trailing lambda is the router's last constructor parameter and is its error
            // callback.
            listener.onFlowError(it)
        }
    }

    // As factories, both providers yield a new instance on every resolution.
    factory { EmploymentStatusProvider() }
    factory { DocumentsProvider() }

    // ===== ViewModels =====

    viewModel { MainOtdViewModel(get(), get(), get(), get()) }
    // Positional get() calls resolve by the declared parameter types, so reordering parameters in
    // a constructor of a different type needs no change here.
    viewModel { CustomerDataOtdOtdViewModel(get(), get()) }
    viewModel { FinalizeOtdOtdViewModel(get(), get()) }
    viewModel { PaymentDataOtdOtdViewModel(get(), get()) }
    viewModel { ReviewSignOtdOtdViewModel(submitDataUseCase = get(), navigationFactory = get()) }
    viewModel { SigningInfoOtdOtdViewModel(get(), get()) }
    viewModel { DocumentPdfOtdViewModel(get(), get()) }
    viewModel { SetupDepositOtdOtdViewModel(get(), get(), get(), get()) }
}
