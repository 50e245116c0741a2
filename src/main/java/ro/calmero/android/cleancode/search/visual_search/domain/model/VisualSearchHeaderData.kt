package ro.calmero.android.cleancode.search.visual_search.domain.model

import android.net.Uri

/**
 * The header of a visual search's results: the searched image and how many products match it.
 */
data class VisualSearchHeaderData(
    val imageUri: Uri?,
    val itemsCount: Int
)
