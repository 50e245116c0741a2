/*
 * Base of discount data requests, passing TTL.Infinite to DataRequest unless a subclass supplies
 * another window.
 */
package ro.calmero.android.data_sdk.innovation.discount.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class DiscountRequest(invalidateWithin: TTL = TTL.Infinite) : DataRequest(invalidateWithin)
