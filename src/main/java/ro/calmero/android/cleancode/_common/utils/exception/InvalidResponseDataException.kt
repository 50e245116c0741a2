/*
 * Raised when an answer has no usable data, such as a missing body.
 */
package ro.calmero.android.cleancode._common.utils.exception

import java.io.IOException

class InvalidResponseDataException(message: String?) : IOException(message)
