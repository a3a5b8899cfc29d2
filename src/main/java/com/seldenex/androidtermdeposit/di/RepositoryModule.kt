/*
 * Builds a Koin module for the term deposit data layer. The caller's URL, interaction details and
 * data provider go into one shared TermDepositClient, which is built with the shared Gson and a
 * dispatcher provider and backs the TermDepositRepository binding. Singles are shared across
 * resolutions, while factories create a new instance on every get().
 */
package com.seldenex.androidtermdeposit.di

import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.google.gson.GsonBuilder
import com.seldenex.androidtermdeposit.common.DispatcherProvider
import com.seldenex.androidtermdeposit.common.Dispatchers
import com.seldenex.androidtermdeposit.data.network.client.TermDepositClient
import com.seldenex.androidtermdeposit.data.repository.DefaultTermDepositRepository
import com.seldenex.androidtermdeposit.domain.ErrorMapper
import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository
import java.net.URI
import org.koin.dsl.module

internal fun repositoryModule(
    interactionId: String?,
    interactionName: String,
    url: String,
    dataProvider: NetworkDBSDataProvider,
) = module {
    single {
        GsonBuilder().create()
    }

    factory<Dispatchers> {
        return@factory DispatcherProvider()
    }

    // URI(url) throws URISyntaxException for a malformed url. Koin builds singles lazily by
    // default, so the error shows up on first resolution, not when the module is created.
    single {
        TermDepositClient(
            uri = URI(url),
            interactionName = interactionName,
            interactionId = interactionId,
            dbsProvider = dataProvider,
            gson = get(),
            dispatchers = get(),
        )
    }

    factory<ErrorMapper> {
        return@factory ErrorMapper()
    }
    // Each get() is resolved by the constructor's parameter type, so every one of those types
    // needs a binding in a loaded module.
    single<TermDepositRepository> { DefaultTermDepositRepository(get(), get(), get()) }
}
