package ro.calmero.android.cleancode.delivery.estimation.domain.model

import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval

/** An offer's delivery estimate as a listing row shows it: the estimate's text and its own prefix, when the server gives one. */
data class DeliveryEstimationIntervalItem(
    val estimationLabel: CharSequence?,
    val estimationPrefix: String?
) {
    companion object {
        fun create(interval: DeliveryEstimationInterval?): DeliveryEstimationIntervalItem? =
            interval?.let { DeliveryEstimationIntervalItem(it.processedLabel ?: it.texts?.title ?: it.start, it.processedPrefix) }
    }
}
