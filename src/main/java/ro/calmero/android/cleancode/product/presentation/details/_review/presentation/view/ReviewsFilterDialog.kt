/*
 * Shows a dialog for filtering reviews by star rating, "bought" status and pictures-only, starting
 * from a FilterHolderModel passed in its arguments. newInstance serializes the model into the
 * arguments, onCreate reads it back, and onViewCreated copies its values into the radio group and
 * checkboxes. The Apply button writes the widget state back into that same model and hands it to
 * the parent fragment, which onAttach requires to implement ReviewFilterDialogListener. The
 * binding is usable only between onCreateView and onDestroyView.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.databinding.DialogReviewsFilterBinding

@Deprecated("To be deleted with old reviews screen")
class ReviewsFilterDialog: DialogFragment() {

    companion object {
        const val TAG = "ReviewsFilterDialog"
        const val EXTRA_FILTER_MODEL = "filter_model"

        @JvmStatic
        fun newInstance(
            filterModel: FilterHolderModel,
        ): ReviewsFilterDialog {
            val fragment = ReviewsFilterDialog()
            val args = Bundle().apply {
                putSerializable(EXTRA_FILTER_MODEL, filterModel)
            }
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: DialogReviewsFilterBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    val binding get() = _binding!!
    internal lateinit var listener: ReviewFilterDialogListener
    private lateinit var filterModel: FilterHolderModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_eMAG_Dialog_GDPR)

        super.onCreate(savedInstanceState)

        // Needs the arguments set by newInstance; if they are missing, the non-null cast throws.
        filterModel = arguments?.getSerializable(EXTRA_FILTER_MODEL) as FilterHolderModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReviewsFilterBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The rating is restored first, so the radio group's change listener is not yet attached
        // and does not enable Apply.
        binding.rgReviewsNote.check(getCheckedId())
        binding.cbBought.isChecked = filterModel.isBought ?: false
        binding.cbImages.isChecked = filterModel.onlyPicture ?: false
        binding.cbBought.text = filterModel.boughtCounterFilter
        setActions()
    }

    /**
     * Turns the stored rating string into a radio button, for example "3" selects
     * rbThreeStarReviews; null or any other value selects rbAllReviews.
     */
    private fun getCheckedId() =
        when (filterModel.rating) {
            "1" -> R.id.rbOneStarReviews
            "2" -> R.id.rbTwoStarReviews
            "3" -> R.id.rbThreeStarReviews
            "4" -> R.id.rbFourStarReviews
            "5" -> R.id.rbFiveStarReviews
            else -> R.id.rbAllReviews
        }

    /**
     * This is the inverse of getCheckedId: rbAllReviews, or no selection, gives null, so Apply
     * stores no rating.
     */
    private fun getCheckedValue() =
        when (binding.rgReviewsNote.checkedRadioButtonId) {
            R.id.rbOneStarReviews -> "1"
            R.id.rbTwoStarReviews -> "2"
            R.id.rbThreeStarReviews -> "3"
            R.id.rbFourStarReviews -> "4"
            R.id.rbFiveStarReviews -> "5"
            else -> null
        }

    override fun show(manager: FragmentManager, tag: String?) {
        // If showing fails with an IllegalStateException, such as after the host's state is saved,
        // the dialog simply does not appear.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // ignored
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The listener comes from the parent fragment, so the dialog must be shown from a
            // fragment that implements the interface.
            listener = parentFragment as ReviewFilterDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(("$context must implement ReviewFilterDialogListener"))
        }
    }

    private fun setActions() {
        binding.ivClose.setOnClickListener { dismiss() }

        // A click on either checkbox, or a new rating selection, enables Apply.
        binding.cbBought.setOnClickListener { binding.tvApply.isEnabled = true }

        binding.cbImages.setOnClickListener { binding.tvApply.isEnabled = true }

        binding.rgReviewsNote.setOnCheckedChangeListener { _, _ ->
            binding.tvApply.isEnabled = true
        }

        binding.tvApply.setOnClickListener {
            // Changes the deserialized model in place and then passes that same instance to the
            // listener.
            filterModel.apply {
                this.isBought = binding.cbBought.isChecked
                this.onlyPicture = binding.cbImages.isChecked
                this.rating = getCheckedValue()
            }
            listener.applyFilters(filterModel)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    @Deprecated("To be deleted with old reviews screen")
    interface ReviewFilterDialogListener {
        fun applyFilters(newFilters: FilterHolderModel)
        fun onClearFilters()
    }
}
