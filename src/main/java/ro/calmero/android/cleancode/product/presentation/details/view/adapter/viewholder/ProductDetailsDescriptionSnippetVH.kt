/*
 * Binds a description snippet row by casting its root view to ViewProductDescription and passing
 * the whole item to it. The description listener is set once in init, so every later bind reuses
 * it.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDescriptionSnippet
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductDescription

class ProductDetailsDescriptionSnippetVH(
	view: View,
	onDescriptionListener: ViewProductDescription.OnDescriptionListener
) : RecyclerView.ViewHolder(view) {

	/**
	 * The getter re-casts itemView on each access instead of caching it.
	 */
	private val descView get() = (itemView as ViewProductDescription)

	init {
		descView.descriptionListener = onDescriptionListener
	}

	fun bind(item: ProductDetailsItemDescriptionSnippet) {
		descView.bind(item)
	}

	internal companion object {
		val RES_ID_LAYOUT = R.layout.item_product_details_description_snippet
	}
}
