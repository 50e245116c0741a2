/*
 * Runs the home-buttons task for a guest against a local shop server. It then follows the first
 * button's link through the deep-link handler to the bottom-navigation screen. The property
 * initialiser clears legacy singletons, initialises the Android context and Firebase, and points
 * BaseHost at the server before the API service is provided in the test. tearDown clears the host,
 * the cached instances and every Firebase app, then stops the server.
 */
package ro.calmero.android.cleancode.home.domain.usecase

import com.google.firebase.FirebaseApp
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.KtDisposableObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.responses.GetHomeButtonsResponse
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class GetHomeButtonsTaskTest {

    private val server = ShopServer.start(0).also {
        dropLegacyInstances()
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        // removeSuffix strips the trailing "mapi/" from the server's URL, leaving the server root
        // as the host.
        BaseHost.host = it.url("mapi").removeSuffix("mapi/")
    }

    @After
    fun tearDown() {
        BaseHost.host = null
        dropLegacyInstances()
        // Deleting every FirebaseApp means no Firebase app outlives this test's application.
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        server.stop()
    }

    @Test
    fun aGuestGetsTheButtonsThatNeedNoAccount() {
        val answers = mutableListOf<DataSourceResponse<BaseResponseEmag>>()
        // The executor lambda runs each Runnable at once on the calling thread, and trampoline
        // schedules on the current thread too. So the answer is collected synchronously and can be
        // checked right after execute.
        GetHomeButtonsTask(NetworkBaseInjection.provideApiService(), { it.run() }, Schedulers.trampoline())
            .execute(KtDisposableObserver(onSuccess = { answers.add(it) }))
        // single() fails the test unless exactly one answer was delivered.
        val response = answers.single().data
        assertEquals(true, response.isRequestSuccessful())
        // The cast assumes the successful body is a GetHomeButtonsResponse. Titles are compared in
        // server order.
        assertEquals(listOf("Deals", "Gift cards"), (response as GetHomeButtonsResponse).data?.map { it.title })
        // as the home tab opens a button: Deals is the promotions' listing
        val deals = response.data!!.first().bannerGoto!!
        val app = RuntimeEnvironment.getApplication()
        // The button's in-app link is preferred, with its web URL as the fallback. The !! fails
        // the test if both are missing.
        DeepLinkHandler.open(app, deals.app ?: deals.url!!)
        // The started activity is recorded on the application's shadow, and its destination extra
        // must name the product listing.
        assertEquals(BottomDestination.ProductListing.name,
            shadowOf(app).nextStartedActivity.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }
}
