package ro.calmero.android.cleancode._common.log

import timber.log.Timber

/**
 * Logs this text at debug level under tag, or, without one, under the caller that EmagDebugTree finds.
 */
fun String?.log(tag: String? = null) {
    if (tag != null) Timber.tag(tag)
    Timber.d(this)
}
