/*
 * Shows a full-screen tutorial popup that dims the screen, cuts a circular highlight around a
 * target view and shows a title and description beside it. Builder collects resource ids, an
 * optional margin and a dismiss listener. buildAndShow creates an overlay only for an attached,
 * visible target. The popup itself is built in a runnable posted to the target view. Any touch
 * runs the dismiss listener and then dismissTutorial, which also sets a flag that stops a setup
 * still waiting to run.
 */
package ro.calmero.android.cleancode.home.presentation.view.custom

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.databinding.CustomTutorialOverlayViewBinding
import ro.calmero.android.utils.Utils

class TutorialOverlay private constructor(private val context: Context) {

    private var popupWindow: PopupWindow? = null

    // Set by dismissTutorial so a setup that has not run yet shows nothing
    private var dismissed = false

    // Whether the overlay view is currently showing
    fun isShowing() = popupWindow?.isShowing == true

    // Dismisses the overlay view
    fun dismissTutorial() {
        // The flag is set before dismissing, so a posted setup that has not run yet returns
        // without showing anything.
        dismissed = true
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun setupPopupView(
        targetView: View,
        description: Int?,
        title: Int?,
        infoAreaMarginTop: Int,
        infoAreaMarginBottom: Int,
        onDismiss: (() -> Unit)?,
    ) {
        val titleText = title?.let { context.getString(it) }
        val descriptionText = description?.let { context.getString(it) }
        // The posted runnable runs on a later turn of the main thread, so the target's screen
        // location and size are read then, not at the call.
        targetView.post {
            if (dismissed) return@post
            val targetViewLocation = IntArray(2)
            targetView.getLocationOnScreen(targetViewLocation)
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels

            val binding = CustomTutorialOverlayViewBinding.inflate(LayoutInflater.from(context))

            binding.llInfoArea.apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.apply {
                    // A non-zero top margin wins over the bottom margin. The Builder setters zero
                    // the other value anyway. If both are 0, the constraints from the layout stay
                    // as they are.
                    when {
                        infoAreaMarginTop != 0 -> {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintSet.UNSET
                            topMargin = infoAreaMarginTop
                            bottomMargin = 0
                        }

                        infoAreaMarginBottom != 0 -> {
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            topToTop = ConstraintSet.UNSET
                            bottomMargin = infoAreaMarginBottom
                            topMargin = 0
                        }
                    }
                    // Aligns the info area's end with the target's right edge. For example, with a
                    // screen width of 1080, target x of 900 and width of 100, the end margin is
                    // 80.
                    marginEnd = screenWidth - (targetViewLocation[0] + targetView.width)
                    binding.llInfoArea.layoutParams = this
                }
            }

            binding.tvTitle.setTextAndVisibility(titleText)
            binding.tvDescription.text = descriptionText ?: ""

            // Highlight the area around the target view
            val centerX = targetViewLocation[0] + targetView.width / 2f
            // Screen coordinates are used directly because the popup fills the screen with
            // clipping off. For example, a target at (900, 200) measuring 100×60 gives a center of
            // (950, 230).
            val centerY = targetViewLocation[1] + targetView.height / 2f
            binding.clippingView.setCircle(centerX, centerY)

            // Create the PopupWindow
            val overlayView = binding.root
            popupWindow = createPopupWindow(overlayView, onDismiss)

            // Show the popup view
            if (targetView.isAttachedToWindow) {
                // The target may have been detached between buildAndShow and this posted run. In
                // that case the popup is created but not shown.
                popupWindow?.showAtLocation(targetView.rootView ?: targetView, Gravity.CENTER, 0, 0)
            }
        }
    }

    // Creates and configures the PopupWindow
    private fun createPopupWindow(contentView: View, onDismiss: (() -> Unit)?): PopupWindow {
        return PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            .apply {
                isOutsideTouchable = true
                isClippingEnabled = false

                // Any touch dismisses the overlay
                setTouchInterceptor { _, _ ->
                    onDismiss?.invoke()
                    dismissTutorial()
                    // Returning true consumes every touch, so nothing beneath the overlay receives
                    // it.
                    true
                }
            }
    }

    class Builder(private val context: Context, private val targetView: View) {
        private var onDismiss: (() -> Unit)? = null
        private var title: Int? = null
        private var description: Int? = null
        private var infoAreaMarginTop: Int = 0
        private var infoAreaMarginBottom: Int = 0

        @Suppress("unused")
        fun setDismissListener(listener: () -> Unit): Builder {
            this.onDismiss = listener
            return this
        }

        fun setTitle(resId: Int): Builder {
            this.title = resId
            return this
        }

        fun setDescription(resId: Int): Builder {
            this.description = resId
            return this
        }


        fun setAnchorToTopWithMargin(marginTopDp: Int): Builder {
            // The dp value is converted to pixels here. Setting one anchor clears the other, so
            // the last anchor call wins.
            infoAreaMarginTop = Utils.convertDpToPixel(marginTopDp.toFloat(), context).toInt()
            infoAreaMarginBottom = 0
            return this
        }

        fun setAnchorToBottomWithMargin(marginBottomDp: Int): Builder {
            infoAreaMarginBottom = Utils.convertDpToPixel(marginBottomDp.toFloat(), context).toInt()
            infoAreaMarginTop = 0
            return this
        }

        fun buildAndShow(): TutorialOverlay? {
            // Returns null when the target is detached or not VISIBLE. In that case no overlay
            // exists for the caller to dismiss.
            return if (targetView.isAttachedToWindow && targetView.visibility == View.VISIBLE) {
                TutorialOverlay(context).apply {
                    setupPopupView(
                        targetView,
                        description,
                        title,
                        infoAreaMarginTop, infoAreaMarginBottom,
                        onDismiss
                    )
                }
            } else null
        }
    }
}
