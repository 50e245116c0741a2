/*
 * Exercises two persisted token stores backed by Robolectric's shared preferences. The AB-test
 * store is also read back through a fresh instance, which shows its values are persisted. The
 * request-token provider is checked for how it handles a blank session.
 */
package ro.calmero.android.cleancode._common.network

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.provideSharedPreferences
import ro.calmero.android.cleancode.network.RequestTokensLocalProvider
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class TokenStoresTest {

    @Test
    fun abTestsMergeWithNewValuesWinningAndExpiredKeysDropped() {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        val store = ABTestStoreImpl(provideSharedPreferences())
        store.store("a=1", null)

        // The earlier a=1 is replaced by a=2, and b is dropped because the second argument lists
        // it as expired, leaving only a=2.
        assertEquals(setOf("a=2"), store.store("a=2;b=1", "b=0"))
        assertEquals("2", store.getValue("a"))
        assertEquals("a=2", ABTestStoreImpl(provideSharedPreferences()).getAsHeaderString())
    }

    @Test
    fun blankTokensKeepTheSavedSession() {
        val app = RuntimeEnvironment.getApplication()
        AndroidContext.instance().init(app)
        val tokens = RequestTokensLocalProvider.get(app)

        tokens.saveTokens("session-1")
        tokens.saveTokens(" ")

        assertEquals("session-1", tokens.getTokens())
    }
}
