/*
 * Koin module for the service sign-up screens. Both view models take their argument as a parameter
 * at lookup. Both use cases are factories, so each lookup builds a new instance on
 * Injection.provideApiService().
 */
package ro.calmero.android.cleancode.product.presentation.details._services.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode.product.presentation.details._services.domain.usecase.GetEasyCareInfoTask
import ro.calmero.android.cleancode.product.presentation.details._services.domain.usecase.SaveServicePersonalInfoTask
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.personalinfo.ServicesInfoVM
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.terms.ServicesTermsVM

val servicesModule = module {
    viewModel { (args: ServiceArgs) -> ServicesInfoVM(args) }
    viewModel { (errorHandler: ErrorHandler) -> ServicesTermsVM(errorHandler) }
    factory { GetEasyCareInfoTask(Injection.provideApiService()) }
    // The caller must pass an ErrorHandler as parameter, as for ServicesTermsVM.
    factory { (errorHandler: ErrorHandler) -> SaveServicePersonalInfoTask(Injection.provideApiService(), errorHandler) }
}
