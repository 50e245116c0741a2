package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable
import ro.calmero.android.utils.objects.tracking.utils.addQueryParameterToUrl

/**
 * The recommendation that showed a product: its provider, recommendation, scenario and ref code,
 * and for ads the ad ids and the offer.
 */
data class RecommendationsTracker(
    val provider: String? = null,
    val recId: String? = null,
    val refCode: String? = null,
    val scenarioId: String? = null,
    val aid: String? = null,
    val aidr: String? = null,
    val oid: String? = null,
    // the kind of list the product was recommended in ("recommendations" for a recommendations row)
    val simpleListSource: String? = null
) : Serializable

/**
 * The url with the recommendation's keys added, so the page opened from it is reported with them.
 */
fun appendTrackingInfoToUrl(tracker: RecommendationsTracker, url: String?): String? =
    url?.addQueryParameterToUrl("provider", tracker.provider)
        ?.addQueryParameterToUrl("recid", tracker.recId)
        ?.addQueryParameterToUrl("ref_code", tracker.refCode)
        ?.addQueryParameterToUrl("scenario_id", tracker.scenarioId)
        ?.addQueryParameterToUrl("aid", tracker.aid)
        ?.addQueryParameterToUrl("aidr", tracker.aidr)
        ?.addQueryParameterToUrl("oid", tracker.oid)
