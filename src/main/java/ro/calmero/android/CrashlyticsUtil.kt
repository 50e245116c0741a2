package ro.calmero.android

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a caught, non-fatal error to Crashlytics.
 */
fun logInCrashlytics(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
