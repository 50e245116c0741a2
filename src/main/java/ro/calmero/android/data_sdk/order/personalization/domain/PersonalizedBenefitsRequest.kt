/*
 * Base request type for personalized benefit reads, whose cache lifetime defaults to infinite.
 */
package ro.calmero.android.data_sdk.order.personalization.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class PersonalizedBenefitsRequest(ttl: TTL = TTL.Infinite) : DataRequest(ttl)
