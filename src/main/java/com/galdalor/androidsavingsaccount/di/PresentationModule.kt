/*
 * Builds the Koin module for the presentation layer and binds the host's IRouterListener into it.
 * One router is shared across the flow and forwards its finish, close, error and inquiry events to
 * that listener. Screen view models receive their constructor arguments from Koin by type.
 */
package com.galdalor.androidsavingsaccount.di

import com.galdalor.androidsavingsaccount.presentation.main.MainViewModel
import com.galdalor.androidsavingsaccount.presentation.screens.customer.CustomerDataViewModel
import com.galdalor.androidsavingsaccount.presentation.screens.customer.EmploymentStatusProvider
import com.galdalor.androidsavingsaccount.presentation.screens.finalize.FinalizeViewModel
import com.galdalor.androidsavingsaccount.presentation.screens.firstpayment.FirstPaymentViewModel
import com.galdalor.androidsavingsaccount.presentation.screens.pdf.DocumentPdfViewModel
import com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign.DocumentsProvider
import com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign.ReviewAndSignViewModel
import com.galdalor.androidsavingsaccount.presentation.screens.signingInfo.SigningInfoViewModel
import com.galdalor.androidsavingsaccount.presentation.start.IRouterListener
import com.galdalor.androidsavingsaccount.presentation.start.SavingsAccountRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Presentation Module
 * Add component dependencies here.
 */
internal fun presentationModule(listener: IRouterListener) = module {
    single {
        SavingsAccountRouter(
            { listener.onFlowFinished() },
            {
                // Stopping Koin before notifying the listener tears down the global context, so
                // lookups made from onFlowClosed find no started context.
                stopKoin()
                listener.onFlowClosed()
            },
            { error: Throwable -> listener.onFlowError(error) },
            { invokeId: String -> listener.onInquiryInvoked(invokeId) }
        )
    }

    // Each injection gets a new provider instance, so view models never share one.
    factory { EmploymentStatusProvider() }
    factory { DocumentsProvider() }
    // Registered as an Android ViewModel, so it is retained across configuration changes; each
    // get() is resolved by parameter type from the loaded modules.
    viewModel {
        MainViewModel(get(), get(), get())
    }

    viewModel {
        CustomerDataViewModel(get(), get())
    }

    viewModel {
        FinalizeViewModel(get(), get())
    }

    viewModel {
        FirstPaymentViewModel(get(), get())
    }

    viewModel {
        ReviewAndSignViewModel(get(), get())
    }

    viewModel {
        SigningInfoViewModel(get(), get())
    }

    viewModel {
        DocumentPdfViewModel(get(), get())
    }
}
