package ro.calmero.android.cleancode.product.presentation.details._size_guide.domain

/**
 * A text paragraph of a size guide.
 */
data class SizeGuideDescription(val description: String)
