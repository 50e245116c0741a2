package ro.calmero.android

/**
 * Reports a caught error that the app recovers from.
 */
fun logException(throwable: Throwable) = logInCrashlytics(throwable)
