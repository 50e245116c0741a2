/*
 * Shows a voucher in a bottom sheet built from VoucherPopupArgs passed through the fragment
 * arguments. On view creation it logs a popup-view event, fills the icon, title, description and
 * button, and wires the close and view buttons. Both buttons end in dismiss, which reports
 * onDismiss to the listener. The view binding lives only between onCreateView and onDestroyView,
 * and onStart forces the sheet fully expanded.
 */
package ro.calmero.android.cleancode.vouchers.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode.product.util.load
import ro.calmero.android.databinding.BottomSheetPersonalizationVoucherBinding
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import ro.calmero.android.utils.objects.tracking.interfaces.VoucherPopupArea

class PersonalizationVoucherBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val VOUCHER_BOTTOM_PERSONALIZATION_SHEET_TAG = "voucherBottomSheetPersonalization"

        /**
         * The args travel as a Bundle, so they are restored when the framework recreates the
         * fragment.
         */
        fun newInstance(args: VoucherPopupArgs) =
            PersonalizationVoucherBottomSheet().apply { arguments = args.toBundle() }
    }

    /**
     * Set by the host after creation; when null, the buttons still dismiss but nobody is notified.
     */
    var listener: VoucherPopupListener? = null

    /**
     * Read from the arguments once, on first access, and reused afterwards.
     */
    private val args: VoucherPopupArgs? by lazy { VoucherPopupArgs.fromBundle(arguments) }

    private var _binding: BottomSheetPersonalizationVoucherBinding? = null
    /**
     * Throws if touched before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomSheetPersonalizationVoucherBinding.inflate(inflater, container, false).run {
            _binding = this
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val voucherData = args?.voucherData

        trackPersVoucherPopupView()

        binding.ivClose.setOnClickListener {
            // The dismiss event is tracked only for popups opened from the home area.
            if (args?.area == VoucherPopupArea.HOME) {
                TrackingManager.trackVoucherDialogHpDismiss(RefererTrackerLinks.HOME.value)
            }
            dismiss()
        }

        // A local icon resource takes precedence over a remote icon URL
        args?.voucherData?.iconRes?.let {
            binding.ivVoucherIcon.setImageDrawable(requireContext().getDrawableCompat(it))
        } ?: run {
            args?.voucherData?.iconUrl?.let {
                binding.ivVoucherIcon.load(it)
            }
        }

        binding.tvVoucherLabel.setTextAndVisibility(voucherData?.title)
        // A null description becomes an empty string before HTML parsing.
        binding.tvVoucherDescription.text = voucherData?.description.orEmpty().fromHtml()
        binding.btnViewVoucher.setTextAndVisibility(voucherData?.actionBtnLabel)
        binding.btnViewVoucher.setOnClickListener {
            // The listener is called before dismiss, so onVoucherViewClick precedes onDismiss.
            listener?.onVoucherViewClick(args?.productReferer)
            dismiss()
        }
    }

    fun trackPersVoucherPopupView() {
        // Missing args are logged as empty strings rather than skipping the event.
        val voucherId = args?.voucherId ?: ""
        val headerReferer = args?.headerReferer ?: ""

        TrackingManager.trackLoggerEvent(
            CoinsVoucherTrackingEvent.PopupViewEvent(voucherId, headerReferer)
        )
    }

    override fun onStart() {
        super.onStart()
        // Assumes the framework created a BottomSheetDialog; any other dialog type would throw
        // here.
        val sheet = dialog as BottomSheetDialog
        val behavior = sheet.behavior

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = true
        behavior.isHideable = true
    }

    override fun getTheme(): Int = R.style.RoundedTopBottomSheetStyle_Voucher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears about every dismissal, including those from the close and view
        // buttons.
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    interface VoucherPopupListener {
        /**
         * Only this callback lacks a default body, so every implementer must supply it.
         */
        fun onVoucherActionClick()
        fun onVoucherViewClick(productReferer: String?) {}
        fun onDismiss() {}
    }
}
