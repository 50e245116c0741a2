/*
 * Snapshots four checkout mock flags from the inherited sharedPref when an instance is built, each
 * false when its key is unset; get() builds a fresh snapshot each call.
 */
package ro.calmero.android.cleancode.mock.config.checkout

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemCheckout private constructor() : MockConfigItem() {

    companion object {

        fun get() = MockConfigItemCheckout()
    }

    val mockCheckoutData = sharedPref.getBoolean("mockCheckoutData", false)
    val mockGeniusUpsell = sharedPref.getBoolean("mockGeniusUpsell", false)
    val mockSlicePayment = sharedPref.getBoolean("mockSlicePayment", false)
    val mockBnpl2Payment = sharedPref.getBoolean("mockBnpl2Payment", false)
}
