/*
 * Bundles reusable composable lambdas for toolbars. It holds no-op slot fillers, a theme-tinted
 * search icon action, and a sample toolbar that plugs that action into its actions slot.
 */
package ro.calmero.android.core_ui.components.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import ro.calmero.android.core_ui.components.icons.EmagIconButton
import ro.calmero.android.core_ui.theme.EmagTheme

// Shared lambda instances for the toolbar's empty slots and a sample toolbar.
internal object ComposableSingletonsEmagToolbar {

    /**
     * Draws nothing in the row, so a toolbar can show no trailing actions.
     */
    internal val emptyActions: @Composable RowScope.() -> Unit = {}

    /**
     * The tint is read from the theme during composition, so it follows the active color set. The
     * click does nothing.
     */
    internal val searchAction: @Composable RowScope.() -> Unit = {
        EmagIconButton(
            icon = Icons.Default.Search,
            iconColor = EmagTheme.colors.primaryIconBackground,
            onClick = {}
        )
    }

    /**
     * Both the navigation click and the search click are no-ops.
     */
    internal val sampleToolbar: @Composable () -> Unit = {
        EmagToolbar(
            title = "Emag Toolbar",
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            actions = searchAction,
            onNavigationClick = {}
        )
    }

    internal val emptyContent: @Composable () -> Unit = {}

}
