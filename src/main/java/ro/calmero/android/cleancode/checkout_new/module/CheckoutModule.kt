/*
 * Declares a Koin module that tells the container how to build the checkout's view models, the
 * remote config adapter, the buy-back repository and the task that clears a buy-back evaluation.
 */
package ro.calmero.android.cleancode.checkout_new.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageArgs
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageVM
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.source.BuyBackRepo
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase.ClearBuyBackEvaluationTask
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.checkout_new.presentation.billing.CheckoutBillingVM
import ro.calmero.android.cleancode.checkout_new.presentation.thankyou.CheckoutThankYouVM

val checkoutModule = module {
    viewModel { CheckoutBillingVM() }
    viewModel { CheckoutThankYouVM() }
    // One adapter per container, taken from the shared injection helper.
    single<RemoteConfigAdapter> { RemoteConfigInjection.provideRemoteConfigAdapter() }
    single { BuyBackRepo() }
    // A new task on each request, handed the single BuyBackRepo that get() resolves.
    factory { ClearBuyBackEvaluationTask(get()) }
    // The thank-you view model takes its arguments and error handler as parameters given where it
    // is requested, so each caller must pass both, in this order.
    viewModel { (args: ThankYouPageArgs, errorHandler: ErrorHandler) -> ThankYouPageVM(args, errorHandler) }
}
