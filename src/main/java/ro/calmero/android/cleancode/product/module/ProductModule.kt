package ro.calmero.android.cleancode.product.module

import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.DismissBrandPopupTask
import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.IsBrandPopupDismissedTask
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase.GetBuyBackEvaluationTask

/**
 * The product page's tasks that its presenter takes from Koin.
 */
val productModule = module {
    factory { IsBrandPopupDismissedTask(provideProductRepository()) }
    factory { DismissBrandPopupTask(provideProductRepository()) }
    // The page hands the trade-in module's switch.
    factory { params -> GetBuyBackEvaluationTask(params.get(0), get()) }
}
