package ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model

import java.io.Serializable

/**
 * An accepted evaluation of the user's old device: the value the shop pays back for it.
 */
data class BuyBackEvaluation(
    val evaluationId: String? = null,
    val value: Double? = null
) : Serializable
