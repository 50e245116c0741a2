/*
 * Holds two stored composable lambdas that draw sample progress bars with fixed values: a
 * horizontal bar half filled at 200 by 8 dp, and a circular bar three-quarters filled with a
 * label. Both take their fill color from the theme's primary color.
 */
package ro.calmero.android.core_ui.components.progress

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ro.calmero.android.core_ui.theme.EmagTheme

internal object ComposableSingletonsEmagProgress {
    /**
     * Each lambda is created once and stored, so every read of it returns the same
     * instance.
     */
    internal val sampleHorizontalProgressBar: @Composable () -> Unit = {
        EmagHorizontalProgressBar(
            progress = 0.5f,
            progressColor = EmagTheme.colors.primary,
            modifier = Modifier.size(
                width = 200.dp,
                height = 8.dp
            )
        )
    }

    /**
     * The label is a literal, not computed from progress, so changing 0.75f means editing "75%" to
     * match.
     */
    internal val sampleCircularProgressBar: @Composable () -> Unit =
        @Composable {
            EmagCircularProgressBar(
                progress = 0.75f,
                progressColor = EmagTheme.colors.primary,
                text = "75%"
            )
        }

}
