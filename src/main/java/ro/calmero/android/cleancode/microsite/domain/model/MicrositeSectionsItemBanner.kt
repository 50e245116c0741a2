package ro.calmero.android.cleancode.microsite.domain.model

/**
 * The full-width banner of a microsite, loaded as a square of the screen's width.
 */
data class MicrositeSectionsItemBanner(
    val bannerUrl: String?,
    val screenWidth: Int
)
