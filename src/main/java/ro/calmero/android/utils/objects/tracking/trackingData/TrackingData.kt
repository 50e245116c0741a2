/*
 * Carries where the user came from into a screen's tracking. Callers set only the values they have
 * on Builder, and build() copies them into a Serializable TrackingData. All fields are read-only
 * after that except stringReferer and userId, which stay var and can still be changed on the built
 * object.
 */
package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable
import ro.calmero.android.utils.objects.tracking.TrackableProduct

/**
 * Where the user came from when a screen opens (the referer), passed on to the screen's tracking:
 * the referer, the place and recommendation or banner that led there, the product and the query
 * params the product's request reports.
 */
class TrackingData private constructor(
    var stringReferer: String?,
    val headerReferer: String?,
    val sourceArea: RefererProd.SourceArea?,
    val trackableProduct: TrackableProduct?,
    val recommendationsTracker: RecommendationsTracker?,
    val trackingQueryParams: ProductTrackingQueryParams?,
    val bannerTracker: BannerTrackingData?,
    val scenarioId: String?,
    var userId: String?
) : Serializable {

    /**
     * Every value starts null and each setter returns the builder. So
     * Builder().stringReferer(r).sourceArea(SourceArea.HOME).build() leaves the other seven values
     * null, and setting a value twice keeps the last one.
     */
    class Builder {
        private var stringReferer: String? = null
        private var headerReferer: String? = null
        private var sourceArea: RefererProd.SourceArea? = null
        private var trackableProduct: TrackableProduct? = null
        private var recommendationsTracker: RecommendationsTracker? = null
        private var trackingQueryParams: ProductTrackingQueryParams? = null
        private var bannerTracker: BannerTrackingData? = null
        private var scenarioId: String? = null
        private var userId: String? = null

        fun stringReferer(stringReferer: String?) = apply { this.stringReferer = stringReferer }
        fun headerReferer(headerReferer: String?) = apply { this.headerReferer = headerReferer }
        /**
         * Stores only the finished link of the RefererProd, through the String? overload, so the
         * referer's ref and recommendation keys arrive as one string.
         */
        fun headerReferer(headerReferer: RefererProd) = headerReferer(headerReferer.link)
        fun sourceArea(sourceArea: RefererProd.SourceArea?) = apply { this.sourceArea = sourceArea }
        fun trackableProduct(trackableProduct: TrackableProduct?) = apply { this.trackableProduct = trackableProduct }
        fun recommendationsTracker(tracker: RecommendationsTracker?) = apply { recommendationsTracker = tracker }
        fun trackingQueryParams(params: ProductTrackingQueryParams?) = apply { trackingQueryParams = params }
        fun bannerTracker(bannerTracker: BannerTrackingData?) = apply { this.bannerTracker = bannerTracker }
        fun scenarioId(scenarioId: String?) = apply { this.scenarioId = scenarioId }
        fun userId(userId: String?) = apply { this.userId = userId }

        /**
         * Passes the values in the constructor's order; all nine must line up with the parameters.
         */
        fun build() = TrackingData(
            stringReferer, headerReferer, sourceArea, trackableProduct, recommendationsTracker,
            trackingQueryParams, bannerTracker, scenarioId, userId
        )
    }
}
