/*
 * Sealed base for thank-you-page data requests; subclasses get TTL.Infinite unless they pass
 * another TTL.
 */
package ro.calmero.android.data_sdk.order.thankyoupage.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class ThankYouPageRequest(
    ttl: TTL = TTL.Infinite
) : DataRequest(ttl)
