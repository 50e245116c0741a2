package ro.calmero.android.cleancode.product.presentation.listing_v2

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode._common.network.response.ApiNotificationType
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.holders.Message
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Hands the notifications of a listing answer (its error, info and screen messages) to [processor], an empty list
 * when it has none; with no connection, the error that says so. The answer itself is passed on unchanged.
 */
fun <T : BaseResponseEmag?> ApiResult<T>.handleErrors(processor: (List<ApiNotification>) -> Unit): ApiResult<T> {
    val notifications = (this as? ApiResult.Success)?.data?.notifications
    fun List<Message>?.as_(type: ApiNotificationType) = orEmpty().map { ApiNotification(it.key, it.message, type) }
    val offline = if (this is ApiResult.NetworkError) {
        listOf(ApiNotification(null, Pocket.getString(R.string.base_no_network), ApiNotificationType.Error))
    } else emptyList()
    processor(
        offline +
            notifications?.error.as_(ApiNotificationType.Error) +
            notifications?.info.as_(ApiNotificationType.Info) +
            notifications?.screen.as_(ApiNotificationType.Generic)
    )
    return this
}

/** The picture of a visual search as the first page's request carries it; null when there is none or it can't be read. */
internal fun loadVisualSearchToken(vm: ProductListingVM): String? =
    vm.args.visualSearchImageUri?.let { vm.bitmapHelper.toBase64Jpeg(it) }
