/*
 * Shows the user's vouchers in a plain RecyclerView fed by FragmentVouchersV2VM: the list goes to
 * the adapter and errors become long toasts. The add row opens AddVoucherDialog, whose code goes
 * to the view model, and a voucher row opens its details sheet by id. On first creation the
 * activity's intent may add a voucher by code or open one voucher's details.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import ro.calmero.android.R
import ro.calmero.android.cleancode.vouchers.presentation.VoucherArgs
import ro.calmero.android.cleancode.vouchers.presentation.dialog.AddVoucherDialog
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsBottomSheetDialog
import ro.calmero.android.deeplinks.KEY_VOUCHER_CODE
import ro.calmero.android.deeplinks.KEY_VOUCHER_ID

@AndroidEntryPoint
class FragmentVouchersV2 : Hilt_FragmentVouchersV2() {

    /**
     * Built through the assisted factory with empty VoucherArgs; viewModels keeps the same
     * instance across configuration changes.
     */
    private val viewModel: FragmentVouchersV2VM by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<FragmentVouchersV2VM.Factory> { it.create(VoucherArgs()) }
    })

    private val adapter = VouchersV2Adapter(
        onAddClick = {
            AddVoucherDialog.newInstance(isSelection = false).apply {
                onAdd = { code -> viewModel.addVoucher(code) }
            }.show(childFragmentManager)
        },
        onVoucherClick = { id -> VoucherDetailsBottomSheetDialog.newInstance(id).show(childFragmentManager, null) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FragmentVouchersV2.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.vouchers.observe(viewLifecycleOwner) { adapter.items = it }
        viewModel.error.observe(viewLifecycleOwner) {
            // A null error, when the server sent no message, shows the generic vouchers_error
            // text.
            Toast.makeText(requireContext(), it ?: getString(R.string.vouchers_error), Toast.LENGTH_LONG).show()
        }
        // a link that adds a voucher (UriRouter.addAndOpenVoucherDetails) names its code, a voucher's link its id
        val intent = requireActivity().intent
        // Only on first creation, so a rotation neither adds the voucher again nor reopens the
        // sheet.
        if (savedInstanceState == null) {
            // fromAdd chooses the code path; a missing code, or an id that is not a number, does
            // nothing.
            if (intent.getBooleanExtra("fromAdd", false)) intent.getStringExtra(KEY_VOUCHER_CODE)?.let(viewModel::addVoucher)
            else intent.getStringExtra(KEY_VOUCHER_ID)?.toIntOrNull()?.let { VoucherDetailsBottomSheetDialog.newInstance(it).show(childFragmentManager, null) }
        }
    }
}
