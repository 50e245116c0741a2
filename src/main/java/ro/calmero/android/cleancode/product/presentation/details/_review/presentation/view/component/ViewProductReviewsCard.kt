/*
 * Shows a product's review summary as a card, or an empty state that invites a first review. The
 * constructor reads two XML attributes, inflates the compact or large layout and caches its child
 * views. `bind(ProductFeedback?)` chooses between content and empty state and fills the rating,
 * counts and first reviews. The `ProductDetailsItemReviewsDistribution` overload adds the picture
 * gallery and characteristics list. Every click is forwarded to the `OnReviewsListener` given to
 * `setReviewsListener`, which is read when the click happens.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsData
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsInfoPointEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewCharacteristicDomainModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ReviewProductCharacteristicVH
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductFirstReview
import ro.calmero.android.utils.objects.tracking.interfaces.ReviewsTrackingArea

class ViewProductReviewsCard @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr) {

    /**
     * Only `onLoadReviewGallery` and `onReviewPictureClick` have empty default bodies, so
     * implementers must supply the other three.
     */
    interface OnReviewsListener {
        fun onLoadReviewGallery() {}
        fun onReviewPictureClick(position: Int) {}
        fun onMoreReviewsClick(trackingArea: String? = null)
        fun onAddReviewClick(addReviewStartingFlow: AddReviewStartingFlow? = null)
        fun onInfoPointClick(infoPoint: ProductReviewsInfoPointEntity)
    }

    companion object {
        /**
         * These values match the integer of the `ProductRatingCard_layoutType` attribute, and any
         * other value throws in `init` and in `setupReviewsActionBtn`.
         */
        private const val LAYOUT_TYPE_COMPACT = 0
        private const val LAYOUT_TYPE_LARGE = 1
    }

    /**
     * Each reference stays null if the inflated layout has no view with that id, and each use goes
     * through `?.`, so a missing view is skipped.
     */
    private var tvProductRatingCardValue: TextView? = null
    private var rbProductRatingCard: RatingBar? = null
    private var tvProductRatingCardCount: TextView? = null
    private var customRatingDistribution: ViewProductRatingDistribution? = null
    private var tvPercentageValue: TextView? = null
    private var tvPercentageLabel: TextView? = null
    private var tvCountValue: TextView? = null
    private var groupReviewsContent: Group? = null
    private var tvCountLabel: TextView? = null
    private var llEmptyStateRating: LinearLayout? = null
    private var btnAddReview: TextView? = null
    private var btnProductRatingAction: AppCompatButton? = null
    private var clReviewDetails: ConstraintLayout? = null
    private var llReviews: LinearLayoutCompat? = null
    private var groupReviewsEmptyStateContent: Group? = null
    private var vDivider: View? = null
    private var ivInfoPoint: View? = null

    /**
     * Both fields are read inside click lambdas when the click happens, so calling
     * `setReviewsListener` after `bind` still takes effect.
     */
    private var reviewsCallback: OnReviewsListener? = null
    private var startingFlow: AddReviewStartingFlow? = null

    var showAddReviewButton: Boolean = true
    /**
     * Set from XML in `init` before inflation, so assigning it later does not swap the inflated
     * layout, though it still changes the branches in `initFirstReviews` and
     * `setupReviewsActionBtn`.
     */
    var layoutType: Int = LAYOUT_TYPE_COMPACT
    /**
     * One adapter instance is created per card and reused by every `bindCharacteristics` call.
     */
    private val characteristicsAdapter =
        LiveAdapter<ReviewCharacteristicDomainModel>().withDelegator(
            ReviewProductCharacteristicVH.Delegator()
        )

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProductRatingCard, 0, 0
        ).apply {
            try {
                // The attribute defaults are 0 (compact) for the layout type and true for showing
                // the action button.
                layoutType = getInteger(R.styleable.ProductRatingCard_layoutType, 0)
                showAddReviewButton = getBoolean(R.styleable.ProductRatingCard_showAddReviewButton, true)
            } finally {
                // Recycling in `finally` returns the `TypedArray` even if reading an attribute
                // throws.
                recycle()
            }
        }

        // A layout type of, for example, 2 throws `IllegalArgumentException` here, so construction
        // fails.
        val layout = when (layoutType) {
            LAYOUT_TYPE_COMPACT -> R.layout.item_product_rating_card_compact
            LAYOUT_TYPE_LARGE -> R.layout.item_product_rating_card_large
            else -> throw IllegalArgumentException("Invalid product rating card layout type")
        }
        // Inflation attaches the layout as children of this card, and it must come before
        // `initViews` because `findViewById` searches those children.
        inflate(context, layout, this)

        initViews()
    }

    private fun initViews() {
        tvProductRatingCardValue = findViewById(R.id.tvProductRatingCardValue)
        rbProductRatingCard = findViewById(R.id.rbProductRatingCard)
        tvProductRatingCardCount = findViewById(R.id.tvProductRatingCardCount)
        customRatingDistribution = findViewById(R.id.customRatingDistribution)
        tvPercentageValue = findViewById(R.id.tvPercentageValue)
        tvPercentageLabel = findViewById(R.id.tvPercentageLabel)
        tvCountValue = findViewById(R.id.tvCountValue)
        groupReviewsContent = findViewById(R.id.groupReviewsContent)
        tvCountLabel = findViewById(R.id.tvCountLabel)
        llEmptyStateRating = findViewById(R.id.llEmptyStateRating)
        btnAddReview = findViewById(R.id.btnAddReview)
        btnProductRatingAction = findViewById(R.id.btnProductRatingAction)
        clReviewDetails = findViewById(R.id.clReviewDetails)
        llReviews = findViewById(R.id.llReviews)
        groupReviewsEmptyStateContent = findViewById(R.id.groupReviewsEmptyStateContent)
        vDivider = findViewById(R.id.vDivider)
        ivInfoPoint = findViewById(R.id.ivInfoPoint)
    }

    /**
     * Content is shown only when rating is non-null and non-zero and reviews are non-null with a
     * non-zero count. For example, rating 4.0 with count 0 shows the empty state.
     */
    fun bind(productFeedback: ProductFeedback?) {
        val rating = productFeedback?.rating
        val reviewsData = productFeedback?.reviews

        // Runs before the content/empty decision, so the info icon follows `infoPoint` in both
        // states.
        bindInfoPoint(reviewsData?.infoPoint)

        if (productFeedback != null && rating != null && rating != 0F && reviewsData != null && reviewsData.count != 0) {
            toggleEmptyView(false)
            initFirstReviews(productFeedback)

            // `Locale.CANADA` fixes the decimal separator to a dot whatever the device locale, so
            // 4.56 becomes "4.6".
            val formattedRating = String.format(Locale.CANADA, "%.1f", rating)
            tvProductRatingCardValue?.text = formattedRating
            rbProductRatingCard?.rating = rating
            tvProductRatingCardCount?.text = reviewsData.count.toString()

            // When the distribution is null, the distribution view keeps whatever it showed
            // before.
            reviewsData.ratingDistribution?.let {
                customRatingDistribution?.bind(it, true)
            }

            initReviewsData(reviewsData)
        } else {
            toggleEmptyView(true)
        }
    }

    /**
     * Feedback is bound first, then the gallery, then the characteristics.
     */
    fun bind(item: ProductDetailsItemReviewsDistribution) {
        bind(item.data)
        bindGallery(item)
        bindCharacteristics(item.characteristics)
    }

    /**
     * Each statistic is shown only when its value is non-null and non-zero. For example,
     * positivePercentage 92 with boughtCount 0 shows only the percentage, hides the divider and
     * keeps `clReviewDetails` visible.
     */
    private fun initReviewsData(reviewsData: ProductReviewsData) {
        val hasPercentage =
            reviewsData.positivePercentage != null && reviewsData.positivePercentage != 0
        val hasSold = reviewsData.boughtCount != null && reviewsData.boughtCount != 0

        tvPercentageValue?.text = "${reviewsData.positivePercentage?.toString()}%"
        tvPercentageLabel?.text = reviewsData.positivePercentageMessage
        // When boughtCount is null, the count texts keep their previous content, but `hasSold`
        // hides them below.
        reviewsData.boughtCount?.let {
            tvCountValue?.text = it.toString()
            tvCountLabel?.text = reviewsData.boughtCountMessage
        }

        tvCountValue?.isVisible = hasSold
        tvCountLabel?.isVisible = hasSold

        tvPercentageValue?.isVisible = hasPercentage
        tvPercentageLabel?.isVisible = hasPercentage

        // The divider appears only between two visible statistics, and the container hides when
        // neither is visible.
        vDivider?.isVisible = hasSold && hasPercentage
        clReviewDetails?.isVisible = hasSold || hasPercentage
    }

    /**
     * The compact layout shows at most the first three reviews. `removeAllViews` keeps a rebind
     * from stacking duplicates, and a null review list leaves `llReviews` as it was.
     */
    private fun initFirstReviews(productFeedback: ProductFeedback?) {
        // Only the compact layout lists the first reviews inline
        if (layoutType != LAYOUT_TYPE_COMPACT) return

        productFeedback?.reviews?.reviews
            ?.take(3)
            ?.apply {
                llReviews?.removeAllViews()
                forEach { review ->
                    val viewProductReview = ViewProductFirstReview(context)
                    viewProductReview.bind(review)
                    llReviews?.addView(viewProductReview)
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Fires on every attach, so a listener set after the card is attached misses the attach
        // that already happened.
        reviewsCallback?.onLoadReviewGallery()
    }

    /**
     * Replaces any previous listener and flow, and passing null silences all callbacks.
     */
    fun setReviewsListener(
        listener: OnReviewsListener?,
        startingFlow: AddReviewStartingFlow? = null
    ) {
        reviewsCallback = listener
        this.startingFlow = startingFlow
    }

    /**
     * Click listeners are reinstalled on every call. `btnAddReview` always reports
     * `MAIN_PAGE_WIDGET_NEW`, while the empty-state rating and action button report the stored
     * `startingFlow`.
     */
    private fun toggleEmptyView(showEmptyView: Boolean) {
        groupReviewsContent?.isVisible = !showEmptyView

        btnAddReview?.isVisible = !showEmptyView
        btnAddReview?.setOnClickListener {
            reviewsCallback?.onAddReviewClick(AddReviewStartingFlow.MAIN_PAGE_WIDGET_NEW)
        }

        groupReviewsEmptyStateContent?.isVisible = showEmptyView

        setupReviewEmptyRating()
        setupReviewsActionBtn(showEmptyView)
    }

    private fun setupReviewEmptyRating() {
        llEmptyStateRating?.setOnClickListener {
            reviewsCallback?.onAddReviewClick(startingFlow)
        }
    }

    private fun setupReviewsActionBtn(showEmptyView: Boolean) {
        btnProductRatingAction?.run {
            // Visibility depends only on `showAddReviewButton`, not on the empty state.
            isVisible = showAddReviewButton
            when (layoutType) {
                // The compact layout switches between "add review" when empty and "see all
                // reviews" with the `ViewAll` tracking value otherwise. The large layout always
                // offers adding a new review.
                LAYOUT_TYPE_COMPACT -> {
                    if (showEmptyView) {
                        setText(R.string.add_review_label)
                        setOnClickListener {
                            reviewsCallback?.onAddReviewClick(startingFlow)
                        }
                    } else {
                        setText(R.string.see_all_reviews_label)
                        setOnClickListener {
                            reviewsCallback?.onMoreReviewsClick(ReviewsTrackingArea.ViewAll.value)
                        }
                    }
                }
                LAYOUT_TYPE_LARGE -> {
                    setText(R.string.add_new_review_label)
                    setOnClickListener {
                        reviewsCallback?.onAddReviewClick(startingFlow)
                    }
                }
                else -> throw IllegalArgumentException("Invalid product rating card layout type")
            }
        }
    }

    /**
     * The lambda captures this call's `infoPoint`. When it is null the icon is hidden and a click
     * does nothing.
     */
    private fun bindInfoPoint(infoPoint: ProductReviewsInfoPointEntity?) {
        ivInfoPoint?.isVisible = infoPoint != null

        ivInfoPoint?.setOnClickListener {
            infoPoint?.let {
                reviewsCallback?.onInfoPointClick(it)
            }
        }
    }

    private fun bindGallery(item: ProductDetailsItemReviewsDistribution) {
        // The gallery is looked up on each call rather than cached, and its callbacks are wired
        // only while it is visible.
        findViewById<ViewProductReviewsImageGallery>(R.id.reviewsImageGallery)?.run {
            isVisible = item.reviewPictureItem.areReviewPicturesVisible
            if (isVisible) {
                setOnReviewClick { position ->
                    reviewsCallback?.onReviewPictureClick(position)
                }
                setOnLoadReviewGallery {
                    reviewsCallback?.onLoadReviewGallery()
                }
                bind(item)
            }
        }
    }

    private fun bindCharacteristics(characteristics: List<ReviewCharacteristicDomainModel>) {
        val divider = findViewById<View>(R.id.divider)
        // `!!` makes the layout's `rvCharacteristics` mandatory, and binding throws
        // `NullPointerException` without it, whereas `divider` is optional.
        val rvCharacteristics = findViewById<RecyclerView>(R.id.rvCharacteristics)!!
        // An empty list hides both the list and its divider instead of showing an empty list.
        if (characteristics.isNotEmpty()) {
            rvCharacteristics.run {
                adapter = characteristicsAdapter
                characteristicsAdapter.submitList(characteristics)
                show()
            }
            divider?.show()
        } else {
            rvCharacteristics.hide()
            divider?.hide()
        }
    }
}
