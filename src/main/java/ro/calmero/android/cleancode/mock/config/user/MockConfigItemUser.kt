/*
 * Reads the user mock switches from sharedPref into read-only booleans once, when the object is
 * built; get builds a fresh instance on each call, so it sees the current stored values.
 */
package ro.calmero.android.cleancode.mock.config.user

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemUser : MockConfigItem() {

    companion object {
        fun get() = MockConfigItemUser()
    }

    /**
     * Master switch: mockUserResponse applies the other flags only while this one is true.
     */
    val mockUserData = sharedPref.getBoolean("mockUserData", false)
    val mockUserGeniusSubscription = sharedPref.getBoolean("mockUserGeniusSubscription", false)
    val mockUserGeniusActiveSubscription = sharedPref.getBoolean("mockUserGeniusActiveSubscription", false)
    val mockUserGeniusDisplayEnrollment = sharedPref.getBoolean("mockUserGeniusDisplayEnrollment", false)
    val mockUserGeniusExpiredSubscription = sharedPref.getBoolean("mockUserGeniusExpiredSubscription", false)
    val mockUserSlice = sharedPref.getBoolean("mockUserSlice", false)
    val mockBnpl2PayUserEligible = sharedPref.getBoolean("mockBnpl2PayUserEligible", false)
    val mockSlicePayUserEligible = sharedPref.getBoolean("mockSlicePayUserEligible", false)
}
