package ro.calmero.android.cleancode.search.presentation.view

import android.os.Bundle
import java.io.Serializable

/**
 * What the search screen opens with: the query to search for and where the search comes from.
 */
data class SearchArgs(
    val query: String?,
    val ref: String?,
) : Serializable {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_SEARCH_ARGS, this@SearchArgs) }

    companion object {
        private const val KEY_SEARCH_ARGS = "keySearchArgs"

        /** Args that name no search (the visual search's, or none) open the screen with no query. */
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): SearchArgs = bundle?.getSerializable(KEY_SEARCH_ARGS) as? SearchArgs ?: SearchArgs(null, null)
    }
}
