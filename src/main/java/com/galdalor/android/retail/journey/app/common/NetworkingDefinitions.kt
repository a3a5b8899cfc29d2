package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.clients.auth.AuthClient
import com.galdalor.android.dbs.DBSDataProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition of the API root (e.g. `<server>/api`) that journeys build their service URLs on. */
typealias ApiRootDefinition = Scope.(DefinitionParameters) -> String

/** Koin definition of the data provider the journeys' clients send their requests through. */
typealias DataProviderDefinition = Scope.(DefinitionParameters) -> DBSDataProvider

/** Koin definition of the auth client registered with the SDK. */
typealias AuthClientDefinition = Scope.(DefinitionParameters) -> AuthClient
