/*
 * Shows a cart product's chosen service names as plain text, one name per line. The view hides
 * itself when there are none.
 */
package ro.calmero.android.cleancode.cart.presentation.services.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.cleancode.cart.presentation.model.LineSinglePresentationModel

/**
 * The services chosen for a cart product, one a line; hidden when it has none.
 */
class CartProductServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Kept across binds, so a recycled view keeps this listener until `setListener` replaces it,
     * null included.
     */
    private var listener: CartProductServiceListener? = null

    fun bind(data: LineSinglePresentationModel) {
        text = data.selectedServices.joinToString("\n") { it.name }
        // Set on every bind, after the text, so a recycled view that showed services is hidden for
        // a product with none.
        isVisible = data.selectedServices.isNotEmpty()
    }

    fun setListener(listener: CartProductServiceListener?) {
        this.listener = listener
    }
}
