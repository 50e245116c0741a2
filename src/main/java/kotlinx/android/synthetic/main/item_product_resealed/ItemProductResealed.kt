package kotlinx.android.synthetic.main.item_product_resealed

import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import ro.calmero.android.R

/**
 * The views of layout item_product_resealed that a row holder reads, as the removed
 * kotlin-android-extensions plugin made them.
 */
val LayoutContainer.tvResealedProductPriceInitial: TextView
    get() = containerView!!.requireViewById(R.id.tvResealedProductPriceInitial)

val LayoutContainer.tvResealedProductPriceCurrent: TextView
    get() = containerView!!.requireViewById(R.id.tvResealedProductPriceCurrent)
