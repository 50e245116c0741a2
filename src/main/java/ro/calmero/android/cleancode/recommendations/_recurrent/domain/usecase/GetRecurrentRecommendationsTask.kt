/*
 * Builds the "buy again" recommendations use case. It fetches recurrent product recommendations
 * from the data source and runs the response through the base class's `doChecks`. It then maps the
 * result into `Recommendations` with a fixed list layout, title, source area and tracking links.
 * The constructor passes the base class the optional response and failure checks and a Firebase
 * module availability built from the flag name `is_buy_again_home_enabled`. Image sizes,
 * favourites and feature toggles come from `Params`, which the caller must supply.
 */
package ro.calmero.android.cleancode.recommendations._recurrent.domain.usecase

import io.reactivex.Single
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.recommendations.data.source.RecommendationsDataSource
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.cleancode.recommendations.presentation.HorizontalWidgetViewType

class GetRecurrentRecommendationsTask(
    private val repo: RecommendationsDataSource,
    private val mapper: RecommendationsEntityMapper,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<Recommendations, GetRecurrentRecommendationsTask.Params>(
    responseChecks,
    failureChecks,
    moduleAvailability = FirebaseModuleAvailability("is_buy_again_home_enabled")
) {

    /**
     * A null `params` throws directly from this method instead of being emitted as an error
     * through the returned Single.
     */
    override fun buildUseCaseSingle(params: Params?): Single<Recommendations> {
        return if (params != null)
            doChecks(
                repo.getRecurrentProductRecommendations(params.imageSizes)
            ).map {
                // The mapper receives fixed values here: position -1, the LIST direction, the
                // `recurrent_cart` title and the BUY_AGAIN source area. Only the favourites,
                // overlay and unfair-price settings vary per call.
                mapper.fromEntity(
                    recommendationsEntity = it.data?.recurrentRecommendations?.recommendations,
                    isRecommendationsFavoriteEnabled = params.isRecommendationsFavoriteEnabled,
                    widgetPosition = -1,
                    direction = HorizontalWidgetViewType.LIST,
                    favoritesPnk = params.favoritesPnk,
                    shouldDisplayAddToCartOverlay = params.shouldDisplayAddToCartOnArea,
                    widgetTitle = R.string.recurrent_cart,
                    sourceArea = RefererProd.SourceArea.BUY_AGAIN,
                    refererTrackerLinks = RefererTrackerLinks.RECOMMENDATIONS,
                    // the "buy again" category is attached only when the response has multiple recommendations
                    category = if (normalize(it.data?.recurrentRecommendations?.hasMultiple))
                        SubCategory().also { category ->
                            category.setType("typeBuyAgain")
                        }
                    else null,
                    isUnfairPriceEnabled = params.isUnfairPriceEnabled
                )
            }
        else
            throw IllegalArgumentException("Params cannot be null")
    }

    /**
     * `favoritesPnk` has no default, so callers must always pass it. Each boolean defaults to
     * false, which turns favourites, the add-to-cart overlay and unfair-price display off.
     * `imageSizes` is forwarded to the repository unchanged and may be null.
     */
    data class Params(
        val imageSizes: String?,
        val isRecommendationsFavoriteEnabled: Boolean = false,
        val favoritesPnk: List<String>,
        val shouldDisplayAddToCartOnArea: Boolean = false,
        val isUnfairPriceEnabled: Boolean = false
    )
}
