package ro.calmero.android.cleancode._common.utils.exception

import java.io.IOException

/**
 * Its message goes to onWeakConnection, or an empty string when the message is null.
 */
class WeakConnectionException(message: String?) : IOException(message)
