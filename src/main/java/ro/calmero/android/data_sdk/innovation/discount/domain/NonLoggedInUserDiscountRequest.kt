/*
 * Request whose ttl decides when the modal may show again after the second check.
 */
package ro.calmero.android.data_sdk.innovation.discount.domain

import ro.calmero.android.core.TTL

data class NonLoggedInUserDiscountRequest(
    override val ttl: TTL
) : DiscountRequest(ttl)
