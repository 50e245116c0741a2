package ro.calmero.android.cleancode._common.extensions

import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.utils.Utils

fun DataSourceResponse<*>.isRemote(): Boolean =
    dataSourceType == DataSourceResponse.DataSourceType.REMOTE

fun BaseResponseEmag?.isRequestSuccessful(): Boolean = this != null && Utils.isRequestSuccessful(code)

fun <T> T.toDataSourceResponse(type: DataSourceResponse.DataSourceType): DataSourceResponse<T> =
    DataSourceResponse(this, type)

/**
 * Marks what the API answered as a remote response.
 */
fun <T> Single<T>.mapToDataSourceResponse(): Single<DataSourceResponse<T>> =
    map { it.toDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE) }

/**
 * Marks the body of what the API answered (a refusal's parsed body included) as a response of the
 * given source; an answer without a body fails.
 */
fun <T> Single<Response<T>>.mapToDataSourceResponse(type: DataSourceResponse.DataSourceType): Single<DataSourceResponse<T>> =
    map { (it.body() ?: throw HttpException(it)).toDataSourceResponse(type) }

fun <T> Single<DataSourceResponse<T>>.mapBody(): Single<T> = map { it.data }
