package ro.calmero.android.cleancode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The add-to-favorites heart of a listing row: selected while the product is a favorite.
 */
class ListingAddToFavoriteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun bind(isFavorite: Boolean, display: Boolean) {
        visibility = if (display) View.VISIBLE else View.GONE
        isSelected = isFavorite
    }
}
