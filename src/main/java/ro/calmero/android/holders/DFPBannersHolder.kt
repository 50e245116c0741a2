/*
 * Wraps a list of ad-backed banners and gives their Banner objects out for display. It passes
 * impression and click events to the matching ad only while tracking is enabled and the Google
 * DoubleClick cookie has consent. Each event finds its ad by comparing the given Banner with each
 * entry's banner.
 */
package ro.calmero.android.holders

import io.reactivex.disposables.Disposable
import ro.calmero.android.cleancode.user._consent.cookies.CookiesConsentManager
import ro.calmero.android.cleancode.user._consent.cookies.provideCookiesConsentManager
import ro.calmero.android.cleancode.user._consent.cookies.domain.TrackingCookiesNames

class DFPBannersHolder(
    private val dfpBanners: List<DfpBanner> = emptyList(),
    private val isTrackingEnabled: Boolean
) : Disposable {

    private val cookiesConsentManager: CookiesConsentManager = provideCookiesConsentManager()

    val isEmpty: Boolean
        get() = dfpBanners.isEmpty()

    // Built from dfpBanners on first access, then reused
    private var banners: List<Banner>? = null

    fun getBanners(): List<Banner> {
        // Entries whose banner is reassigned after the first call still show their old Banner
        // here.
        return banners ?: dfpBanners.map { it.banner }.also { banners = it }
    }

    /**
     * Consent is checked again on every event, so it can be granted or withdrawn after the holder
     * is built.
     */
    private val isDFPTrackingEnabled: Boolean
        get() = isTrackingEnabled
                && cookiesConsentManager.hasConsentForTracking(TrackingCookiesNames.GOOGLE_DOUBLE_CLICK)

    fun trackImpression(banner: Banner) {
        if (isDFPTrackingEnabled) {
            // If no entry's banner equals the given one, or the entry has no custom-format ad,
            // nothing is recorded.
            val dfpBanner = dfpBanners.firstOrNull { it.banner == banner }
            dfpBanner?.ad?.recordImpression()
        }
    }

    fun trackClick(banner: Banner) {
        if (isDFPTrackingEnabled) {
            val dfpBanner = dfpBanners.firstOrNull { it.banner == banner }
            dfpBanner?.ad?.performClick(DfpBanner.BANNER_IMAGE)
        }
    }

    private var disposed: Boolean = false

    override fun isDisposed(): Boolean {
        return disposed
    }

    override fun dispose() {
        // The flag makes repeated calls harmless, so each ad is destroyed only once.
        if (!isDisposed()) {
            disposed = true

            for (dfpBanner in dfpBanners) dfpBanner.destroy()
        }
    }
}
