package ro.calmero.android.cleancode.product.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows the picture at url; a null url clears the view.
 */
fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}
