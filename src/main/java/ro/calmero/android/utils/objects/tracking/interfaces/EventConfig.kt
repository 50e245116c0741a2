package ro.calmero.android.utils.objects.tracking.interfaces

/**
 * A logger event of a screen: its action, page and referer, and the logger params for a position.
 */
interface EventConfig {
    val action: String
    val phpSelf: String
    val referer: String

    fun getParams(position: Int?): String
}
