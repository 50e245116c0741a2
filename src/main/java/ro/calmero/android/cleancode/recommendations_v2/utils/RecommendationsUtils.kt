package ro.calmero.android.cleancode.recommendations_v2.utils

import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * What a click out of this row tracks: the row's area and referer and its recommendation scenario.
 */
fun Recommendations.getRecommTracker(): TrackingData = TrackingData.Builder()
    .sourceArea(sourceArea)
    .stringReferer(refTracker.value)
    .scenarioId(scenarioId?.toString())
    .recommendationsTracker(
        RecommendationsTracker(provider = provider, recId = recIdentifier, scenarioId = scenarioId?.toString())
    )
    .build()

/**
 * Records whether the user has agreed to see adult products; the row's cards read it when drawn.
 */
fun Recommendations.updateAdultConsent(hasConsent: Boolean) {
    userHasAdultConsent = hasConsent
}
