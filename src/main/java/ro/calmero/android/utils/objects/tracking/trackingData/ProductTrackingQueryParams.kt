package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable

/**
 * The tracking query parameters that a listing hands on to the product details it opens.
 */
class ProductTrackingQueryParams : Serializable
