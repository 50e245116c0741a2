/*
 * Checks the home repository against a local shop server started on a free port. Quick links come
 * back for the page that is asked for, and the interaction widget is chosen from the user's login
 * and notification state. The server is handed to useShopServer before the repository's API
 * service is built from the server's "mapi" URL, and tearDown stops it after every test.
 */
package ro.calmero.android.cleancode.home.data.source

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.home.data.source.remote.HomeApiService
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidgetType
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest {

    /**
     * Port 0 lets the server take any free port. JUnit builds a new test instance for each test
     * method, so each test gets its own server and repository.
     */
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val repository = HomeRepository(ApiServiceBuilder.instance.create(HomeApiService::class.java, server.url("mapi")))

    @After
    fun tearDown() = server.stop()

    @Test
    fun quickLinksAreThoseOfTheAskedPage() = runBlocking {
        // The cast fails the test with a ClassCastException if the call returns anything other
        // than ApiResult.Success.
        val home = repository.getQuickLinks("homepage") as ApiResult.Success
        // mapNotNull drops links without a name, so only named links are compared, in the order
        // the server sent them.
        assertEquals(listOf("Phones", "Laptops", "TVs"), home.data.data?.quickList?.mapNotNull { it.link?.name })
        val other = repository.getQuickLinks("cart") as ApiResult.Success
        // Another page must give an empty list, not null: a null quickList makes size null, which
        // does not equal 0.
        assertEquals(0, other.data.data?.quickList?.size)
    }

    @Test
    fun interactionWidgetAsksGuestsToLogInAndOthersToTurnOnNotifications() {
        // AndroidContext and Pocket are initialised with the Robolectric application before any
        // widget is asked for.
        RuntimeEnvironment.getApplication().let { AndroidContext.instance().init(it); Pocket.init(it) }
        fun widget(loggedIn: Boolean, notifications: Boolean) =
            repository.getInteractionWidget(HomeInteractionWidget.Params(loggedIn, notifications, "Stay in touch"))
        // Being logged out decides the result: the login widget comes even though notifications
        // are on.
        assertEquals(HomeInteractionWidgetType.LOGIN, widget(loggedIn = false, notifications = true)?.type)
        val notificationsOff = widget(loggedIn = true, notifications = false)
        assertEquals(HomeInteractionWidgetType.NOTIFICATIONS, notificationsOff?.type)
        assertEquals("Stay in touch", notificationsOff?.description)
        // With the user logged in and notifications on, no widget is offered and the result is
        // null.
        assertNull(widget(loggedIn = true, notifications = true))
    }
}
