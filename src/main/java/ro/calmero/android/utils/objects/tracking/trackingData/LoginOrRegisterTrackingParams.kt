package ro.calmero.android.utils.objects.tracking.trackingData

/**
 * How a sign-in or sign-up was tried (e.g. "email", "facebook") and whether it worked, kept until
 * the user is known.
 */
data class LoginOrRegisterTrackingParams(val method: String, val isSuccess: Boolean)
