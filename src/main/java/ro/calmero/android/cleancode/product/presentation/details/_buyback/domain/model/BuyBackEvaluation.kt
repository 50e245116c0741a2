package ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model

import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.source.EvaluationResult

/**
 * An accepted evaluation of the user's old device: the value the shop pays back for it.
 */
data class BuyBackEvaluation(
    val evaluationId: String? = null,
    val value: Double? = null
) : Serializable {

    companion object {
        fun create(data: EvaluationResult) = BuyBackEvaluation(data.evaluationId, data.value)
    }
}
