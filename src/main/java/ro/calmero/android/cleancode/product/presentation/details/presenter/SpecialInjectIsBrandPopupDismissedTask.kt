/*
 * Provides IsBrandPopupDismissedTask on demand. The component supplies the Koin container, and
 * every invoke resolves the task from its root scope with the stored qualifier and parameters.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.IsBrandPopupDismissedTask

/**
 * Same approach for injection but specially designed for [ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.IsBrandPopupDismissedTask]
 */
class SpecialInjectIsBrandPopupDismissedTask(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> IsBrandPopupDismissedTask {
    override operator fun invoke(): IsBrandPopupDismissedTask {
        val koin: Koin = component.getKoin()
        // Resolution happens at call time, so a missing definition shows up only when invoke runs,
        // not when this provider is built.
        return koin._scopeRegistry.rootScope.get(
            IsBrandPopupDismissedTask::class,
            qualifier,
            parameters
        )
    }
}
