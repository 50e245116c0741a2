package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.responses.BaseResponseEmag

/**
 * Only the tokens of a successful answer are checked for a changed session.
 */
fun shouldProcessToken(response: BaseResponseEmag?): Boolean = response.isRequestSuccessful()
