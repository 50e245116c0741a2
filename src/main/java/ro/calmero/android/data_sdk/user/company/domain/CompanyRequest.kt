/*
 * Request for the company list; its cache TTL defaults to TTL.Infinite.
 */
package ro.calmero.android.data_sdk.user.company.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

data class CompanyRequest(
    override val ttl: TTL = TTL.Infinite,
) : DataRequest(ttl)
