package ro.calmero.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.holders.Product

class ProductIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /** Shows the product's picture; the view keeps its room while there is none. */
    fun loadImage(product: Product) = setImageAndVisibility(product.image?.original, View.INVISIBLE)
}
