/*
 * Reads the microsite mock settings from sharedPref once per get() call. These are flags for
 * microsite data, departments, titles, out-of-stock cases, a custom card and a wallet badge, plus
 * two raw string settings.
 */
package ro.calmero.android.cleancode.mock.config.microsite

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemMicrosite private constructor(): MockConfigItem() {
    val mockMicrositeData: Boolean = sharedPref.getBoolean("mockMicrositeData", false)

    val mockDepartments: Boolean = sharedPref.getBoolean("mockDepartments", false)
    val mockTitles: Boolean = sharedPref.getBoolean("mockTitles", false)
    /**
     * Both string settings are kept exactly as read, with no parsing or splitting in this class.
     */
    val mockDepartmentsCount = sharedPref.getString("mockDepartmentsCount", "1,2,3")
    val mockDepartmentsTitle = sharedPref.getString("mockDepartmentsTitle", "Telefoane si tablete # Laptouri")

    /**
     * The stored keys here are mockProductOutOfStock and mockUnavailableRecommInProductOutOfStock,
     * not the property names, so renaming a property does not change what is read.
     */
    val mockOutOfStock = sharedPref.getBoolean("mockProductOutOfStock", false)
    val mockUnavailableRecommOutOfStock = sharedPref.getBoolean("mockUnavailableRecommInProductOutOfStock", false)
    val mockMicrositeCustomCard: Boolean = sharedPref.getBoolean("mockMicrositeCustomCard", false)
    val mockWalletBadge: Boolean = sharedPref.getBoolean("mockWalletBadge", false)

    companion object {
        fun get(): MockConfigItemMicrosite {
            return MockConfigItemMicrosite()
        }
    }
}
