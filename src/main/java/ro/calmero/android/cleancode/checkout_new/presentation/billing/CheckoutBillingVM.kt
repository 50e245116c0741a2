/*
 * Exposes one LiveData string, given its value once at construction, for the billing screen to
 * observe.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CheckoutBillingVM : ViewModel() {
    val someData = MutableLiveData<String>()

    init {
        someData.value = "Some Data"
    }

}
