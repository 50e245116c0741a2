package ro.calmero.android.cleancode.history.domain.model

import ro.calmero.android.cleancode.recommendations.presentation.tracking.TrackableHorizontalLineWidget
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Url

/**
 * The products the user last viewed, as one tracked horizontal line, and the address of the whole history.
 */
data class HistoryProducts(
    val products: List<Product>,
    val url: Url? = null,
    override val trackingAlias: String? = "history"
) : TrackableHorizontalLineWidget
