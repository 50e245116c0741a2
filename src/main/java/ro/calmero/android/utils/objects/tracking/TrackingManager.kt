package ro.calmero.android.utils.objects.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.objects.tracking.constants.FirebaseCustomEvents
import ro.calmero.android.utils.objects.tracking.constants.FirebaseCustomParams
import ro.calmero.android.utils.objects.tracking.constants.PageName
import ro.calmero.android.utils.objects.tracking.constants.QrOrdersInteraction
import ro.calmero.android.utils.objects.tracking.constants.ViewInteraction

/**
 * The one entry point for tracking: each call goes to the analytics services that report it.
 */
object TrackingManager {

    private val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(AndroidContext.instance().get())

    private fun logFirebaseEvent(name: String, vararg params: Pair<String, String?>) {
        firebaseAnalytics.logEvent(name, Bundle().apply {
            params.forEach { (key, value) -> value?.let { putString(key, it) } }
        })
    }

    private fun Boolean.toYesNo() = if (this) FirebaseCustomParams.paramYes else FirebaseCustomParams.paramNo

    fun trackDarkTheme(trackingType: String) {
        firebaseAnalytics.setUserProperty(FirebaseCustomEvents.propertyDarkTheme, trackingType)
        logFirebaseEvent(FirebaseCustomEvents.eventDarkThemeInteraction, FirebaseCustomParams.paramType to trackingType)
    }

    fun trackAutoLogout(oldToken: String?, newToken: String?, isNewTokenAnonymous: Boolean, isAutoLogoutEnabled: Boolean) {
        logFirebaseEvent(
            FirebaseCustomEvents.EVENT_AUTO_LOGOUT,
            FirebaseCustomParams.PARAMS_OLD_TOKEN to oldToken,
            FirebaseCustomParams.PARAMS_NEW_TOKEN to newToken,
            FirebaseCustomParams.PARAMS_NEW_TOKEN_ANONYMOUS to isNewTokenAnonymous.toString(),
            FirebaseCustomParams.PARAMS_AUTO_LOGOUT_ENABLED to isAutoLogoutEnabled.toString()
        )
    }

    fun trackDoNotKeepActivities(ctx: Context, enabled: Boolean) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_DO_NOT_KEEP_ACTIVITIES_ENABLED, FirebaseCustomParams.paramAction to enabled.toYesNo())
    }

    fun trackNotificationStatus(enabled: Boolean) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_PUSH_NOTIFICATIONS_ENABLED, FirebaseCustomParams.paramAction to enabled.toYesNo())
    }

    fun trackInAppNotification(source: PageName, viewInteraction: ViewInteraction, campaignName: String?) {
        logFirebaseEvent(
            FirebaseCustomEvents.eventInAppNotificationInteraction,
            FirebaseCustomParams.PARAM_SCREEN to source.name,
            FirebaseCustomParams.eventAction to viewInteraction.name,
            FirebaseCustomParams.eventLabel to campaignName
        )
    }

    fun trackQrInteraction(interaction: QrOrdersInteraction) {
        logFirebaseEvent(FirebaseCustomEvents.eventQrCodeInteraction, FirebaseCustomParams.paramAction to interaction.name)
    }
}
