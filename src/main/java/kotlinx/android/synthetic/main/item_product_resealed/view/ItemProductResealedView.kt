package kotlinx.android.synthetic.main.item_product_resealed.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ro.calmero.android.R

/**
 * The views of layout item_product_resealed that its row binds, as the removed
 * kotlin-android-extensions plugin made them.
 */
val View.tvResealedProductDescription: TextView get() = requireViewById(R.id.tvResealedProductDescription)

val View.tvResealedDiscount: TextView get() = requireViewById(R.id.tvResealedDiscount)

val View.avResealedProductAddToCart: View? get() = findViewById(R.id.avResealedProductAddToCart)

val View.img_product: ImageView get() = requireViewById(R.id.img_product)
