/*
 * Sealed base for estimation requests, defaulting to infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class EstimationRequest(ttl: TTL = TTL.Infinite) : DataRequest(ttl)
