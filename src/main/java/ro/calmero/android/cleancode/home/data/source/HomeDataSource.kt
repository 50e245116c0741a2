/*
 * Contract for home data that HomeRepository fulfils. Flash deals and quick links are suspending
 * calls wrapped in ApiResult. The interaction widget is answered synchronously, and null means no
 * widget row.
 */
package ro.calmero.android.cleancode.home.data.source

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkResponse
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.core.network.ApiResult

interface HomeDataSource {
    suspend fun getFlashDeals(): ApiResult<ApiResponse<RecommendationItemEntity?>>

    suspend fun getQuickLinks(ref: String): ApiResult<ApiResponse<HomeQuickLinkResponse?>>

    fun getInteractionWidget(params: HomeInteractionWidget.Params): HomeInteractionWidget?
}
