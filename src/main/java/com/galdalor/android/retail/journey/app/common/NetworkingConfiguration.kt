/*
 * Bundles the API root, data provider and auth client definitions into one value; Kotlin code
 * reads the three properties directly, while Java code builds it through the static create factory
 * and cannot see the getters.
 */
package com.galdalor.android.retail.journey.app.common

data class NetworkingConfiguration private constructor(
    @get:JvmSynthetic
    val apiRootDefinition: ApiRootDefinition,
    @get:JvmSynthetic
    val dataProviderDefinition: DataProviderDefinition,
    @get:JvmSynthetic
    val authClientDefinition: AuthClientDefinition,
) {

    companion object {
        @JvmStatic
        fun create(
            apiRootDefinition: ApiRootDefinition,
            dataProviderDefinition: DataProviderDefinition,
            authClientDefinition: AuthClientDefinition,
        ) = NetworkingConfiguration(
            apiRootDefinition = apiRootDefinition,
            dataProviderDefinition = dataProviderDefinition,
            authClientDefinition = authClientDefinition,
        )
    }
}
