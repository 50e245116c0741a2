/*
 * Handles the token that comes back with an API response. It first loads the cached user through a
 * use case, and only acts if a logged-in user is cached. When the server returns a non-empty token
 * that carries no user key, the session is treated as ended. A remote-config flag decides whether
 * the cached user is cleared silently, together with the application's data cleanup. In both cases
 * an auto-logout event is tracked, and the outcome of the cache clear is only logged.
 */
package ro.calmero.android.cleancode.network.retrofit

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.user.domain.usecase.GetUserOfflineTask
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.LogUtils
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.tracking.TrackingManager

object ProcessRequestTokens {
    private const val TAG = "ProcessRequestTokens"

    @JvmStatic
    fun processTokens(sentToken: String?, receivedToken: String?) {
        val trackTokensRunnable = object : UseCase.UseCaseCallback<GetUserOfflineTask.ResponseValue> {
            override fun onSuccess(response: GetUserOfflineTask.ResponseValue) {
                // A null or empty received token is ignored, as is a cached user that Utils does
                // not consider validly logged in.
                if (!receivedToken.isNullOrEmpty()
                    && Utils.isValidLoggedInUser(response.user)
                ) {
                    processUserLoggedIn(sentToken, receivedToken)
                }
            }

            override fun onError(failReason: Throwable?) {
                // Without a cached user there is nothing to check
            }
        }

        val getUserOfflineTask = Injection.provideGetUserOfflineTask(null, null)

        val useCaseHandler = Injection.provideUseCaseHandler()

        useCaseHandler.execute(getUserOfflineTask, object : UseCase.RequestValues {}, trackTokensRunnable)
    }

    private fun trackAutoLogoutEvent(oldToken: String?, newToken: String?, isAutoLogoutEnabled: Boolean, isNewTokenAnonymous: Boolean) {
        TrackingManager.trackAutoLogout(oldToken, newToken, isNewTokenAnonymous, isAutoLogoutEnabled)
    }

    private fun processUserLoggedIn(sentToken: String?, receivedToken: String?) {
        // A token with a user key leaves the session untouched, so only an anonymous token can
        // lead to logout.
        val isNewTokenAnonymous = isTokenAnonymous(receivedToken)
        if (isNewTokenAnonymous) {
            val isAutoLogoutEnabled = RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_auto_logout_enabled")
            if (isAutoLogoutEnabled) {
                logoutOfflineUserSilent()
            }
            // The event is tracked whether or not the logout ran, and it records the flag value.
            trackAutoLogoutEvent(sentToken, receivedToken, isAutoLogoutEnabled, isNewTokenAnonymous)
        }
    }

    private fun logoutOfflineUserSilent() {
        // The safe cast below skips the data cleanup when the application context is not an
        // EmagApp. The cache clear still runs in that case.
        Injection.provideClearUserCacheTask().execute(ClearCacheSubscriber())
        // What the data modules keep for the user goes with it (the application's DataSdkCleaner).
        (AndroidContext.instance().get() as? EmagApp)?.run { dataSdkCleaner.get().cleanup(ProcessLifecycleOwner.get().lifecycleScope) }
    }

    private fun isTokenAnonymous(token: String?): Boolean {
        // A token counts as anonymous exactly when Utils extracts no user key from it.
        val key = Utils.getUserKeyFromTokens(token)
        return key == null
    }

    /**
     * Only logs the outcome of the cache clear. An error is logged with its localized message and
     * is not retried.
     */
    class ClearCacheSubscriber :
        KtDisposableCompletableObserver(
            onComplete = {LogUtils.LOGI(TAG, "clearCache completed")},
            onError = {LogUtils.LOGE(TAG, "clearCache error: ${it.localizedMessage}")}
        )
}
