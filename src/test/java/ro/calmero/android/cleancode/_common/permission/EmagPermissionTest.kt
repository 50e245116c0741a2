/*
 * Checks how EmagPermission spaces out location permission requests, using a remote-config limit
 * read through getLong and a count kept in shared preferences. The fake adapter returns 3 for the
 * view-limit key and 0 for every other long.
 */
package ro.calmero.android.cleancode._common.permission

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

@RunWith(RobolectricTestRunner::class)
class EmagPermissionTest {

    private val remoteConfig = object : RemoteConfigAdapter {
        override fun getBoolean(key: String) = false
        override fun getString(key: String) = ""
        override fun getLong(key: String) = if (key == "product_view_limit_for_location_permission_request") 3L else 0L
        override fun getServerABTestProperties(): String? = null
    }

    @Test
    fun askingComesBackEveryLimitViewsAndSurvivesARestart() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val permission = EmagPermission(prefs, remoteConfig)
        assertTrue(permission.getHasPermissionNeverBeenAsked())

        // With a limit of 3, the first call asks, the next two do not and the fourth asks again,
        // so asking recurs every three calls.
        assertEquals(listOf(true, false, false, true), List(4) { permission.getShouldRequestLocationPermission() })
        assertFalse(permission.getHasPermissionNeverBeenAsked())

        val restarted = EmagPermission(prefs, remoteConfig)
        // A new instance over the same preferences continues the count: calls five and six do not
        // ask and the seventh does.
        assertEquals(listOf(false, false, true), List(3) { restarted.getShouldRequestLocationPermission() })
        assertTrue(restarted.getShouldRequestLocationActivation())
    }
}
