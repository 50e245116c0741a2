package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDescriptionSnippet

/**
 * The product page's card with the start of the product's description (its HTML as plain styled text).
 */
class ViewProductDescription @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told of the card's actions; the card has none yet. */
    interface OnDescriptionListener

    var descriptionListener: OnDescriptionListener? = null

    private val tvDescription = TextView(context).apply {
        maxLines = 6
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        orientation = VERTICAL
        addView(tvDescription)
    }

    fun bind(item: ProductDetailsItemDescriptionSnippet) {
        tvDescription.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
    }
}
