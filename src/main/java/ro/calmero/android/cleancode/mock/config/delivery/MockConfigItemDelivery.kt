/*
 * Exposes one delivery mock flag, read from the inherited sharedPref when get() builds an
 * instance, and false when unset.
 */
package ro.calmero.android.cleancode.mock.config.delivery

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemDelivery private constructor() : MockConfigItem() {

    companion object {

        fun get() = MockConfigItemDelivery()
    }

    val mockDeliveryData = sharedPref.getBoolean("mockDeliveryData", false)
}
