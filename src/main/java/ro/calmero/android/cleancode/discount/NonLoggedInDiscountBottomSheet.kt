/*
 * Shows the non-logged-in discount offer as a bottom sheet dialog fragment. newInstance stores
 * NonLoggedInDiscountArgs as fragment arguments. onViewCreated binds them to the views and tracks
 * a view event. The action button hands the deeplink to the listener and then dismisses. onDismiss
 * notifies the listener and tracks a close event. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package ro.calmero.android.cleancode.discount

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode.product.util.load
import ro.calmero.android.databinding.BottomSheetNonLoggedInDiscountBinding
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.interfaces.NonLoggedInPopupEvent

class NonLoggedInDiscountBottomSheet : BottomSheetDialogFragment() {

    interface DiscountBottomSheetListener {
        fun onActionClick(deeplink: String)
        fun onDismiss()
    }

    private var _binding: BottomSheetNonLoggedInDiscountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Read from the arguments on first access; null when the fragment has no arguments bundle.
     */
    private val args: NonLoggedInDiscountArgs? by lazy {
        NonLoggedInDiscountArgs.fromBundle(arguments)
    }

    /**
     * A plain field that is not part of the arguments, so a recreated fragment has it null until
     * the host sets it again, and the callbacks are skipped until then.
     */
    var listener: DiscountBottomSheetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetNonLoggedInDiscountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackingManager.trackLoggerEvent(NonLoggedInPopupEvent.NonLoggedInPopupViewEvent)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The safe calls skip binding only when args is null. When args is present, empty strings
        // from missing keys are still passed on.
        args?.icon?.let {
            binding.ivIcon.load(it)
        }
        binding.tvLabel.setTextAndVisibility(args?.title)
        binding.tvDescription.text = fromHtml(args?.subtitle.orEmpty())
        binding.btnAction.setTextAndVisibility(args?.buttonText)
        binding.btnAction.setOnClickListener {
            TrackingManager.trackLoggerEvent(NonLoggedInPopupEvent.NonLoggedInPopupActionEvent)
            // Order on click: track the action, give the deeplink to the listener, then dismiss.
            // Because dismiss also runs onDismiss, the listener gets onActionClick followed by
            // onDismiss.
            args?.buttonDeeplink?.let { deeplink ->
                listener?.onActionClick(deeplink)
            }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on the dialog being a BottomSheetDialog. Setting STATE_EXPANDED opens
        // the sheet fully each time the fragment starts.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behaviour = bottomSheetDialog.behavior
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.isFitToContents = true
        behaviour.isHideable = true
    }

    override fun getTheme(): Int {
        return R.style.RoundedTopBottomSheetStyle_Voucher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every dismissal, including the close icon and the action button. The listener is
     * told before the close event is tracked and before the superclass runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismiss()
        TrackingManager.trackLoggerEvent(NonLoggedInPopupEvent.NonLoggedInPopupCloseEvent)
        super.onDismiss(dialog)
    }

    fun show(fragmentManager: FragmentManager) {
        // commitAllowingStateLoss lets show run even after the host has saved its state, but the
        // added sheet can then be lost if that state is restored.
        fragmentManager.beginTransaction()
            .add(this, NON_LOGGED_IN_DISCOUNT_BOTTOM_SHEET_TAG)
            .commitAllowingStateLoss()
    }

    companion object {

        const val NON_LOGGED_IN_DISCOUNT_BOTTOM_SHEET_TAG = "nonLoggedInDiscountBottomSheet"

        fun newInstance(args: NonLoggedInDiscountArgs): NonLoggedInDiscountBottomSheet =
            NonLoggedInDiscountBottomSheet().apply {
                // Arguments are kept when the fragment is recreated, so the sheet can rebuild its
                // texts, unlike the listener.
                arguments = args.toBundle()
            }
    }
}
