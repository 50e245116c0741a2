/*
 * Benefits request whose TTL defaults to TTL.Infinite and is passed to its parent.
 */
package ro.calmero.android.data_sdk.order.personalization.domain

import ro.calmero.android.core.TTL

data class GetPersonalizedBenefitsRequest(
    override val ttl: TTL = TTL.Infinite
) : PersonalizedBenefitsRequest(ttl = ttl)
