/*
 * Checks when FirebaseValueInListModule reports its area as enabled, given the string that a fake
 * adapter returns for every key.
 */
package ro.calmero.android.cleancode._common.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAreas

class FirebaseValueInListModuleTest {

    private fun adapter(value: String) = object : RemoteConfigAdapter {
        override fun getBoolean(key: String) = false
        override fun getString(key: String) = value
        override fun getLong(key: String) = 0L
        override fun getServerABTestProperties(): String? = null
    }

    @Test
    fun anAreaIsEnabledWhenTheRemoteListNamesItInAnyCase() {
        fun enabled(value: String) =
            FirebaseValueInListModule("voucher_widget_areas", RemoteConfigAreas.Listing.toString(), adapter(value)).isEnabled()

        // Only the list containing "listing" enables the area. A list without it, an empty string
        // and text that is not a list all give false rather than an error.
        assertEquals(
            listOf(true, false, false, false),
            listOf(enabled("[\"home\",\"listing\"]"), enabled("[\"home\"]"), enabled(""), enabled("{not a list"))
        )
    }
}
