/*
 * Shows a product's voucher badge labels as a vertical ticker. Two stacked text views sit in a
 * clipped frame: one label is visible and the next waits one row below. After each pause, an
 * animator slides both views up by one row, then swaps their texts and resets their positions.
 * bind resets all state and posts the position setup until after layout. The slide timer is a
 * posted runnable that attach, detach and window visibility changes restart or cancel.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge

class ProductListingVoucherCampaignView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
{
	/**
	 * The visible label rests at translationY 0, while nextTextView rests one distance lower,
	 * outside the clipped bounds.
	 */
	private val currentTextView: AppCompatTextView = AppCompatTextView(
		ContextThemeWrapper(context, R.style.eMAG_Widget_TextView_Badge),
	)
	private val nextTextView: AppCompatTextView = AppCompatTextView(
		ContextThemeWrapper(context, R.style.eMAG_Widget_TextView_Badge),
	)

	private var items: List<ProductBadge> = emptyList()
	private var index: Int = 0

	private var animator: ValueAnimator? = null
	private val interval: Long = 1000L
	private val animationDuration = 700L
	private var distance: Float = 0f

	private val nextRunnable = Runnable { startAnimation() }
	/**
	 * Declared before the init block, because setupTextView reads layoutType there.
	 */
	private var layoutType: Int = getLayoutType(attrs, context, defStyleAttr)

	init {
		clipChildren = true
		setupTextView(currentTextView)
		setupTextView(nextTextView)

		addView(currentTextView)
		addView(nextTextView)
	}

	/**
	 * Falls back to REGULAR when there are no attributes or the attribute is unset, and recycles
	 * the typed array even if reading it throws.
	 */
	private fun getLayoutType(attrs: AttributeSet?, context: Context, defStyleAttr: Int): Int
	{
		if (attrs == null) return Companion.REGULAR
		val array = context.theme.obtainStyledAttributes(
			attrs,
			R.styleable.ProductListingVoucherCampaignView,
			defStyleAttr,
			0,
		)
		return try {
			array.getInt(
				R.styleable.ProductListingVoucherCampaignView_voucherBadgeViewType,
				Companion.REGULAR,
			)
		} finally {
			array.recycle()
		}
	}

	private fun setupTextView(tv: AppCompatTextView)
	{
		tv.layoutParams = LayoutParams(
			LayoutParams.WRAP_CONTENT,
			20.toPx(),
		)
		tv.gravity = Gravity.START
		tv.setTextColor(ContextCompat.getColor(context, R.color.misc_red))
		// FASHION gets a single background with no icon; every other type gets the red rounded
		// background with a leading voucher icon.
		if (layoutType == Companion.FASHION) {
			tv.background = context.getDrawableCompat(R.drawable.bk_end_rounded_start_straight)
		} else {
			tv.background = context.getDrawableCompat(R.drawable.round_corners_red_6dp)
			tv.setCompoundDrawablesWithIntrinsicBounds(
				ContextCompat.getDrawable(context, R.drawable.ic_voucher_badge),
				null,
				null,
				null,
			)
			tv.compoundDrawablePadding = 4.toPx()
		}
	}

	fun bind(list: List<ProductBadge>?)
	{
		// Stopping first keeps a running animation or a pending runnable from indexing into the
		// new list.
		stop()

		items = list ?: emptyList()
		visibility = if (items.isNotEmpty()) VISIBLE else GONE

		if (items.isEmpty()) return

		index = 0
		currentTextView.text = items[0].label
		// With one item this is null, and setupPositions schedules no animation.
		nextTextView.text = items.getOrNull(1)?.label

		// Posted so the view has been measured when setupPositions reads its height.
		post { setupPositions() }
	}

	private fun setupPositions()
	{
		// Uses 20dp, the text views' height, when the view is not measured yet.
		distance = if (height > 0) height.toFloat() else 20.toPx().toFloat()
		currentTextView.translationY = 0f
		nextTextView.translationY = distance

		if (items.size > 1) {
			scheduleNext()
		}
	}

	private fun scheduleNext()
	{
		// Removing first leaves at most one pending slide, even when attach, visibility and
		// animation end all call this.
		removeCallbacks(nextRunnable)
		postDelayed(nextRunnable, interval)
	}

	private fun startAnimation()
	{
		// Covers a runnable that fires after the list shrank or the view was detached.
		if (items.size < 2 || !isAttachedToWindow) return

		animator?.cancel()

		animator = ValueAnimator.ofFloat(0f, distance).apply {
			duration = animationDuration
			interpolator = LinearInterpolator()

			addUpdateListener {
				val value = it.animatedValue as Float
				// With distance 20 and value 10, current is at -10 and next at 10; at value 20,
				// next reaches 0.
				currentTextView.translationY = -value
				nextTextView.translationY = distance - value
			}

			addListener(object : Animator.AnimatorListener
			{
				override fun onAnimationStart(animation: Animator)
				{
				}

				override fun onAnimationRepeat(animation: Animator)
				{
				}

				override fun onAnimationCancel(animation: Animator)
				{
				}

				override fun onAnimationEnd(animation: Animator)
				{
					// With 3 items and index 2, index becomes 0 and next becomes 1; resetting the
					// positions then shows the same label with no visible jump.
					index = (index + 1) % items.size
					val next = (index + 1) % items.size

					currentTextView.text = items[index].label
					nextTextView.text = items[next].label

					currentTextView.translationY = 0f
					nextTextView.translationY = distance

					scheduleNext()
				}
			})
		}

		animator?.start()
	}

	/**
	 * Keeps index, so cycling resumes from the shown label.
	 */
	fun stop()
	{
		animator?.cancel()
		animator = null

		removeCallbacks(nextRunnable)

		currentTextView.translationY = 0f
		nextTextView.translationY = distance
	}

	override fun onAttachedToWindow()
	{
		super.onAttachedToWindow()
		if (items.size > 1) scheduleNext()
	}

	override fun onDetachedFromWindow()
	{
		stop()
		super.onDetachedFromWindow()
	}

	override fun onWindowVisibilityChanged(visibility: Int)
	{
		super.onWindowVisibilityChanged(visibility)
		// Any window state other than VISIBLE stops the ticker.
		if (visibility == VISIBLE && items.size > 1) scheduleNext() else stop()
	}

	companion object
	{
		private const val REGULAR = 0
		private const val FASHION = 1
	}
}
