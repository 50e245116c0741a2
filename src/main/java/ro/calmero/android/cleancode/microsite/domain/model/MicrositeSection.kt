package ro.calmero.android.cleancode.microsite.domain.model

/**
 * A microsite section shown as a grid card: its title, its pictures (none, one, or a grid), an optional badge and
 * the link a tap opens.
 */
data class MicrositeSection(
    val title: String,
    val imagesUrl: List<String> = emptyList(),
    val badgeTitle: String? = null,
    val url: String? = null
)
