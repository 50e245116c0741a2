/*
 * Resolves GetNewDeliveryEstimationTask from Koin's root scope whenever the instance is invoked.
 * This lets callers put off the lookup until the task is first needed.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask

/**
 * Same approach for injection but specially designed for [ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask]
 */
class SpecialInjectNewDeliveryEstimationTask(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> GetNewDeliveryEstimationTask {
    override operator fun invoke(): GetNewDeliveryEstimationTask {
        // Koin is fetched on every call rather than in the constructor, so it only has to be
        // available when invoke runs, not when this object is created.
        val koin: Koin = component.getKoin()
        return koin._scopeRegistry.rootScope.get(
            GetNewDeliveryEstimationTask::class,
            qualifier,
            parameters
        )
    }
}
