package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable

/**
 * More tracking values a caller hands a deep link's screen, in the "additional_tracking_params" extra.
 */
class AdditionalTrackingParams : Serializable
