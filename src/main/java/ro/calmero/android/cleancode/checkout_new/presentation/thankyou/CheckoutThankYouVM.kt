/*
 * Holds one observable string for the checkout thank-you screen, set once when the view model is
 * created.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.thankyou

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CheckoutThankYouVM : ViewModel() {

    val someData: MutableLiveData<String> = MutableLiveData()

    init {
        someData.value = "Some Data"
    }
}
