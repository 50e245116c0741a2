/*
 * Snapshot of the cart mock switches, read from preferences when the instance is built, so later
 * changes need a fresh instance from get().
 */
package ro.calmero.android.cleancode.mock.config.cart

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemCart : MockConfigItem() {

    val mockCartData: Boolean = sharedPref.getBoolean("mockCartData", false)
    val mockBuyAgain: Boolean = sharedPref.getBoolean("mockBuyAgain", false)
    val mockRecurrentPurchases: Boolean = sharedPref.getBoolean("mockRecurrentPurchases", false)
    val mockRecurrentCategories: Boolean = sharedPref.getBoolean("mockRecurrentCategories", false)
    val mockCartGenius: Boolean = sharedPref.getBoolean("mockCartGenius", false)
    /**
     * Default holds a %price% placeholder, and mockCartGeniusMessage passes the value through as
     * is without filling it in.
     */
    val mockCartGeniusMessage: String? = sharedPref.getString("mockCartGeniusMessage", "doar %price% / an")

    companion object {
        fun get(): MockConfigItemCart {
            return MockConfigItemCart()
        }
    }
}
