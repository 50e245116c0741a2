/*
 * Displays a product's review summary on a card: average rating, star bar, review count, rating
 * distribution, positive-percentage and bought-count rows, the first review, an optional info
 * point and a review picture gallery. Either bind overload drives it; the one taking
 * ProductDetailsItemReviewsDistribution runs the feedback overload first, then wires the info
 * point and the gallery. Every feedback bind starts in toggleEmptyView, which picks the content or
 * the empty-state group and reassigns the click listeners of both review buttons. Clicks read
 * reviewsCallback and startingFlow only when they happen, but onAttachedToWindow reads the
 * callback at attach time, so the listener must be set before the card is attached.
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
import java.util.Locale
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsData
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsInfoPointEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductFirstReview
import ro.calmero.android.utils.objects.tracking.interfaces.ReviewsTrackingArea

class ViewProductReviewsCardSimplified @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr) {
  private var tvProductRatingCardValue: TextView? = null
  private var rbProductRatingCard: RatingBar? = null
  private var tvProductRatingCardCount: TextView? = null
  private var customRatingDistribution: ViewProductRatingDistribution? = null
  private var tvPercentageLabel: TextView? = null
  private var llPercentage: LinearLayoutCompat? = null
  private var groupReviewsContent: Group? = null
  private var tvCountLabel: TextView? = null
  private var llCount: LinearLayoutCompat? = null
  private var llEmptyStateRating: LinearLayout? = null
  private var btnAddReview: TextView? = null
  private var btnViewReviews: AppCompatButton? = null
  private var clReviewDetails: ConstraintLayout? = null
  private var firstReview: ViewProductFirstReview? = null
  private var groupReviewsEmptyStateContent: Group? = null
  private var dividerTopGallery: View? = null
  private var dividerBottomGallery: View? = null
  private var viewExtraSeparator: View? = null
  private var ivInfoPoint: View? = null
  /**
   * Read from the XML attribute, defaulting to true; it only takes effect when toggleEmptyView
   * runs, so changing it after a bind does nothing until the next bind.
   */
  var showAddReviewButton = true
  /**
   * Passed to onAddReviewClick by the empty-state rating row and by the view-reviews button in its
   * empty state; btnAddReview ignores it and always sends MAIN_PAGE_WIDGET_NEW.
   */
  private var startingFlow: AddReviewStartingFlow? = null
  private var reviewsCallback: ViewProductReviewsCard.OnReviewsListener? = null

  init {
    context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.ProductRatingCard,
      0, 0).apply {
      // recycle sits in finally so the TypedArray is released even if reading the attribute
      // throws.
      try {
        showAddReviewButton = getBoolean(R.styleable.ProductRatingCard_showAddReviewButton, true)
      } finally {
        recycle()
      }
    }

    // The layout is attached to this card before initViews, because findViewById only finds
    // inflated children; an id missing from the layout leaves its field null, hence the safe calls
    // throughout.
    inflate(context, R.layout.item_product_rating_card_simplified, this)
    initViews()
  }

  private fun initViews() {
    tvProductRatingCardValue = findViewById(R.id.tvProductRatingCardValue)
    rbProductRatingCard = findViewById(R.id.rbProductRatingCard)
    tvProductRatingCardCount = findViewById(R.id.tvProductRatingCardCount)
    customRatingDistribution = findViewById(R.id.customRatingDistribution)
    tvPercentageLabel = findViewById(R.id.tvPercentageLabel)
    llPercentage = findViewById(R.id.llPercentage)
    groupReviewsContent = findViewById(R.id.groupReviewsContent)
    tvCountLabel = findViewById(R.id.tvCountLabel)
    llCount = findViewById(R.id.llCount)
    llEmptyStateRating = findViewById(R.id.llEmptyStateRating)
    btnAddReview = findViewById(R.id.btnAddReview)
    btnViewReviews = findViewById(R.id.btnViewReviews)
    clReviewDetails = findViewById(R.id.clReviewDetails)
    firstReview = findViewById(R.id.viewFirstReview)
    groupReviewsEmptyStateContent = findViewById(R.id.groupReviewsEmptyStateContent)
    dividerTopGallery = findViewById(R.id.dividerTopGallery)
    dividerBottomGallery = findViewById(R.id.dividerBottomGallery)
    viewExtraSeparator = findViewById(R.id.viewExtraSeparator)
    ivInfoPoint = findViewById(R.id.ivInfoPoint)
  }

  fun bind(productFeedback: ProductFeedback?) {
    val rating = productFeedback?.rating
    val reviews = productFeedback?.reviews
    // Any missing piece, a rating of exactly 0 or a review count of 0 shows the empty state, so a
    // rating of 4.3 with a count of 0 still shows it.
    if (productFeedback == null
      || rating == null
      || rating == 0F
      || reviews == null
      || reviews.count == 0
    ) {
      toggleEmptyView(true)
    } else {
      toggleEmptyView(false)
      initFirstReviews(productFeedback)

      // Locale.CANADA gives a dot separator and exactly one decimal, so a rating of 4.0F is shown
      // as "4.0", not "4".
      val formattedRating = String.format(Locale.CANADA, "%.1f", rating)

      tvProductRatingCardValue?.text = formattedRating
      rbProductRatingCard?.rating = rating
      tvProductRatingCardCount?.text = reviews.count.toString()

      // With no distribution the view is not rebound and keeps whatever it showed before.
      reviews.ratingDistribution?.let { data ->
        customRatingDistribution?.bind(data, true)
      }
      initReviewsData(reviews)
    }
  }

  fun bind(item: ProductDetailsItemReviewsDistribution) {
    bind(item.data)
    // Runs even after an empty-state bind; a null reviews object or info point hides the icon.
    val infoPoint = item.data.reviews?.infoPoint
    bindInfoPoint(infoPoint)
    bindGallery(item)
  }

  private fun initReviewsData(reviews: ProductReviewsData) {
    val percentage = reviews.positivePercentage
    val hasPercentage = percentage != null && percentage != 0

    val boughtCount = reviews.boughtCount
    val hasCount = boughtCount != null && boughtCount != 0

    // The label is filled whether or not a percentage exists; hasPercentage decides below whether
    // its row is shown.
    val percentageText = "${percentage?.toString()}%"
    tvPercentageLabel?.text = "$percentageText ${reviews.positivePercentageMessage}"

    // With no bought count the label keeps its previous text, but its row is hidden below.
    reviews.boughtCount?.let {
      tvCountLabel?.text = "$it ${reviews.boughtCountMessage}"
    }

    llCount?.isVisible = hasCount
    llPercentage?.isVisible = hasPercentage

    // The container shows if either row does, while the separator needs both: a percentage of 90
    // with a bought count of 0 shows the container without the separator.
    clReviewDetails?.isVisible = hasCount || hasPercentage
    viewExtraSeparator?.isVisible = hasCount && hasPercentage
  }

  private fun initFirstReviews(productFeedback: ProductFeedback?) {
    // With no review list or an empty one, nothing is bound and the first-review view keeps its
    // previous content.
    val reviewEntity = productFeedback?.reviews?.reviews?.firstOrNull() ?: return
    firstReview?.bind(reviewEntity)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Asks for the gallery to load each time the card is attached; this is skipped if no listener
    // was set yet.
    reviewsCallback?.onLoadReviewGallery()
  }

  fun setReviewsListener(
    listener: ViewProductReviewsCard.OnReviewsListener?,
    startingFlow: AddReviewStartingFlow? = null
  ) {
    reviewsCallback = listener
    this.startingFlow = startingFlow
  }

  private fun toggleEmptyView(showEmptyView: Boolean) {
    groupReviewsContent?.isVisible = !showEmptyView

    // Listeners are reassigned on every bind, so reviewsCallback is read only at click time.
    btnAddReview?.isVisible = !showEmptyView
    btnAddReview?.setOnClickListener {
      reviewsCallback?.onAddReviewClick(AddReviewStartingFlow.MAIN_PAGE_WIDGET_NEW)
    }

    groupReviewsEmptyStateContent?.isVisible = showEmptyView

    setupReviewEmptyRating()
    setupReviewsActionBtn(showEmptyView)
  }

  private fun setupReviewEmptyRating() {
    llEmptyStateRating?.setOnClickListener { reviewsCallback?.onAddReviewClick(startingFlow) }
  }

  private fun setupReviewsActionBtn(showEmptyView: Boolean) {
    val actionBtn = btnViewReviews ?: return

    // Visibility follows only the XML flag, not the empty state; the empty state changes only the
    // text and the action below.
    actionBtn.isVisible = showAddReviewButton

    // The same button serves as "add review" in the empty state and as "see all reviews"
    // otherwise.
    val text = if (showEmptyView) R.string.add_review_label else R.string.see_all_reviews_label
    val listener = if (showEmptyView) {
      OnClickListener { reviewsCallback?.onAddReviewClick(startingFlow) }
    } else {
      OnClickListener { reviewsCallback?.onMoreReviewsClick(ReviewsTrackingArea.ViewAll.value) }
    }

    actionBtn.setText(text)
    actionBtn.setOnClickListener(listener)
  }

  private fun bindInfoPoint(infoPoint: ProductReviewsInfoPointEntity?) {
    ivInfoPoint?.isVisible = infoPoint != null
    ivInfoPoint?.setOnClickListener {
      // A tap does nothing when infoPoint is null, which is also when the icon is hidden.
      infoPoint?.let { point -> reviewsCallback?.onInfoPointClick(point) }
    }
  }

  private fun bindGallery(item: ProductDetailsItemReviewsDistribution) {
    val hasImages = item.reviewPictureItem.areReviewPicturesVisible

    dividerTopGallery?.isVisible = hasImages
    dividerBottomGallery?.isVisible = hasImages

    // The gallery is looked up on every call instead of being cached in initViews, and the safe
    // call covers a layout without it.
    val galleryView = findViewById<ViewProductReviewsImageGallery>(R.id.reviewsImageGallery)
    galleryView?.apply {
      isVisible = hasImages
      // Callbacks and data are set only when images are shown; a hidden gallery keeps its earlier
      // bindings.
      if (isVisible) {
        setOnReviewClick { reviewsCallback?.onReviewPictureClick(it) }
        setOnLoadReviewGallery { reviewsCallback?.onLoadReviewGallery() }
        bind(item)
      }
    }
  }
}
