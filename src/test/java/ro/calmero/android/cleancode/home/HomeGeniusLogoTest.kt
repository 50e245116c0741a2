/*
 * Checks that once the server has a Genius trial for a signed-in user, the launcher alias is
 * enabled and the default launcher activity disabled. The test posts the trial, clears the cached
 * user, signs in, opens the bottom navigation and waits until AppLogoChangerService has been
 * started; it then creates that service and calls onTaskRemoved, after which the two component
 * states are read. forgetUser runs inside the test as well as after it.
 */
package ro.calmero.android.cleancode.home

import android.content.ComponentName
import android.content.pm.PackageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.service.AppLogoChangerService
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The launcher icon follows the Genius membership that the home tab finds. */
@RunWith(RobolectricTestRunner::class)
class HomeGeniusLogoTest : AppGatewayTest() {

    @After
    fun forgetUser() {
        // Drops the cached legacy UserRepository, then clears the cache of the repository that
        // Injection provides, blocking until done.
        dropLegacyInstances(UserRepository::class.java)
        Injection.provideUserRepository().clearCache().blockingAwait()
    }

    @Test
    fun aGeniusMembersHomeSwitchesTheLauncherToTheGeniusIconOnceTheTaskCloses() {
        server.call("POST", "authorize/genius-trial?app_id=partner-app", "token-ana", """{"try_genius":true}""")
        // Run here so user data cached before the trial is not reused when the home loads.
        forgetUser()
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")

        Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup()
        val started = mutableListOf<String?>()
        waitUntil {
            // generateSequence drains every queued started service until nextStartedService gives
            // null; each one is returned only once, so the names are kept across polls.
            generateSequence { shadowOf(app).nextStartedService }.forEach { started.add(it.component?.className) }
            AppLogoChangerService::class.java.name in started
        }
        // The service is created directly and onTaskRemoved is called with a null intent, standing
        // for the task closing.
        Robolectric.buildService(AppLogoChangerService::class.java).create().get().onTaskRemoved(null)

        // Reads the enabled setting of a launcher component by its full class name under the app
        // package.
        fun state(name: String) = app.packageManager.getComponentEnabledSetting(ComponentName(app, "ro.calmero.android.cleancode.app.$name"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("ActivityStartAlias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("ActivityStart"))
    }
}
