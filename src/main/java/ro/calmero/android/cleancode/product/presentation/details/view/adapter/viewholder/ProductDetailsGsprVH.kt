/*
 * Binds the GSPR row: a single button whose text and target both come from the item.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGspr

/**
 * The button to the product's safety page (GSPR), which opens in the app's web page screen.
 */
class ProductDetailsGsprVH(view: View) : RecyclerView.ViewHolder(view) {

    private val button: Button = view.requireViewById(R.id.btnGspr)

    fun bind(item: ProductDetailsItemGspr) {
        // A null text leaves whatever the button already showed, from the layout or from a
        // previous bind.
        item.data.buttonText?.let { button.text = it }
        // A tap does nothing when the url or its formatted form is null.
        button.setOnClickListener { view -> item.data.url?.formattedUrl?.let { WebViewActivity.launch(view.context, it) } }
    }

    companion object {
        val RES_ID_LAYOUT = R.layout.item_product_details_gspr
    }
}
