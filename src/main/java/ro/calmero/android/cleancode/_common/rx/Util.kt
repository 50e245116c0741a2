package ro.calmero.android.cleancode._common.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

/**
 * Errors that arrive after their subscriber is gone (a request failing after the screen was
 * closed) are logged instead of crashing the app; any other error still reaches the thread's
 * uncaught exception handler.
 */
fun setRXDefaultErrorHandler() {
    RxJavaPlugins.setErrorHandler { error ->
        if (error is UndeliverableException) {
            Timber.w(error.cause ?: error)
        } else {
            Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, error) }
        }
    }
}
