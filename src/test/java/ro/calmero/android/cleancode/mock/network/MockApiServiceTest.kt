/*
 * Runs the provided in-app notifications task for product pages and compares the titles it returns
 * as mock settings change. switchOn opens the mock config screen on one preference fragment and
 * checks one box; the checkbox writes its value to shared preferences, so the setting outlives the
 * activity. The legacy notification repository and its sources are held per process, so they are
 * dropped before each test. The release test drops them again after clearing the flag, so they are
 * rebuilt under the new flag.
 */
package ro.calmero.android.cleancode.mock.network

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.preference.CheckBoxPreference
import android.preference.PreferenceActivity
import android.preference.PreferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.provideGetInAppNotificationsTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.local.InAppNotificationsLocalDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask
import ro.calmero.android.cleancode.mock.config.ActivityMockConfig
import ro.calmero.android.cleancode.mock.config.general.FragmentMockGeneralConfig
import ro.calmero.android.cleancode.mock.config.inapnotification.FragmentMockInAppNotificationConfig
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The debug mock API: a debug build's ApiService answers as the shop does until the mock settings switch a mock on. */
@RunWith(RobolectricTestRunner::class)
class MockApiServiceTest {

    /**
     * One server for the whole class, exposed to JUnit as a static class rule.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun debugBuild() {
        // Debuggable is set first, because the mock config screen refuses to open without it.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // the local source keeps, per process, the ids that earlier tests' screens dismissed
        dropLegacyInstances(InAppNotificationsRepository::class.java, InAppNotificationsRemoteDataSource::class.java,
            InAppNotificationsLocalDataSource::class.java)
    }

    private fun switchOn(screen: Class<out PreferenceFragment>, key: String) {
        // A new activity is built for each switch; only the stored preference carries over to the
        // next read.
        val activity = Robolectric.buildActivity(ActivityMockConfig::class.java, Intent(app, ActivityMockConfig::class.java)
            .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, screen.name)).setup().get()
        (activity.fragmentManager.fragments.filterIsInstance<PreferenceFragment>().single().findPreference(key) as CheckBoxPreference).isChecked = true
    }

    /**
     * Titles keep null entries as they are, and a missing notification list gives an empty list
     * through orEmpty.
     */
    private fun productPageNotifications(): List<String?> {
        // Null means no answer yet. Only onSuccess sets it, so a failed call leaves it null until
        // waitUntil gives up.
        var titles: List<String?>? = null
        provideGetInAppNotificationsTask(null, null).execute(
            KtDisposableSingleObserver(onSuccess = { titles = it.data.notifications.orEmpty().map { n -> n.title } }),
            GetInAppNotificationsTask.Params(mapOf("page_type" to "product"))
        )
        waitUntil { titles != null }
        // Not null once the wait above has returned.
        return titles!!
    }

    @Test
    fun theMockSettingsSwitchTheNotificationsToMockDataOnlyWithTheMockApiOn() {
        assertEquals(listOf("Pay in installments"), productPageNotifications())

        switchOn(FragmentMockInAppNotificationConfig::class.java, "mockInAppNotificationsData")
        // The notification mock alone leaves the server's answer, because the general API mock is
        // still off.
        assertEquals(listOf("Pay in installments"), productPageNotifications())

        switchOn(FragmentMockGeneralConfig::class.java, "isApiMockEnabled")
        // With both mocks on, three mock notifications come back, with ids 0, 1 and 2.
        assertEquals((0..2).map { "This is a test notification with id $it. \n\n <b> This text should be bold </b>" }, productPageNotifications())
    }

    @Test
    fun aReleaseBuildKeepsTheShopsAnswersWhateverTheMockSettingsSay() {
        // Both boxes are checked while the build is still debuggable, because the screen cannot be
        // opened otherwise.
        switchOn(FragmentMockGeneralConfig::class.java, "isApiMockEnabled")
        switchOn(FragmentMockInAppNotificationConfig::class.java, "mockInAppNotificationsData")
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        // The repository and remote source are rebuilt under the release flag; the local source is
        // kept.
        dropLegacyInstances(InAppNotificationsRepository::class.java, InAppNotificationsRemoteDataSource::class.java)

        assertEquals(listOf("Pay in installments"), productPageNotifications())
    }
}
