package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.cleancode._common.utils.DataSourceResponse

fun DataSourceResponse<*>.isRemote(): Boolean =
    dataSourceType == DataSourceResponse.DataSourceType.REMOTE
