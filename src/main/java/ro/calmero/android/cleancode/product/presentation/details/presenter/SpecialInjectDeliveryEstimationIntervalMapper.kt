/*
 * Resolves a DeliveryEstimationIntervalMapper from Koin's root scope each time it is invoked.
 * Because it is a zero-argument function, it can be handed out as a provider.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

import ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper

/**
 * Same approach for injection but specially designed for [ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper]
 */
class SpecialInjectDeliveryEstimationIntervalMapper(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> DeliveryEstimationIntervalMapper {
    override operator fun invoke(): DeliveryEstimationIntervalMapper {
        val koin: Koin = component.getKoin()
        // The lookup uses the root scope, not any scope the component may own. A null qualifier
        // picks the unqualified definition, and the parameters factory is passed to Koin
        // unchanged.
        return koin._scopeRegistry.rootScope.get(
            DeliveryEstimationIntervalMapper::class,
            qualifier,
            parameters
        )
    }
}
