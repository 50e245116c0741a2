package ro.calmero.android.cleancode.product.presentation.details._buyback.data.model

import com.google.gson.annotations.SerializedName

/**
 * Where the user evaluates the device to trade in (a page shown in a frame) and the evaluation it starts.
 */
data class EvaluationLink(
    @SerializedName("iframe_url")
    val iframeUrl: String? = null,
    @SerializedName("evaluation_id")
    val evaluationId: Int? = null
)
