package ro.calmero.android.cleancode.vouchers.presentation.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import kotlinx.parcelize.Parcelize
import ro.calmero.android.utils.objects.tracking.interfaces.VoucherPopupArea

/**
 * What PersonalizationVoucherBottomSheet shows and where it was opened from.
 */
@Parcelize
data class VoucherPopupArgs(
    val voucherData: VoucherData? = null,
    val area: VoucherPopupArea? = null,
    val voucherId: String? = null,
    val headerReferer: String? = null,
    val productReferer: String? = null
) : Parcelable {

    /**
     * A drawable of the app (iconRes) is shown instead of iconUrl when both are given.
     */
    @Parcelize
    data class VoucherData(
        val title: String? = null,
        val description: String? = null,
        val actionBtnLabel: String? = null,
        val iconRes: Int? = null,
        val iconUrl: String? = null
    ) : Parcelable

    fun toBundle() = Bundle().apply { putParcelable(KEY_ARGS, this@VoucherPopupArgs) }

    companion object {
        private const val KEY_ARGS = "KEY_VOUCHER_POPUP_ARGS"

        fun fromBundle(bundle: Bundle?): VoucherPopupArgs? =
            bundle?.let { BundleCompat.getParcelable(it, KEY_ARGS, VoucherPopupArgs::class.java) }
    }
}
