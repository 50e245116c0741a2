/*
 * Draws a notification card from InfoNotificationData. Each color comes from a raw value passed
 * through normalize when one is set, and otherwise from a color resource. bind then applies the
 * card background, an optional border, the title, subtitle, action button and two side images.
 * Each call to bind reapplies every property, so a recycled card keeps nothing from earlier data.
 * A button click invokes the callback with the same data object that was bound.
 */
package ro.calmero.android.cleancode.ui.info_notification

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.databinding.ViewNotificationInfoBinding

class InfoNotificationView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(ctx, attrs, defStyleAttr) {

    /**
     * Inflating with this card as the parent puts the layout's views directly inside the card.
     */
    private val binding: ViewNotificationInfoBinding = ViewNotificationInfoBinding.inflate(LayoutInflater.from(context), this)

    fun bind(data: InfoNotificationData, onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null) {
        (data.cardBackground?.let { ColorStateList.valueOf(it.normalize()) }
            ?: ContextCompat.getColorStateList(context, data.cardBackgroundResource))
            .also { setCardBackgroundColor(it) }
        // With no stroke color, strokeWidth is set to 0 so the card has no border.
        data.cardStrokeColor?.let {
            strokeColor = ContextCompat.getColor(context, it)
            // The border width is 2 passed through toPx, and it is applied only together with a
            // stroke color resource.
            strokeWidth = 2.toPx()
        } ?: run { strokeWidth = 0 }

        // The raw color wins; buttonTextColorRes is read only when buttonTextColor is null.
        val buttonTextColor = data.buttonTextColor?.normalize() ?: ContextCompat.getColor(context, data.buttonTextColorRes)
        val buttonBackgroundColor = data.buttonBackgroundColor?.let { ColorStateList.valueOf(it.normalize()) }
            ?: ContextCompat.getColorStateList(context, data.buttonBackgroundColorRes)

        // A null title becomes an empty string before HTML parsing, and the title is trimmed while
        // the subtitle is not.
        binding.tvTitle.setTextAndVisibility((data.title ?: "").fromHtml().trim())
        binding.tvLabel.setTextAndVisibility((data.subtitle ?: "").fromHtml())

        binding.cvButton.apply {
            // The button is hidden when buttonText is null or empty: null gives false through the
            // elvis, and "" gives false through isNotEmpty.
            isVisible = data.buttonText?.isNotEmpty() ?: false
            setCardBackgroundColor(buttonBackgroundColor)
            // The button gets a border only when the card uses a raw background color, not when it
            // uses the resource fallback.
            strokeWidth = if (data.cardBackground != null) 1.toPx() else 0
            // The listener is replaced on every bind and captures the current data, so a recycled
            // card reports its latest item.
            setOnClickListener { onInfoNotificationButtonClick?.invoke(data) }
        }

        binding.tvButton.apply {
            setTextAndVisibility(data.buttonText)
            setTextColor(buttonTextColor)
        }

        setImageResource(binding.ivStart, data.startImageResourceUrl, data.startDrawableResource)
        setImageResource(binding.ivEnd, data.endImageResourceUrl, data.endDrawableResource)
    }

    /**
     * Picks the image by precedence: a URL first, with View.GONE handed to setImageAndVisibility,
     * then a drawable resource, and otherwise the view is hidden. When both a URL and a drawable
     * are given, the drawable is ignored.
     */
    fun setImageResource(imageView: AppCompatImageView, imageResourceUrl: String? = null, imageDrawableResource: Int? = null){
        when {
            imageResourceUrl != null -> imageView.setImageAndVisibility(imageResourceUrl, View.GONE)
            imageDrawableResource != null -> {
                imageView.isVisible = true
                imageView.setImageResource(imageDrawableResource)
            }
            else ->  imageView.isVisible = false
        }
    }

    companion object {
        const val remoteConfigGeniusDiscountValue = "genius_discount"
        const val remoteConfigSamedayValue = "sameday"
    }

}
