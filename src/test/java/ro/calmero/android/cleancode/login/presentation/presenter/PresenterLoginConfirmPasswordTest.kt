/*
 * Drives PresenterLoginConfirmPassword against a local shop server, with a recording view and a
 * gateway built as a dynamic proxy, and checks what a wrong and a right password do. The property
 * initialiser prepares the Android context, Firebase and BaseHost, and drops the cached user
 * repository, before any task is provided. stop shuts the server and clears the host. Each confirm
 * call builds a fresh view and presenter, starts the password check, and pumps the main looper
 * until loading ends or ten seconds pass, so the recorded events can be read afterwards.
 */
package ro.calmero.android.cleancode.login.presentation.presenter

import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideLoginSocialTask
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginConfirmPassword
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.holders.User
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/**
 * The password step of a social sign-in whose email has an account (server code 422 before):
 * the right password signs in and brings the user, with the session reported; a wrong one stays on the step.
 */
@RunWith(RobolectricTestRunner::class)
class PresenterLoginConfirmPasswordTest {

    private val server = ShopServer.start(0).also {
        val app = RuntimeEnvironment.getApplication()
        AndroidContext.instance().init(app)
        startFirebase()
        BaseHost.host = it.url("mapi").removeSuffix("mapi/")
        // the legacy stack and the repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /**
     * Records each success or MFA callback as a string. loading follows the last showLoadingView
     * call, which confirm polls.
     */
    private class View : ContractLoginConfirmPassword.View {
        val events = mutableListOf<String>()
        var loading = false
        override fun showLoadingView(show: Boolean) { loading = show }
        override fun onConfirmPasswordSuccess(user: User) { events.add("signed in ${user.email}") }
        override fun startMFAFlow(mfaData: MFAData, socialArgs: SocialArgs) { events.add("mfa") }
        /**
         * Reports itself active for every call.
         */
        override fun isActive() = true
        override fun setPresenter(presenter: ContractLoginConfirmPassword.Presenter) = Unit
    }

    /** Session events are not this step's job: the gateway only counts them. */
    private val sessionsStarted = mutableListOf<String>()
    /**
     * Every call to the proxy adds the called method's name to sessionsStarted and returns Unit,
     * whatever the method is.
     */
    private val gateway = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserGatewayApi::class.java)) { _, method, _ ->
        sessionsStarted.add(method.name)
        Unit
    } as UserGatewayApi

    /**
     * A fresh view per attempt keeps the events of one attempt apart from another.
     * sessionsStarted, by contrast, is shared across the calls in a test.
     */
    private fun confirm(password: String): View {
        val view = View()
        val args = SocialArgs("facebook", "fb-token", "ana.popescu@example.ro", null, true, false)
        PresenterLoginConfirmPassword(view, args, provideLoginSocialTask(null, null), provideGetUserTaskRX(), gateway)
            .confirmPassword(password)
        // Polls every 20 ms, idling the main looper so posted callbacks run, until loading turns
        // off or 10 000 ms have passed. The do-while makes at least one pass, which covers a
        // loading flag that was never switched on.
        val until = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (view.loading && System.currentTimeMillis() < until)
        return view
    }

    @Test
    fun theAccountsPasswordSignsInAndAWrongOneDoesNot() {
        val wrong = confirm("wrong")
        // A wrong password records neither a sign-in nor an MFA event.
        assertEquals(emptyList<String>(), wrong.events)
        // Loading is switched off again after the failed attempt.
        assertTrue(!wrong.loading)
        // No gateway call is made for a failed attempt.
        assertEquals(emptyList<String>(), sessionsStarted)

        val right = confirm("Parola123")
        assertEquals(listOf("signed in ana.popescu@example.ro"), right.events)
        // substringBefore('-') keeps the part of each name before any hyphen, so a name with a
        // hyphenated suffix still counts as notifySessionStarted. Exactly one such call is
        // expected.
        assertEquals(listOf("notifySessionStarted"), sessionsStarted.map { it.substringBefore('-') })
    }
}
