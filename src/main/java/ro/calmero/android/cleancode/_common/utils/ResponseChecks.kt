/*
 * A use case hands its successful server answer here before reporting success.
 */
package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.responses.BaseResponseEmag

interface ResponseChecks {
    fun checkResponse(dataSourceResponse: DataSourceResponse<out BaseResponseEmag>)
}
