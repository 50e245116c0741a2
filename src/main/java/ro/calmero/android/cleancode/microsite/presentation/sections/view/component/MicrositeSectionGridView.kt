/*
 * Renders one microsite section as a card with its title, an optional badge, and either no image,
 * one large image or a grid of picture views, chosen by how many image URLs the section carries.
 * The grid is rebuilt from scratch on each bind, so the same view can be rebound with different
 * sections.
 */
package ro.calmero.android.cleancode.microsite.presentation.sections.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ro.calmero.android.cleancode._common.constraint.constraintCenter
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeSection
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.databinding.ItemMicrositeSectionsCategoryViewBinding

class MicrositeSectionGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ItemMicrositeSectionsCategoryViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(item: MicrositeSection) {
        // Clearing first stops rebinding from stacking images: a view bound to three URLs and then
        // two would otherwise hold five children.
        binding.flMicrositeGridSections.removeAllViews()
        when (item.imagesUrl.size) {
            // With no images, the single-image card is hidden and the title is re-centred.
            0 -> {
                binding.cvSingleImage.hide()
                constraintCenter(
                    binding.clMicrositeNewSections,
                    binding.tvMicrositeSectionsTitle
                )
            }

            1 -> {
                binding.cvSingleImage.show()
                binding.flMicrositeGridSections.hide()
                ProductImageUtil.load(
                    binding.ivSingleImage,
                    item.imagesUrl.firstOrNull().orEmpty(),
                )
            }

            else -> {
                binding.cvSingleImage.hide()
                binding.flMicrositeGridSections.show()
                // Each URL gets its own picture view, added in list order.
                item.imagesUrl.forEach { imageUrl ->
                    val childView = MicrositeSectionGridPictureView(context).apply {
                        bind(imageUrl)
                    }
                    binding.flMicrositeGridSections.addView(childView)
                }
            }
        }

        // Leading and trailing whitespace is trimmed before display.
        binding.tvMicrositeSectionsTitle.text = item.title.trim()

        binding.tvMicrositeBadge.apply {
            // A null or empty badge hides the view; any other text, even a single space, is set
            // and shown.
            visibility = item.badgeTitle?.takeUnless { it.isEmpty() }?.let {
                text = it
                View.VISIBLE
            } ?: View.GONE
        }
    }
}
