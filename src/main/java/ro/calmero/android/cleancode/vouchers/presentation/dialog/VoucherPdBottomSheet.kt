/*
 * Bottom sheet that shows a voucher notification taken from its arguments: a title, an HTML
 * description and an action button. newInstance packs the notification item and a referer string
 * into the arguments, and lazy properties read them on first access. The button opens the item
 * through InAppNotificationsController, tracks the action with the referer and closes the sheet.
 * The binding exists only between onCreateView and onDestroyView, and onStart forces the sheet
 * fully expanded.
 */
package ro.calmero.android.cleancode.vouchers.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.presentation.InAppNotificationsController
import ro.calmero.android.databinding.BottomSheetPdVoucherBinding
import ro.calmero.android.utils.objects.tracking.TrackingManager

internal class VoucherPdBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetPdVoucherBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val voucherModel by lazy {
        // A missing argument or one of another type yields null, and every use below tolerates
        // null.
        arguments?.getSerializable(KEY_VOUCHER_DATA).let { data ->
            data as? InAppNotificationItem
        }
    }

    private val productHeaderReferer: String? by lazy {
        arguments?.getString(KEY_PRODUCT_HEADER_REFERER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetPdVoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvVoucherLabel.setTextAndVisibility(voucherModel?.title)
        // A null content becomes an empty string before HTML parsing.
        binding.tvVoucherDescription.text = voucherModel?.htmlContent.orEmpty().fromHtml()
        binding.btnSaveVoucher.apply {
            setTextAndVisibility(voucherModel?.detailsButtonText)
            setOnClickListener {
                voucherModel?.let {
                    InAppNotificationsController.open(context, it, it.refParameter)
                }
                // Tracking and dismiss run even when no voucher item was passed.
                TrackingManager.trackVoucherDialogAction(productHeaderReferer)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog exists by then; BottomSheetDialogFragment creates a
        // BottomSheetDialog, so the cast holds.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = true
        behavior.isHideable = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.RoundedTopBottomSheetStyle_ShowroomReservation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    companion object {
        const val KEY_VOUCHER_DATA = "KEY_VOUCHER_DATA"
        const val KEY_PRODUCT_HEADER_REFERER = "KEY_PRODUCT_HEADER_REFERER"
        const val VOUCHER_PD_BOTTOM_SHEET_TAG = "voucherPdBottomSheet"

        /**
         * Either argument may be null and is stored as such; the sheet then shows without those
         * values.
         */
        fun newInstance(voucherData: InAppNotificationItem?, headerReferer: String?): VoucherPdBottomSheet {
            val voucherPdBottomSheet = VoucherPdBottomSheet()
            val args = Bundle()
            args.putSerializable(KEY_VOUCHER_DATA, voucherData)
            args.putString(KEY_PRODUCT_HEADER_REFERER, headerReferer)
            voucherPdBottomSheet.arguments = args
            return voucherPdBottomSheet
        }

    }
}
