package ro.calmero.android.data_sdk.user.company.domain

import ro.calmero.android.data_sdk._common.DataRequest

/**
 * A company with id 0 is added; any other replaces the saved company with that id.
 */
data class CompanyWriteRequest(
    val company: Company,
) : DataRequest()
