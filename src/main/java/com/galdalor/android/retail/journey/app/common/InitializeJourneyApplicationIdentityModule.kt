package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.clients.auth.AuthClient
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient
import org.koin.core.module.Module
import org.koin.dsl.module

// Makes the registered auth client resolvable by its identity type.
internal val identityModule: Module = module {
    // Casts on every resolve and throws ClassCastException if the registered AuthClient is another
    // type.
    factory<BBIdentityAuthClient> { get<AuthClient>() as BBIdentityAuthClient }
}
