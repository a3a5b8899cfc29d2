/*
 * Builds a Koin module that wires the savings-account data layer from caller-supplied connection
 * settings. A single shared client feeds freshly created repositories.
 */
package com.galdalor.androidsavingsaccount.di

import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.androidsavingsaccount.common.DispatcherProvider
import com.galdalor.androidsavingsaccount.common.Dispatchers
import com.galdalor.androidsavingsaccount.data.network.client.SavingsAccountClient
import com.galdalor.androidsavingsaccount.data.repository.DefaultSavingsAccountRepository
import com.galdalor.androidsavingsaccount.domain.model.mappers.ErrorMapper
import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URI
import org.koin.core.module.Module
import org.koin.dsl.module

fun repositoryModule(
    interactionId: String?,
    interactionName: String,
    url: String,
    dataProvider: NetworkDBSDataProvider,
): Module = module {
    single<Gson> { GsonBuilder().create() }
    factory<Dispatchers> { DispatcherProvider() }
    // Koin creates this single lazily on first resolution, so a malformed url makes URI throw only
    // then; its gson and dispatchers come from the definitions above.
    single<SavingsAccountClient> {
        SavingsAccountClient(
            uri = URI(url),
            interactionName = interactionName,
            interactionId = interactionId,
            dbsProvider = dataProvider,
            gson = get(),
            dispatchers = get()
        )
    }
    // Factory, so every resolution gets a new mapper.
    factory<ErrorMapper> { ErrorMapper() }
    factory<SavingsAccountRepository> {
        // Each get() is resolved by the matching constructor parameter's type from this module's
        // bindings; every repository is new but shares the single client.
        DefaultSavingsAccountRepository(get(), get(), get())
    }
}
