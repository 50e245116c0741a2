/*
 * Holds composable lambdas created once as object properties, so callers reuse the same instances:
 * a themed search icon, a sample search bar and two empty slots.
 */
package ro.calmero.android.core_ui.components.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.calmero.android.core_ui.components.icons.EmagIcon
import ro.calmero.android.core_ui.theme.EmagTheme

/**
 * Shared composable lambdas used by the search components.
 */
internal object ComposableSingletonsEmagSearch {
  /**
   * The tint is read from EmagTheme each time the lambda runs, so it follows the colors of the
   * surrounding theme.
   */
  val searchIcon: @Composable () -> Unit = @Composable {
    EmagIcon(icon = Icons.Filled.Search, modifier = Modifier.size(16.dp), tint = EmagTheme.colors.primaryIconBackground)
  }

  /**
   * The query stays empty and both callbacks do nothing, so typing never changes the shown text.
   */
  val sampleSearchBar: @Composable () -> Unit = @Composable {
    EmagSearchBar(
      query = "",
      hintText = "Search",
      onQueryChanged = {
      },
      onSearchPerformed = {
      }
    )
  }

  val emptyContent: @Composable () -> Unit = @Composable {
  }

  val emptyTrailingContent: @Composable () -> Unit = @Composable {
  }
}
