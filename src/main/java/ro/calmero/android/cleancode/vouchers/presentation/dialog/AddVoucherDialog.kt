/*
 * Shows a dialog where the user types a voucher code, then hands that code back through a
 * callback. newInstance stores the selection flag in the arguments, and that flag only decides
 * whether the confirm button reads as apply or add. Once the view exists, onActivityCreated sets
 * that label and wires the listeners. Confirming passes the typed text to onAdd and then
 * dismisses, and every dismissal, whether by cancel, confirm or otherwise, fires onDismiss.
 */
package ro.calmero.android.cleancode.vouchers.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.databinding.DialogVouchersAddBinding

class AddVoucherDialog : DialogFragment() {

    companion object {
        private const val keyIsSelection = "keyIsSelection"

        @JvmStatic
        fun newInstance(isSelection: Boolean): AddVoucherDialog {
            val dialog = AddVoucherDialog()
            val args = Bundle()
            args.putBoolean(keyIsSelection, isSelection)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Read from the arguments on every access and passed through normalize, so a dialog built
     * without newInstance still gets a Boolean here.
     */
    private val isSelection: Boolean
        get() = arguments?.getBoolean(keyIsSelection).normalize()
    private var _binding: DialogVouchersAddBinding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView, so listeners and
     * setup must only run while the view exists.
     */
    private val binding get() = _binding!!

    var onAdd: ((voucher: String?) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is already in place when the dialog window
        // is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_eMAG_Dialog_Vouchers)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogVouchersAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupView()
        handleListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    private fun setupView() {
        binding.tvAdd.text = getString(if (isSelection) R.string.txt_apply else R.string.btn_add)
    }

    private fun handleListeners() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvAdd.setOnClickListener {
            // The raw text is passed untrimmed, so surrounding spaces reach the caller.
            onAdd?.invoke(binding.etVoucher.text.toString())
            dismiss()
        }
        // The add button is only usable once a voucher code was typed
        binding.etVoucher.addTextChangedListener {
            binding.tvAdd.isEnabled = !it.isNullOrEmpty()
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Committing with state loss allowed lets the dialog show even after the host saved its
        // state, though the transaction may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(this, "AddVoucherDialog")
            .commitAllowingStateLoss()
    }
}
