package ro.calmero.android.utils.objects.tracking.trackingData

import android.net.Uri
import java.io.Serializable
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.utils.addQueryParameterToUrl

/**
 * The referer that a product opened from a list or a widget sends: the product's address with the
 * place it was opened from (ref), the recommendation and ad that showed it, and whether it was
 * reloaded. Query parameters of an earlier referer given to paramsToKeep go on unless set here.
 */
class RefererProd private constructor(val link: String) : Serializable {

    /**
     * The place of the app a product was opened from, sent as its ref.
     */
    enum class SourceArea(val value: String) {
        HOME("homepage"),
        HISTORY("history"),
        RECOMMENDATIONS("recommendations"),
        ACCESSORIES("accessories"),
        ACCESSORIES_MODAL("accessories_modal"),
        ACCESSORIES_MODAL_LISTING("accessories_modal_listing"),
        ACCESSORIES_WIDGET("accessories_widget"),
        BUNDLE("bundle"),
        BUY_AGAIN("buy_again"),
        CHEAPEST_OFFER("cheapest_offer"),
        FASTEST_OFFER("fastest_offer"),
        OTHER_OFFERS("other_offers"),
        RESEALED("resealed")
    }

    class Builder {
        private var url: String? = null
        private var product: Product? = null
        private var paramsToKeep: String? = null
        private val params = LinkedHashMap<String, String>()

        private fun put(key: String, value: Any?) = apply { if (value != null) params[key] = value.toString() }

        fun url(url: String?) = apply { this.url = url }
        fun product(product: Product?) = apply { this.product = product }
        fun paramsToKeep(referer: String?) = apply { paramsToKeep = referer }
        fun sourceArea(sourceArea: SourceArea?) = put("ref", sourceArea?.value)
        fun refCode(refCode: String?) = put("ref_code", refCode)
        fun provider(provider: String?) = put("provider", provider)
        fun recId(recId: String?) = put("recid", recId)
        fun scenarioId(scenarioId: String?) = put("scenario_id", scenarioId)
        fun withAdId(adId: String?) = put("aid", adId)
        fun withOfferId(offerId: Int?) = put("oid", offerId)
        fun isRefreshed(refreshed: Boolean) = put("refreshed", if (refreshed) 1 else 0)

        fun build(): RefererProd {
            var link = url ?: product?.url?.formattedUrl ?: ""
            params.forEach { (key, value) -> link = link.addQueryParameterToUrl(key, value) }
            paramsToKeep?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.let { earlier ->
                earlier.queryParameterNames.filter { it !in params }.forEach { key ->
                    link = link.addQueryParameterToUrl(key, earlier.getQueryParameter(key))
                }
            }
            return RefererProd(link)
        }
    }
}
