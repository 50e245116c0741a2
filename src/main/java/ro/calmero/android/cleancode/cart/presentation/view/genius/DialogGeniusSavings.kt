/*
 * Shows a Genius savings dialog whose texts come from GeniusSavingsArgs, read lazily from the
 * arguments that newInstance sets. Creating the dialog resets a product-pages count, and creating
 * its view records a show timestamp. The view fills the title and headline, then either one body
 * text or, when that is empty, a list of body lines. The offer button tracks the click, opens a
 * web page and dismisses; the hide button only dismisses.
 */
package ro.calmero.android.cleancode.cart.presentation.view.genius

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.provideResetProductPagesCountTask
import ro.calmero.android.cleancode._common.di.provideSetLastGeniusSavingsDialogShowTimestamp
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.cart.presentation.view.genius.adapter.GeniusSavingsAdapter
import ro.calmero.android.cleancode.cart.presentation.view.genius.utils.GeniusSavingsArgs
import ro.calmero.android.databinding.DialogGeniusSavingsBinding
import ro.calmero.android.utils.itemdecoration.VerticalSpaceItemDecoration
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class DialogGeniusSavings : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so it must not be read once the view is gone.
     */
    private var _binding: DialogGeniusSavingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = DialogGeniusSavingsBinding.inflate(
            LayoutInflater.from(inflater.context), container, false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_eMAG_Dialog_GeniusUpsale)
        super.onCreate(savedInstanceState)
        provideResetProductPagesCountTask().execute()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        provideSetLastGeniusSavingsDialogShowTimestamp().execute()

        with(binding) {
            btnShowGeniusOffer.setOnClickListener {
                // Tracking needs a context and is skipped when the fragment is detached, while the
                // launch and dismiss still run.
                context?.let {
                    TrackingManager.trackGeniusProductUpsaleClick(
                        it,
                        args.geniusSavingsData?.hasSavings.normalize()
                    )
                }
                WebViewActivity.launch(
                    context, "https://www.shop.example/genius", RefererProd.Ref.savingsModalGenius.value
                )
                dismiss()
            }
            btnHide.setOnClickListener { dismiss() }
        }

        // With no displayTexts, no text view or list is filled and only the buttons are wired.
        args.geniusSavingsData?.displayTexts?.let { displayTexts ->
            with(binding) {
                tvTitle.setTextAndVisibility(displayTexts.title)
                tvHeadLine.setTextAndVisibility(displayTexts.headline)
                // Without a plain body text, the body list is shown instead
                if (displayTexts.body.isNullOrEmpty()) initRV()
                else tvBody.setTextAndVisibility(displayTexts.body)
            }
        }
    }

    /**
     * Parsed on first access, in onViewCreated or a click, after newInstance has set the
     * arguments.
     */
    private val args: GeniusSavingsArgs by lazy { GeniusSavingsArgs.fromBundle(arguments) }

    private fun initRV() {
        with(binding) {
            rvGeniusSavingsDisplayTexts.apply {
                val bodyList: List<String> =
                    args.geniusSavingsData?.displayTexts?.bodyList.orEmpty()
                adapter = GeniusSavingsAdapter(bodyList)

                // Half the material padding is used as vertical space between body lines.
                val dimen = resources.getDimensionPixelSize(R.dimen.material_padding_half)
                addItemDecoration(VerticalSpaceItemDecoration(dimen))
            }
        }
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host has saved its state does not
     * throw, though the dialog can be lost when that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    companion object {
        private const val savingsKey = "savings_key"

        fun newInstance(args: GeniusSavingsArgs): DialogGeniusSavings =
            DialogGeniusSavings().apply { arguments = args.toBundle() }
    }
}
