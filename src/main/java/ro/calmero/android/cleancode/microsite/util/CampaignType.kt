package ro.calmero.android.cleancode.microsite.util

/**
 * The kind of campaign a microsite shows.
 */
enum class CampaignType {
    DEFAULT
}
