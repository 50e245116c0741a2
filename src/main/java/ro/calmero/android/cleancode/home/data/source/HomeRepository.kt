/*
 * Each HomeApiService call is wrapped in makeApiCall, which turns it into an ApiResult for the
 * caller. The interaction widget is built here from its Params and string resources, with no
 * request.
 */
package ro.calmero.android.cleancode.home.data.source

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkResponse
import ro.calmero.android.cleancode.home.data.source.remote.HomeApiService
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidgetType
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.cleancode._common.utils.Pocket

/**
 * Home rows read from the shop (quick links) or built here (the interaction widget: a guest is asked
 * to log in; a signed-in user with notifications off is asked to turn them on, and may close it).
 */
class HomeRepository(private val homeApiService: HomeApiService) : HomeDataSource {

    override suspend fun getFlashDeals(): ApiResult<ApiResponse<RecommendationItemEntity?>> =
        makeApiCall { homeApiService.getFlashDeals() }

    override suspend fun getQuickLinks(ref: String): ApiResult<ApiResponse<HomeQuickLinkResponse?>> =
        makeApiCall { homeApiService.getQuickLinks(ref) }

    /**
     * The branches are checked in order, so login wins. For example, isLoggedIn=false with
     * areNotificationsEnabled=false gives LOGIN, not NOTIFICATIONS. When both flags are true the
     * result is null and no widget row is shown.
     */
    override fun getInteractionWidget(params: HomeInteractionWidget.Params): HomeInteractionWidget? = when {
        // All texts come from resources through Pocket; this widget cannot be closed.
        !params.isLoggedIn -> HomeInteractionWidget(
            type = HomeInteractionWidgetType.LOGIN,
            description = Pocket.getString(R.string.home_login_incentive_text),
            buttonText = Pocket.getString(R.string.home_login_incentive_button),
            isCancelable = false,
            iconResId = R.drawable.ic_lock
        )
        // The description is the caller's text, passed through as given, unlike the login widget's
        // resource string. Only the button text comes from resources.
        !params.areNotificationsEnabled -> HomeInteractionWidget(
            type = HomeInteractionWidgetType.NOTIFICATIONS,
            description = params.text,
            buttonText = Pocket.getString(R.string.home_notifications_button),
            isCancelable = true,
            iconResId = R.drawable.ic_chat_bubble
        )
        else -> null
    }
}
