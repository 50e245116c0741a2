package ro.calmero.android.cleancode._common.log

import timber.log.Timber

object EmagLog {

    /**
     * Logs message at debug level under tag, or, without one, under the caller that EmagDebugTree finds.
     */
    fun log(message: String?, tag: String? = null) {
        if (tag != null) Timber.tag(tag)
        Timber.d(message)
    }
}

fun String?.log(tag: String? = null) = EmagLog.log(this, tag)
