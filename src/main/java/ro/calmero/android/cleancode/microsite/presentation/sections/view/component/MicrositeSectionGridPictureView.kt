/*
 * A horizontal layout that inflates one picture item into itself and, on bind, asks Glide to load
 * the given image URL into that item's image view.
 */
package ro.calmero.android.cleancode.microsite.presentation.sections.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import ro.calmero.android.databinding.ItemMicrositeNewCategoryPictureBinding

class MicrositeSectionGridPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ItemMicrositeNewCategoryPictureBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(imageUrl: String) {
        // Each call starts a new load into the same image view.
        Glide.with(context).load(imageUrl).into(binding.ivMicrositeNewCategory)
    }
}
