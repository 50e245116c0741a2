/*
 * Keeps composable lambdas as properties of an object, so each lambda is created once and the same
 * instance is reused wherever it is passed. The icons read their tint from EmagTheme when
 * composed, so they follow the active theme.
 */
package ro.calmero.android.features.reviews.productreview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.calmero.android.core_ui.components.icons.EmagIcon
import ro.calmero.android.core_ui.theme.EmagTheme
import ro.calmero.android.features.reviews.R

// Shared composable lambdas used by ProductReviewsScreen
internal object ComposableSingletonsProductReviewsScreen {

    internal val filtersIcon: @Composable () -> Unit = {
        EmagIcon(
            modifier = Modifier.size(20.dp),
            icon = R.drawable.ic_simplified_settings,
            tint = EmagTheme.colors.primaryIconBackground
        )
    }

    /**
     * This is the same as filtersIcon except for its drawable.
     */
    internal val sortIcon: @Composable () -> Unit = {
        EmagIcon(
            modifier = Modifier.size(20.dp),
            icon = R.drawable.ic_arrows_up_down,
            tint = EmagTheme.colors.primaryIconBackground
        )
    }

    /**
     * Its LazyItemScope receiver makes it usable as lazy-list item content, and it is identical to
     * spacingAfterPictures.
     */
    internal val spacingAfterRatingSummary: @Composable LazyItemScope.() -> Unit = {
        ReviewsSpacing()
    }

    internal val spacingAfterPictures: @Composable LazyItemScope.() -> Unit = {
        ReviewsSpacing()
    }

    /**
     * Adds a fixed 16dp gap at the end of the list.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Unlike the other icons, this one sets size through the size parameter and uses the primary
     * tint.
     */
    internal val commentsIcon: @Composable () -> Unit = {
        EmagIcon(
            icon = R.drawable.ic_chat_bubble,
            size = 20.dp,
            tint = EmagTheme.colors.primary
        )
    }
}
