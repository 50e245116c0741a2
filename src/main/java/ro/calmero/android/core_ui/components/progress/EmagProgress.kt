/*
 * Draws two themed progress indicators with Compose Material 3: a ring with text in its centre,
 * and a thin horizontal bar. Each public composable only forwards its arguments to a private
 * implementation. That implementation eases every change of progress over one second with an
 * ease-out curve, then passes the animated value to a Material indicator. Both variants take the
 * unfilled track colour from the theme's widget background, and the caller supplies the fill
 * colour.
 */
package ro.calmero.android.core_ui.components.progress

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ro.calmero.android.core_ui.theme.EmagTheme

/**
 * The text goes in as the implementation's content slot, so the Box's centre alignment places it
 * over the middle of the 50dp ring.
 */
@Composable
fun EmagCircularProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    text: String,
    progressColor: Color,
) {
    EmagCircularProgressBarImpl(
        modifier = modifier,
        progress = progress,
        progressColor = progressColor
    ) {
        Text(
            text = text,
            color = EmagTheme.colors.primaryText,
            style = EmagTheme.typography.body3,
        )
    }
}

@Composable
fun EmagHorizontalProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color,
) {
    EmagHorizontalProgressBarImpl(
        modifier = modifier,
        progress = progress,
        progressColor = progressColor,
    )
}

/**
 * The three children share one centred Box and are drawn in order, so the full track ring comes
 * first, the animated arc next, and the content last on top.
 */
@Composable
private fun EmagCircularProgressBarImpl(
    modifier: Modifier,
    progress: Float,
    progressColor: Color,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // If progress changes from 0.2 to 0.5, the shown value moves from 0.2 to 0.5 over 1000 ms
        // and slows near the end; on first composition it starts at the target with no animation.
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(durationMillis = 1000, easing = androidx.compose.animation.core.EaseOutCubic),
            label = "progress"
        )
        // This ring always reports full progress, so it draws a complete circle in the background
        // colour behind the animated arc.
        CircularProgressIndicator(
            progress = { 1f },
            modifier = Modifier.size(50.dp),
            color = EmagTheme.colors.widgetBackground,
            strokeWidth = 6.dp,
        )
        // Mirrored horizontally so the arc grows counter-clockwise
        CircularProgressIndicator(
            progress = { animatedProgress },
            modifier = Modifier
                .size(50.dp)
                .scale(scaleX = -1f, scaleY = 1f),
            color = progressColor,
            strokeWidth = 6.dp,
            trackColor = EmagTheme.colors.widgetBackground,
        )
        content()
    }
}

@Composable
private fun EmagHorizontalProgressBarImpl(
    modifier: Modifier,
    progress: Float,
    progressColor: Color,
) {
    // Uses the same one-second ease-out animation as the circular variant, held in this
    // composable's own state.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 1000, easing = androidx.compose.animation.core.EaseOutCubic),
        label = "progress"
    )
    // A gap size of zero and an empty stop indicator make the bar one continuous fill over the
    // track, and the clip rounds both ends of the 8dp-high bar.
    LinearProgressIndicator(
        progress = { animatedProgress },
        modifier = modifier
            .height(8.dp)
            .clip(RoundedCornerShape(8.dp)),
        color = progressColor,
        trackColor = EmagTheme.colors.widgetBackground,
        gapSize = 0.dp,
        drawStopIndicator = { },
    )
}

/**
 * Shows the ring at half progress inside EmagTheme(true), with the theme's primary colour as the
 * fill.
 */
@Preview
@Composable
private fun EmagCircularProgressBarPreview() {
    EmagTheme(true) {
        EmagCircularProgressBar(
            progress = .5f,
            text = "20d",
            progressColor = EmagTheme.colors.primary
        )
    }
}

/**
 * Shows the horizontal bar at 70 percent with the theme's secondary colour.
 */
@Preview
@Composable
private fun EmagHorizontalProgressBarPreview() {
    EmagTheme(true) {
        EmagHorizontalProgressBar(
            progress = .7f,
            progressColor = EmagTheme.colors.secondary
        )
    }
}
