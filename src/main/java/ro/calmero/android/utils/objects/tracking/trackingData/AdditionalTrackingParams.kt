package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea

/**
 * More tracking values a caller hands a deep link's screen, in the "additional_tracking_params" extra: the
 * recommendation the listing was opened from and the area a voucher campaign's listing was opened from.
 */
class AdditionalTrackingParams : Serializable {
    var recSource: String? = null
    var voucherSourceArea: VoucherSourceArea? = null
}
