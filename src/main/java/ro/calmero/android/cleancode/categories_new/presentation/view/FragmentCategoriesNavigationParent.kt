package ro.calmero.android.cleancode.categories_new.presentation.view

import android.os.Bundle
import java.io.Serializable

/**
 * The categories tab. Its screen is not in the build yet; the arguments it opens with are.
 */
class FragmentCategoriesNavigationParent {

    /**
     * A category by id, or a landing page by its slug; isLanding tells which.
     */
    data class Args(
        val categoryId: String?,
        val slug: String?,
        val title: String?,
        val ref: String?,
        val referer: String?,
        val isLanding: Boolean,
        val navId: String?,
    ) : Serializable {

        fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_ARGS, this@Args) }

        companion object {
            private const val KEY_ARGS = "keyCategoriesArgs"
        }
    }
}
