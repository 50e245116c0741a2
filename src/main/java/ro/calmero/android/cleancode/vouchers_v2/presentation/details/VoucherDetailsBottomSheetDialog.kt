/*
 * Bottom sheet that shows one voucher, loaded by id through VoucherDetailsVM. newInstance stores
 * the id in the arguments, and onViewCreated reads it from there. The view observes the loading
 * flag and the voucher LiveData. It asks for a load only while voucher holds null, so a recreated
 * view reuses data that has already loaded. A null voucher shows the empty state instead of the
 * details.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R
import ro.calmero.android.cleancode.vouchers_v2.presentation.shownDate
import ro.calmero.android.databinding.ViewVoucherDetailsDialogBinding

@AndroidEntryPoint
class VoucherDetailsBottomSheetDialog : Hilt_VoucherDetailsBottomSheetDialog() {

    private val viewModel: VoucherDetailsVM by viewModels()

    private var _binding: ViewVoucherDetailsDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.RoundedTopBottomSheetStyle_Voucher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewVoucherDetailsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view rather than
        // with the fragment.
        viewModel.loading.observe(viewLifecycleOwner) { binding.llLoading.root.isVisible = it }
        viewModel.voucher.observe(viewLifecycleOwner) { voucher ->
            binding.llEmptyState.isVisible = voucher == null
            binding.llVoucherDetails.isVisible = voucher != null
            // A null voucher stops here, after visibility has been toggled, and the hidden detail
            // fields keep whatever text they had.
            voucher ?: return@observe
            binding.voucherTitle.text = voucher.title
            binding.voucherInfo.text = voucher.info
            // The expiry text is null when validUntil is missing or not visible.
            binding.voucherExpirationDate.text = voucher.validation.validUntil?.takeIf { it.visible }
                ?.let { getString(R.string.vouchers_valid_until, shownDate(it.date)) }
            binding.viewBadge.bind(
                voucher.voucherBadge?.additionalLabel,
                voucher.voucherBadge?.additionalLabelBadgeColor,
                voucher.voucherBadge?.additionalLabelTextColor,
            )
            // The old rows are cleared first, so a second emission does not add duplicate
            // extra-info rows.
            binding.llVoucherExtraInfo.removeAllViews()
            voucher.extraInfo.forEach {
                binding.llVoucherExtraInfo.addView(AppCompatTextView(requireContext()).apply {
                    // Each row is one text view holding the title, a line break, then the
                    // description.
                    text = "${it.title}\n${it.description}"
                })
            }
        }
        // The initial value is null, so the first view loads. A failed load also leaves null, so a
        // recreated view tries again.
        if (viewModel.voucher.value == null) {
            viewModel.loadVoucher(requireArguments().getInt(KEY_VOUCHER_ID))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment holds no views after they are destroyed.
        _binding = null
    }

    companion object {
        private const val KEY_VOUCHER_ID = "KEY_VOUCHER_ID"

        /**
         * The id lives in the arguments so that it survives recreation. A missing arguments bundle
         * makes requireArguments throw in onViewCreated.
         */
        fun newInstance(voucherId: Int) = VoucherDetailsBottomSheetDialog().apply {
            arguments = bundleOf(KEY_VOUCHER_ID to voucherId)
        }
    }
}
