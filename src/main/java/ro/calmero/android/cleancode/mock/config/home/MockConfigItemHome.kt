/*
 * Holds the home screen mock flags and the timer length. Each value is read from sharedPref once,
 * during construction. Because get() returns a new instance on every call, a caller sees changed
 * stored values only by calling get() again.
 */
package ro.calmero.android.cleancode.mock.config.home

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemHome private constructor(): MockConfigItem() {

    val mockHomeData: Boolean = sharedPref.getBoolean("mockHomeData", false)
    val mockFlashDealsData: Boolean = sharedPref.getBoolean("mockFlashDealsData", false)
    val mockTimerIsVisible: Boolean = sharedPref.getBoolean("mockTimerIsVisible", false)
    val mockTimerData: Boolean = sharedPref.getBoolean("mockTimerData", false)
    /**
     * Default is "60"; an empty or non-numeric stored value falls back
     * to 60.
     */
    val mockSecondsTillTimerExpire: Int = (sharedPref.getString("mockSecondsTillTimerExpire", "60") ?: "").toIntOrNull() ?: 60

    companion object {
        fun get(): MockConfigItemHome {
            return MockConfigItemHome()
        }
    }
}
