/*
 * A sealed base for showroom reservation requests; their cache lifetime defaults to TTL.Infinite.
 */
package ro.calmero.android.data_sdk.order.showroomreservation.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class ShowroomReservationRequest(ttl: TTL = TTL.Infinite) : DataRequest(ttl)
