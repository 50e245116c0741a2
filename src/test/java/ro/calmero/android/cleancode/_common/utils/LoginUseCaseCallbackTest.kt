/*
 * Signs in twice against a ShopServer started on a free port, through the task that Injection
 * provides: once with the right password and once with a wrong one. The server is started while
 * the test instance is built, and its URL becomes BaseHost.host before any repository is made. The
 * user repository is then dropped, so the next one is built against this server. Results reach a
 * LoginUseCaseCallback subclass that records success flags, errors and reset messages in one list,
 * while the Screen double collects the error messages it is asked to show.
 */
package ro.calmero.android.cleancode._common.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithEmailTask
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/**
 * The email login of the login screen: LoginWithEmailTask against the stand-in server, answered
 * through the screen's LoginUseCaseCallback.
 */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseCallbackTest {

    private val server = ShopServer.start(0).also {
        val app = RuntimeEnvironment.getApplication()
        AndroidContext.instance().init(app)
        startFirebase()
        BaseHost.host = it.url("mapi").removeSuffix("mapi/")
        // the legacy stack and the repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
    }

    @After
    fun stop() = server.stop()

    private class Screen : CheckNotificationsCallback, NetworkErrorsCallback {
        val shown = mutableListOf<String>()
        override fun checkForCriticalNotifications(response: BaseResponseEmag) = Unit
        override fun checkForNotifications(notifications: Notifications) {
            // Only the error notifications' messages are kept. They are appended to the same list
            // across logins, so the second assertion also shows that the first login added
            // nothing.
            notifications.error.orEmpty().mapNotNullTo(shown) { it.message }
        }
        override fun onNetworkNotAvailable() = Unit
        override fun onWeakConnection(message: String) = Unit
    }

    private fun login(email: String, password: String, screen: Screen): List<Any?> {
        val results = mutableListOf<Any?>()
        val task = Injection.provideLoginWithEmailTask()
        task.requestValues = LoginWithEmailTask.RequestValues(email, password, null)
        task.useCaseCallback = object : LoginUseCaseCallback(screen, screen) {
            override fun onSuccessCalled(response: LoginWithEmailTask.ResponseValue) {
                results.add(response.response.data.isSuccess)
            }
            override fun onErrorCalled(failReason: Throwable?) {
                results.add(failReason)
            }
            override fun forceToResetPassWithMessage(message: String) {
                results.add(message)
            }
        }
        // results is read as soon as run returns, so the callback has to have been invoked by
        // then.
        task.run()
        return results
    }

    @Test
    fun theRightPasswordSignsInAndAWrongOneShowsTheServersMessage() {
        val screen = Screen()
        assertEquals(listOf<Any?>(true), login("ana.popescu@example.ro", "Parola123", screen))
        assertTrue(screen.shown.isEmpty())

        val failed = login("ana.popescu@example.ro", "wrong", screen)
        // A wrong password still reaches onSuccessCalled, with isSuccess false. The server's
        // message arrives through the notifications rather than as an error or a reset prompt.
        assertEquals(listOf<Any?>(false), failed)
        assertEquals(listOf("The email or the password is not right"), screen.shown)
    }
}
