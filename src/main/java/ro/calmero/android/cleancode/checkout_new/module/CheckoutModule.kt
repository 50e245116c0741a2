package ro.calmero.android.cleancode.checkout_new.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ro.calmero.android.cleancode.checkout_new.presentation.billing.CheckoutBillingVM
import ro.calmero.android.cleancode.checkout_new.presentation.thankyou.CheckoutThankYouVM

val checkoutModule = module {
    viewModel { CheckoutBillingVM() }
    viewModel { CheckoutThankYouVM() }
}
