package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable

/**
 * The tracking query parameters that a listing hands on to the product details it opens: where the
 * product was found (search, recommendation, ad) and the ref, sent with the product's request.
 */
class ProductTrackingQueryParams private constructor(
    private val params: LinkedHashMap<String, String>
) : Serializable {

    val trackingParamsMap: Map<String, String>
        get() = params

    /**
     * Drops the search keys, so the product reached again from its own page is not counted as a search result.
     */
    fun clearSearchParams() {
        SEARCH_KEYS.forEach { params.remove(it) }
    }

    class Builder @JvmOverloads constructor(trackingParamsMap: Map<String, String>? = null) {
        private val params = LinkedHashMap(trackingParamsMap.orEmpty())

        private fun put(key: String, value: Any?) = apply { if (value != null) params[key] = value.toString() }

        fun withRef(ref: String?) = put("ref", ref)
        fun withSearchId(searchId: String?) = put(KEY_SEARCH_ID, searchId)
        fun withProductId(productId: Int?) = put(KEY_SEARCH_PRODUCT_ID, productId)
        fun withSearchPage(page: Int?) = put(KEY_SEARCH_PAGE, page)
        fun withSearchPosition(position: Int?) = put(KEY_SEARCH_POSITION, position)
        fun withSearchAction(action: String?) = put(KEY_SEARCH_ACTION, action)
        fun withProvider(provider: String?) = put("rec_provider", provider)
        fun withRecId(recId: String?) = put("rec_id", recId)
        fun withOfferId(offerId: Int?) = put("offer_id", offerId)
        fun withAdId(adId: String?) = put("aid", adId)
        fun withAdIdRight(adIdRight: String?) = put("aidr", adIdRight)
        fun withRefreshed(refreshed: Boolean) = put("refreshed", if (refreshed) 1 else 0)

        fun build() = ProductTrackingQueryParams(params)
    }

    private companion object {
        const val KEY_SEARCH_ID = "search_id"
        const val KEY_SEARCH_PRODUCT_ID = "search_product_id"
        const val KEY_SEARCH_PAGE = "search_page"
        const val KEY_SEARCH_POSITION = "search_position"
        const val KEY_SEARCH_ACTION = "search_action"
        val SEARCH_KEYS = listOf(KEY_SEARCH_ID, KEY_SEARCH_PRODUCT_ID, KEY_SEARCH_PAGE, KEY_SEARCH_POSITION, KEY_SEARCH_ACTION)
    }
}
