/*
 * Shows a bottom sheet with a title, an HTML description and a details action, built from the
 * ReviewsInfoPointArgs that newInstance puts in its arguments. onCreate sets the style,
 * onCreateView inflates the binding, onViewCreated fills the views, onStart expands the sheet and
 * onDestroyView clears the binding. A details click passes the link to listener, then dismisses.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.core.KoinComponent

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.databinding.BottomSheetReviewsInfoPointBinding

class ReviewsInfoPointBottomSheet : BottomSheetDialogFragment(), KoinComponent {
    private var _binding: BottomSheetReviewsInfoPointBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val args by lazy { ReviewsInfoPointArgs.fromBundle(arguments) }

    /**
     * Not kept in the arguments, so a recreated fragment starts with null here and the caller must
     * set it again.
     */
    var listener : ReviewsInfoPointListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetReviewsInfoPointBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }

        // An empty or absent title falls back to the string resource; for example, a title of ""
        // shows the default heading.
        binding.tvTitle.text =
            args?.title?.takeIf { it.isNotEmpty() } ?: getString(R.string.reviews_info_point_title)

        binding.tvDescription.setTextAndVisibility(args?.description.orEmpty().fromHtml())

        // fromBundle turns a missing link into "", so whenever args exist the listener is called,
        // possibly with an empty string; dismiss runs either way.
        binding.tvDetails.setOnClickListener {
            args?.moreInfoLink?.let {
                listener?.onDetailsClick(it)
            }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.apply {
            // Opens fully expanded instead of at the peek height; this is set in onStart because
            // the dialog exists by then.
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
            isHideable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedTopBottomSheetStyle_ShowroomReservation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        _binding = null
    }

    interface ReviewsInfoPointListener {
        fun onDetailsClick(link: String)
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "ReviewsInfoPointBottomSheet"
        fun newInstance(args: ReviewsInfoPointArgs) = ReviewsInfoPointBottomSheet().apply {
            arguments = args.toBundle()
        }
    }
}
