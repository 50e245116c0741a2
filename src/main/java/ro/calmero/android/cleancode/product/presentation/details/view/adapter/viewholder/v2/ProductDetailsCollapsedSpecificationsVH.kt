/*
 * Hides the specifications block behind its title: a click on the title flips the block's
 * visibility and then notifies the callback, while bind only refills the content.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemCollapsedSpecifications
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics

/**
 * The specifications under a title, folded until the title is clicked; each click opens or folds them.
 */
class ProductDetailsCollapsedSpecificationsVH(
    view: View,
    onCollapsedSpecificationsClickFn: () -> Unit
) : RecyclerView.ViewHolder(view) {

    private val specifications: ViewProductCharacteristics = view.requireViewById(R.id.viewCollapsedSpecifications)

    /**
     * The listener is set once, in init, so the open or folded state lives in the view and bind
     * never resets it; a recycled holder keeps its last state.
     */
    init {
        view.requireViewById<View>(R.id.tvCollapsedSpecifications).setOnClickListener {
            // Any state other than VISIBLE, INVISIBLE included, counts as folded and becomes
            // VISIBLE.
            specifications.visibility = if (specifications.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            onCollapsedSpecificationsClickFn()
        }
    }

    /**
     * Rebuilds the block's rows from item.data without touching its visibility.
     */
    fun bind(item: ProductDetailsItemCollapsedSpecifications) = specifications.bind(item.data)

    companion object {
        val layout = R.layout.item_product_details_collapsed_specifications
    }
}
