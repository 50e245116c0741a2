/*
 * A card that shows a green tax text and a compliance disclaimer, with a separator between them.
 * The one-argument constructor delegates to the two-argument one, so every constructor inflates
 * the same layout exactly once. bind sets each text through setTextAndVisibility. It then decides
 * the separator's visibility from whether each value is null or empty.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGreenTax

class ViewProductGreenTax : CardView {

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        View.inflate(context, R.layout.include_product_greentax, this)
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.include_product_greentax, this)
    }

    fun bind(data: ProductDetailsItemGreenTax) {
        // The children are looked up on every bind call, and each `!!` throws if the inflated
        // layout lacks that id.
        findViewById<TextView>(R.id.tvGreenTaxLabel)!!.setTextAndVisibility(
            data.greenTax
        )
        findViewById<TextView>(R.id.tvLegalDisclaimer)!!.setTextAndVisibility(
            data.complianceDisclaimer
        )
        val separator = findViewById<View>(R.id.separator)!!

        // The separator is only shown when both texts are present
        separator.visibility = if (
            !(data.greenTax?.isNotEmpty()).normalize() ||
            !(data.complianceDisclaimer?.isNotEmpty()).normalize()
        ) {
            // For example, a null disclaimer makes the `?.isNotEmpty()` call yield null instead of
            // a Boolean, which is then passed through normalize before negation.
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
