package ro.calmero.android.cleancode.product.presentation.details._size_guide.domain

/**
 * One table of a size guide: its title, the header row and the body rows, each row a list of cells.
 */
data class SizeGuideTable(
    val title: String,
    val tHead: List<String>,
    val body: List<List<String>>
)
