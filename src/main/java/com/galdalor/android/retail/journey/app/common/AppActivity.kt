package com.galdalor.android.retail.journey.app.common

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * An activity hosting a journey. The journey's screens resolve, in the journey's Koin scope, what the app gives
 * them (routers, navigation actions): [declareScopeDependencies] declares those, loaded while this activity
 * lives (before the journey's fragments are created) and unloaded when it is destroyed.
 */
abstract class AppActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    /** The app's declarations for the journey, e.g. `scope<XJourneyScope> { factory { ... } bind Router::class }`. */
    open val declareScopeDependencies: Module.() -> Unit = {}

    private var scopeDependencies: Module? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val dependencies = module(override = true) { declareScopeDependencies() }
        loadKoinModules(dependencies)
        scopeDependencies = dependencies
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeDependencies?.let { unloadKoinModules(it) }
        scopeDependencies = null
    }
}
