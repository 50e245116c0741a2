/*
 * Carries the company that validateCompany passes to the remote source.
 */
package ro.calmero.android.data_sdk.user.company.domain

import ro.calmero.android.data_sdk._common.DataRequest

data class ValidateCompanyRequest(
    val company: Company,
) : DataRequest()
