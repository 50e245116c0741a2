package ro.calmero.android.cleancode.home.module

import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.user.domain.usecase.MarkCustomerInboxAsDisplayedTask
import ro.calmero.android.cleancode.user.domain.usecase.ShouldShowCustomerInboxTutorialTask

// The customer-inbox tutorial tasks that PresenterHome injects; both read the app's default preferences.
val homeModule = module {
    factory { ShouldShowCustomerInboxTutorialTask(Injection.provideSharedPreferences()) }
    factory { MarkCustomerInboxAsDisplayedTask(Injection.provideSharedPreferences()) }
}
