package com.galdalor.android.retail.journey.koin

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeDefinition
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent
import kotlin.reflect.KClass

/**
 *
 * View model with scoped koin dependency injection.
 *
 */
abstract class KoinScopeViewModel : ViewModel {

    val scope: Scope
    private val scopedModule: Module

    /**
     * This ViewModel constructor provides explicit configuration to KoinScopeViewModel constructor class.
     *
     * @param scopeClass: explicitly refers to a class object from which KoinScopeViewModel is initiated from.
     */
    constructor(scopeClass: KClass<*>, scopedModule: Module) : super() {
        this.scope = createScope(scopeClass)
        this.scopedModule = scopedModule
        loadKoinModules(this.scopedModule)
    }

    /**
     * Uses the interface at the given index, among the interfaces implemented by this view model, as the scope class.
     *
     * @param scopeInterfaceIndex: index position in the list of interfaces implemented by this view model.
     */
    constructor(scopeInterfaceIndex: Int, scopedModule: Module) : super() {
        // An index outside the directly declared interfaces throws ArrayIndexOutOfBoundsException.
        val scopeClass = javaClass.interfaces[scopeInterfaceIndex]
        this.scope = createScope(scopeClass.kotlin)
        this.scopedModule = scopedModule
        loadKoinModules(this.scopedModule)
    }

    /**
     * Uses the first interface implemented by this view model as the scope class, or the view model class itself
     * when it implements no interface.
     */
    constructor(scopedModule: Module) : super() {
        // Only interfaces declared directly on the runtime class count, not those inherited from
        // superclasses. With none, the view model's own class becomes the scope type.
        val scopeClass = if (javaClass.interfaces.isEmpty()) javaClass else javaClass.interfaces[0]
        this.scope = createScope(scopeClass.kotlin)
        this.scopedModule = scopedModule
        loadKoinModules(this.scopedModule)
    }

    private fun createScope(
        kc: KClass<*>,
    ): Scope = KoinJavaComponent.getKoin().getOrCreateScope(getScopeId(), TypeQualifier(kc))

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // This undoes the constructor, closing this instance's scope and unloading the module it
        // loaded.
        this.scope.close()
        unloadKoinModules(scopedModule)
    }

    protected companion object {

        @JvmStatic
        inline fun <reified T> ScopedModule(
            noinline declarations: ScopeDSL.() -> Unit,
        ): Module = module {
            // The scope is found only when T is the same class that the constructor resolves as
            // the scope class, since both sides build a TypeQualifier from it.
            val qualifier = TypeQualifier(T::class)
            scope(qualifier, declarations)
        }
    }
}
