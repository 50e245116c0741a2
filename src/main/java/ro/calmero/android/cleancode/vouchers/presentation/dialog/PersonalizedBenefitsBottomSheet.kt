/*
 * Shows one personalized benefit in a bottom sheet, with icon, coloured title, HTML description,
 * badge and an action button. The nested args class round-trips the two referers and the benefit
 * through a Bundle: newInstance writes it, and the lazy args property reads it back once.
 * onViewCreated logs a view event with the header referer, binds every field from the benefit and
 * routes the button tap to the listener. onStart opens the sheet fully expanded, and any dismissal
 * notifies the listener before the base class handles it.
 */
package ro.calmero.android.cleancode.vouchers.presentation.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode.product.util.load
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.databinding.BottomSheetPersonalizedBenefitsBinding
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent

class PersonalizedBenefitsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Every field is nullable and defaults to null, so an empty instance still serializes, and the
     * view falls back on each missing value.
     */
    data class PersonalizedBenefitsArgs(
        val headerReferer: String? = null,
        val productReferer: String? = null,
        val personalizedBenefitNotification: PersonalizedBenefit? = null
    ) {

        companion object {
            const val KEY_HEADER_REFERER = "KEY_HEADER_REFERER"

            const val KEY_PRODUCT_REFERER = "KEY_PRODUCT_REFERER"

            const val KEY_PERSONALIZATION_NOTIFICATION = "KEY_PERSONALIZATION_NOTIFICATION"

            @Suppress("DEPRECATION")
            fun fromBundle(bundle: Bundle?): PersonalizedBenefitsArgs? {
                // A null bundle yields null args, and onViewCreated then treats the benefit and
                // referers as absent.
                return bundle?.let {
                    val headerReferer = bundle.getString(KEY_HEADER_REFERER)
                    val productReferer = bundle.getString(KEY_PRODUCT_REFERER)

                    val personalizationNotification =
                        if (Build.VERSION.SDK_INT >= 33) {
                            bundle.getParcelable(
                                KEY_PERSONALIZATION_NOTIFICATION,
                                PersonalizedBenefit::class.java
                            )
                        } else {
                            bundle.getParcelable(KEY_PERSONALIZATION_NOTIFICATION)
                        }

                    PersonalizedBenefitsArgs(headerReferer, productReferer, personalizationNotification)
                }
            }
        }

        fun toBundle(): Bundle {
            return Bundle().apply {
                putString(KEY_HEADER_REFERER, headerReferer)
                putString(KEY_PRODUCT_REFERER, productReferer)
                putParcelable(KEY_PERSONALIZATION_NOTIFICATION, personalizedBenefitNotification)
            }
        }
    }

    companion object {
        const val VOUCHER_BOTTOM_PERSONALIZATION_SHEET_TAG = "voucherBottomSheetPersonalization"

        fun newInstance(args: PersonalizedBenefitsArgs): PersonalizedBenefitsBottomSheet {
            val fragment = PersonalizedBenefitsBottomSheet()
            fragment.arguments = args.toBundle()
            return fragment
        }
    }

    private var _binding: BottomSheetPersonalizedBenefitsBinding? = null

    private val binding get() = _binding!!

    /**
     * Lazy, so the bundle is parsed once on first use, which comes after newInstance has set the
     * arguments.
     */
    private val args: PersonalizedBenefitsArgs? by lazy { PersonalizedBenefitsArgs.fromBundle(arguments) }

    var listener: PersBenefitsPopupListener? = null

    fun show(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction()
            .add(
                this,
                VOUCHER_BOTTOM_PERSONALIZATION_SHEET_TAG
            )
            .commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetPersonalizedBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = args?.personalizedBenefitNotification

        // Runs on every view creation, so a recreated sheet logs the view event again.
        trackPersVoucherPopupView()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Without an icon URL the image view keeps whatever the layout gives it.
        data?.iconUrl?.let { binding.ivVoucherIcon.load(it) }

        binding.tvVoucherLabel.apply {
            setTextAndVisibility(data?.title)
            // A missing title colour falls back to the accent colour; a present one is passed
            // through normalize first.
            setTextColor(data?.titleTextColor?.normalize() ?: context.getColorCompat(R.color.accent))
        }

        binding.tvVoucherLabel.setTextAndVisibility(data?.title)

        // A missing info text becomes an empty string, so fromHtml always gets a non-null input.
        binding.tvVoucherDescription.text = (data?.info ?: "").fromHtml()

        binding.viewBadge.bind(
            data?.additionalLabel,
            data?.additionalLabelBadgeColor,
            data?.additionalLabelTextColor
        )

        // With no deeplink this is empty, and a tap on the button then only dismisses the sheet
        // without calling the listener.
        val deeplink = data?.deeplink ?: ""

        binding.btnViewVoucher.apply {
            setTextAndVisibility(data?.buttonTitle)
            setOnClickListener {
                if (deeplink.isNotEmpty()) {
                    listener?.onBenefitActionClick(deeplink)
                }
                dismiss()
            }
        }
    }

    fun trackPersVoucherPopupView() {
        TrackingManager.trackLoggerEvent(
            CoinsVoucherTrackingEvent.PersonalizedBenefitsPopupViewEvent(args?.headerReferer.orEmpty())
        )
    }

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
            isHideable = true
        }
    }

    override fun getTheme() = R.style.RoundedTopBottomSheetStyle_Voucher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears of the dismissal before the base class tears the dialog down.
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    interface PersBenefitsPopupListener {

        fun onBenefitActionClick(deeplink: String)

        /**
         * The empty default body means implementers only have to supply onBenefitActionClick.
         */
        fun onDismiss() {
            // optional method
        }
    }
}
