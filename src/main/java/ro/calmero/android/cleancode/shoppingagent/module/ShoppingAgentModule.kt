/*
 * Registers the shopping agent view model with Koin so the activity can obtain it through its
 * viewModel delegate.
 */
package ro.calmero.android.cleancode.shoppingagent.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ro.calmero.android.cleancode.shoppingagent.presentation.ShoppingAgentViewModel

val shoppingAgentModule = module {
    viewModel { ShoppingAgentViewModel() }
}
