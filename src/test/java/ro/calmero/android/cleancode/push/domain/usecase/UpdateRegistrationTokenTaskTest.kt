/*
 * Runs the registration token use case from Injection with a completable observer and turns its
 * outcome into a string. It does this once with no usable user in the token store and once with a
 * stored token that holds a user id. hasValidInternalUserId is asserted before each upload, so a
 * wrong user state fails the test before any request is made.
 */
package ro.calmero.android.cleancode.push.domain.usecase

import android.util.Base64
import io.reactivex.observers.DisposableCompletableObserver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import ro.calmero.android.utils.objects.tracking.utils.hasValidInternalUserId

/** The push token upload (what EmagFCMSyncService runs for a new token) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UpdateRegistrationTokenTaskTest {

    /**
     * outcome stays empty until onComplete or onError fires, and waitUntil polls for that before
     * the result is returned.
     */
    private fun upload(token: String): String {
        var outcome = ""
        Injection.provideUpdateRegistrationTokenTask().execute(object : DisposableCompletableObserver() {
            override fun onComplete() { outcome = "saved" }
            override fun onError(e: Throwable) { outcome = "refused" }
        }, UpdateRegistrationTokenTask.Params(token))
        waitUntil { outcome.isNotEmpty() }
        return outcome
    }

    @Test
    fun aSignedInUsersTokenIsSavedAndAGuestsRefused() {
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store("", "")
        assertEquals(false, hasValidInternalUserId)
        assertEquals("refused", upload("fcm-1"))

        // The stored token is this JSON, Base64-encoded without line wraps; once it is stored,
        // hasValidInternalUserId reads true.
        val tokens = """{"user_id":7,"user_key":"ana"}"""
        TokenStoreImpl.getSapiTokenInstance().store(Base64.encodeToString(tokens.toByteArray(), Base64.NO_WRAP), "")
        assertEquals(true, hasValidInternalUserId)
        assertEquals("saved", upload("fcm-1"))
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
