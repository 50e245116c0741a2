package ro.calmero.android.cleancode.product.presentation.details._buyback.data.source

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.model.EvaluationLink

/**
 * The trade-in service: the page where the user evaluates an old device for an offer, and the answer to the
 * evaluation it gave.
 */
interface BuyBackApiService {

    @GET("buyback/{buybackId}/evaluation-link")
    suspend fun getEvaluationLink(@Path("buybackId") buyBackId: Int, @Query("offer_id") offerId: Int): BuyBackResponse<EvaluationLink>

    @POST("buyback/evaluations/{evaluationId}/accept")
    suspend fun acceptEvaluation(@Path("evaluationId") evaluationId: String): BuyBackResponse<EvaluationResult>

    @POST("buyback/evaluations/{evaluationId}/refuse")
    suspend fun refuseEvaluation(@Path("evaluationId") evaluationId: String): BuyBackResponse<EvaluationResult>
}

class BuyBackResponse<T>(@SerializedName("data") val data: T? = null)

/**
 * An evaluation the user answered: its id and what the shop pays for the device.
 */
class EvaluationResult(
    @SerializedName("evaluation_id")
    val evaluationId: String? = null,
    @SerializedName("value")
    val value: Double? = null
)
