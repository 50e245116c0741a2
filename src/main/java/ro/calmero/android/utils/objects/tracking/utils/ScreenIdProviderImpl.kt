package ro.calmero.android.utils.objects.tracking.utils

import ro.calmero.android.core.network.ScreenIdProvider

/**
 * The id of the screen on show, sent with each request; empty until a screen sets it.
 */
object ScreenIdProviderImpl : ScreenIdProvider {
    @Volatile
    var currentScreenId: String = ""

    override fun getScreenId(): String = currentScreenId
}
