/*
 * A card that shows one in-app notification and reports its dismiss and details clicks to a
 * listener. The constructor inflates the content into the card and widens the dismiss button's hit
 * area. setAppNotificationCardViewListener stores the callback, and bind fills the title, HTML
 * content, logo and buttons, hiding the parts whose data is null or empty. The click handlers read
 * the stored callback only when clicked, so the listener may be set before or after bind; with
 * none set, clicks do nothing.
 */
package ro.calmero.android.cleancode.inappnotification.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.expandViewHitAreaBy
import ro.calmero.android.cleancode._common.extensions.setCompatTextAppearance
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.views.FontButton
import ro.calmero.android.views.FontTextView

internal class InAppNotificationView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr) {

    private var inAppNotificationCallback: OnInAppNotificationListener? = null

    init {
        // Inflating with this as the root attaches the layout's views to the card, so the
        // findViewById calls here and in the bind methods find them.
        View.inflate(context, R.layout.include_inapp_notification, this)

        // Enlarge the touch area of the small dismiss button on every side
        ctx.resources.getDimensionPixelSize(R.dimen.small_views_extra_bounds).also { touchExpansionBounds ->
            findViewById<ImageButton>(R.id.ibNotificationDismiss)!!.expandViewHitAreaBy(
                touchExpansionBounds,
                touchExpansionBounds,
                touchExpansionBounds,
                touchExpansionBounds,
                this
            )
        }
    }

    fun setAppNotificationCardViewListener(listener: OnInAppNotificationListener?) {
        inAppNotificationCallback = listener
    }

    fun bind(notification: InAppNotificationItem) {
        bindTitle(notification.title)
        bindContent(notification.htmlContent)
        bindLogo(notification.logoImageUrl)
        bindDetailsAction(notification)
        bindDismissAction(notification)
    }

    /**
     * Changes only the content text style; a later bind sets text and visibility but does not undo
     * this style.
     */
    fun updateWithAppStyle() {
        findViewById<FontTextView>(R.id.tvNotificationContent)!!.setCompatTextAppearance(context, R.style.Product_InfoCard_Body_Line_WithoutColor)
    }

    private fun bindTitle(titleText: String?) {
        findViewById<FontTextView>(R.id.tvNotificationTitle)!!.run {
            text = titleText
        }
    }

    private fun bindContent(contentText: String?) {
        findViewById<FontTextView>(R.id.tvNotificationContent)!!.run {
            if (contentText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                // The HTML is parsed into styled text and trimmed, so whitespace around the
                // markup, such as trailing line breaks, leaves no blank space in the card.
                text = contentText.fromHtml().trim()
                visibility = View.VISIBLE
            }
        }
    }

    private fun bindLogo(url: String?) {
        findViewById<ImageView>(R.id.ivNotificationLogo)!!.run {
            if (url.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                Glide.with(context)
                    .load(url)
                    .into(this)
                visibility = View.VISIBLE
            }
        }
    }

    private fun bindDetailsAction(notification: InAppNotificationItem) {
        findViewById<FontButton>(R.id.btnNotificationDetails)!!.run {
            // The button shows when either a deeplink or a url is present; for example, a null
            // deeplink with a url set still shows it.
            if (notification.deeplink.isNullOrEmpty() && notification.url.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                // A null or empty custom label falls back to the see_details string.
                text = notification.detailsButtonText?.takeIf(String::isNotEmpty) ?: context.getString(R.string.see_details)
                visibility = View.VISIBLE
            }
            // The listener is set even while the button is hidden, and it captures the
            // notification from the latest bind, since each bind replaces it.
            setOnClickListener { inAppNotificationCallback?.onSeeDetailsClick(notification) }
        }
    }

    private fun bindDismissAction(notification: InAppNotificationItem) {
        findViewById<ImageButton>(R.id.ibNotificationDismiss)!!.setOnClickListener {
            inAppNotificationCallback?.onDismissClick(notification)
        }
    }

    interface OnInAppNotificationListener {
        fun onDismissClick(notification: InAppNotificationItem)
        fun onSeeDetailsClick(notification: InAppNotificationItem)
    }
}
