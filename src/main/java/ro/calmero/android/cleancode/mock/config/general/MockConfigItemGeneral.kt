/*
 * Exposes the general API mock switch, which is read from sharedPref once when get() builds a new
 * instance and is false unless stored as true.
 */
package ro.calmero.android.cleancode.mock.config.general

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemGeneral private constructor(): MockConfigItem() {

    val isApiMockEnabled: Boolean = sharedPref.getBoolean("isApiMockEnabled", false)

    companion object {
        fun get(): MockConfigItemGeneral {
            return MockConfigItemGeneral()
        }
    }
}
