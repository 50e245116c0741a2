package ro.calmero.android.cleancode.home.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecVM
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.FragmentATCRec
import ro.calmero.android.cleancode.user.domain.usecase.MarkCustomerInboxAsDisplayedTask
import ro.calmero.android.cleancode.user.domain.usecase.ShouldShowCustomerInboxTutorialTask

// The customer-inbox tutorial tasks that PresenterHome injects; both read the app's default preferences.
val homeModule = module {
    factory { ShouldShowCustomerInboxTutorialTask(Injection.provideSharedPreferences()) }
    factory { MarkCustomerInboxAsDisplayedTask(Injection.provideSharedPreferences()) }
    // the add-to-cart recommendations page's model, for the product it opens with and the screen width
    viewModel { (args: FragmentATCRec.Args?, screenWidth: Int) -> ATCRecVM(args, screenWidth) }
}
