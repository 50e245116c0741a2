/*
 * Signs one token in to both the legacy user repository and the data module's user gateway. It
 * then passes the token processing a second token for the same session whose payload carries
 * user_id 0, and waits until both stacks report no signed-in user.
 */
package ro.calmero.android.cleancode.network.retrofit

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.data_sdk.user.user.domain.GetUserRequest
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The silent logout that an anonymous token for a signed-in user brings, in both stacks. */
@RunWith(RobolectricTestRunner::class)
class AutoLogoutTest : AppGatewayTest() {

    @Test
    fun anAnonymousTokenSignsTheUserOutOfTheDataModulesToo() = runBlocking {
        // Dropped, so the repository is rebuilt with the token stored next.
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        session("token-ana")
        // blockingGet makes sure the legacy cache holds the user before the logout is triggered.
        Injection.provideUserRepository().getUser(true).blockingGet()
        val user = app.userGatewayApi.get()
        assertEquals("ana.popescu@example.ro", user.getUser(GetUserRequest()).getOrThrow().email)

        // The second argument is the base64 of the JSON text shown.
        ProcessRequestTokens.processTokens("token-ana", """{"user_id":0}""".encodeUtf8().base64())

        waitUntil { Injection.provideUserRepository().getCachedUser() == null }
        // The gateway's current user is read in a fresh blocking call on each poll, so a cleared
        // email is seen when it lands.
        waitUntil { runBlocking { user.getCurrentLoggedInUser().first().email.isEmpty() } }
    }
}
