package ro.calmero.android.cleancode.recommendations_v2.utils

import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker

/**
 * The recommendation a product was picked by: its provider, recommendation, scenario and ref code, the ad ids when it
 * is an ad, and the list it came from (an accessories row or a plain recommendations row).
 */
fun ProductRecommendationItem.basicRecommendationTracker(): RecommendationsTracker = RecommendationsTracker(
    provider = provider,
    recId = recId,
    refCode = product.refCode,
    scenarioId = scenarioId?.toString(),
    aid = product.aid.takeIf { isAd },
    aidr = adIdRight.takeIf { isAd },
    oid = product.getOfferId().toString().takeIf { isAd },
    simpleListSource = if (isAccessoriesRecommendation) "accessories" else "recommendations"
)

@JvmName("basicRecommendationTrackerOf")
fun basicRecommendationTracker(item: ProductRecommendationItem): RecommendationsTracker = item.basicRecommendationTracker()
