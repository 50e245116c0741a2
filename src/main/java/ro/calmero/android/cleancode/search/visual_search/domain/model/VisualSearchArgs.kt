package ro.calmero.android.cleancode.search.visual_search.domain.model

import android.net.Uri
import android.os.Bundle

/**
 * The photo of a visual search and where it came from; repeat asks for another photo from the same source
 * instead of this one.
 */
data class VisualSearchArgs(
    val photoUri: Uri? = null,
    val repeat: Boolean = false,
    val source: Source? = null
) {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable(KEY_PHOTO_URI, photoUri)
        putBoolean(KEY_REPEAT, repeat)
        putString(KEY_SOURCE, source?.name)
    }

    companion object {
        private const val KEY_PHOTO_URI = "visual_search_photo_uri"
        private const val KEY_REPEAT = "visual_search_repeat"
        private const val KEY_SOURCE = "visual_search_source"

        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?) = VisualSearchArgs(
            photoUri = bundle?.getParcelable(KEY_PHOTO_URI),
            repeat = bundle?.getBoolean(KEY_REPEAT) ?: false,
            source = bundle?.getString(KEY_SOURCE)?.let { Source.valueOf(it) }
        )
    }
}
