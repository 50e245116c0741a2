/*
 * Draws one review picture thumbnail in a lazy list: the gallery at the given index is loaded with
 * Glide from its _original field, cropped to a 64 dp square with 8 dp rounded corners over the
 * theme's primary background, and reports that gallery when tapped.
 */
package ro.calmero.android.features.reviews.productreview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ro.calmero.android.core_ui.theme.EmagTheme
import ro.calmero.android.holders.ImageGallery

class ReviewsPictureItem(
    private val items: List<ImageGallery>,
    private val onClick: (ImageGallery) -> Unit
) {

    /**
     * Opt-in is needed because GlideImage is marked as experimental Glide Compose API.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, otherwise the list lookup throws.
        val gallery = items[index]
        GlideImage(
            model = gallery._original,
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(EmagTheme.colors.primaryBackground)
                .clickable { onClick(gallery) },
            contentScale = ContentScale.Crop
        )
    }
}
