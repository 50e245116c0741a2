package ro.calmero.android.cleancode.app.service

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.utils.Utils

/**
 * Sets the user properties of the analytics from the saved session token: the user id, 0 when the
 * session is anonymous. The id is set again only when it changed, or when forced.
 */
object FirebaseUserPropertiesService {
    private const val propertyUserId = "user_id"
    private var lastUserId: Long? = null

    @JvmStatic
    fun start(context: Context, force: Boolean) {
        val userId = Utils.getUserIdFromTokens(TokenStoreImpl.getSapiTokenInstance().read())
        if (force || userId != lastUserId) {
            lastUserId = userId
            FirebaseAnalytics.getInstance(context).setUserProperty(propertyUserId, userId.toString())
        }
    }
}
