/*
 * Acts as a provider for GetFavLocationTask. Each call asks Koin's root scope for an instance,
 * using the qualifier and parameter factory fixed at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask

/**
 * Same approach for injection but specially designed for [ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask]
 */
class SpecialInjectFavLocationTask(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> GetFavLocationTask {
    /**
     * Nothing is cached here, so every call repeats the lookup. Whether callers share one instance
     * depends on how Koin defines the task.
     */
    override operator fun invoke(): GetFavLocationTask {
        val koin: Koin = component.getKoin()
        return koin._scopeRegistry.rootScope.get(
            GetFavLocationTask::class,
            qualifier,
            parameters
        )
    }
}
