/*
 * Runs GetGeniusSubscriptionStatusUseCase against a ShopServer shared by the class. One test wraps
 * the API service to record on which thread getUser is subscribed. It checks that an unknown user
 * is not active and that the call does not run on the main looper's thread. The other test
 * subscribes a signed-in user to the trial, then collects the whole flow. It expects exactly one
 * active status and a flow that completes. `signOut` stores an empty token after each test.
 */
package ro.calmero.android.cleancode.genius.domain

import android.os.Looper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideGetGeniusSubscriptionUseCase
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.genius.data.response.isActive
import ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** The product page's watch over a Genius subscription, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GetGeniusSubscriptionStatusUseCaseTest {

    /**
     * Signs out after each test so the next one does not start as a member.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store("", "")

    /** The product page collects on the main thread, where a device refuses network calls. */
    @Test
    fun aUserTheServerDoesNotKnowIsNotSubscribedAndIsAskedForOffTheMainThread() {
        // Called with no classes, before the API service is taken, so the service is built against
        // this server.
        dropLegacyInstances()
        val service = Injection.provideApiService()
        var askedOn: Thread? = null
        // Kotlin's delegation forwards every ApiService call to `service`, and only getUser is
        // wrapped.
        val watched = object : ApiService by service {
            // doOnSubscribe records the thread that subscribes to the getUser call.
            override fun getUser() = service.getUser()?.doOnSubscribe { askedOn = Thread.currentThread() }
        }
        // With no token stored, the server does not know the user; first() takes only the first
        // status.
        assertEquals(false, runBlocking { GetGeniusSubscriptionStatusUseCase(watched).execute().first() }.isActive())
        // askedOn!! also fails the test if getUser was never subscribed.
        assertNotEquals(Looper.getMainLooper().thread, askedOn!!)
    }

    @Test
    fun aMemberIsActiveAtOnceAndTheWatchEnds() {
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store("token-mihai", "")
        // Starts a trial for the signed-in user, so the server reports an active subscription.
        Injection.provideApiService().subscribeGeniusTrialAuth(SubscribeGeniusTrialAuthRequestBody(true), "quiz-app").blockingAwait()
        // toList waits for the flow to complete, so exactly [true] means one active status and
        // then the end of the watch.
        assertEquals(listOf(true), runBlocking { provideGetGeniusSubscriptionUseCase().execute().toList() }.map { it.isActive() })
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
