/*
 * warmup installs the Play Integrity App Check factory, turns off App Check's own token
 * auto-refresh, and then warms the injected provider. getToken passes straight through to that
 * provider.
 */
package ro.calmero.android.integritykit

import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import ro.calmero.android.integritykit.internal.IntegrityTokenProvider

@Singleton
class IntegrityKitImpl @Inject constructor(
    @Named("AppScope") private val scope: CoroutineScope,
    private val integrityTokenProvider: IntegrityTokenProvider,
) : IntegrityKit {
    override suspend fun warmup() {
        Firebase.appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        // Refresh timing is left to the provider's own scheduled loop.
        Firebase.appCheck.setTokenAutoRefreshEnabled(false)
        integrityTokenProvider.warmup()
    }

    override suspend fun getToken(): String = integrityTokenProvider.getToken()
}
