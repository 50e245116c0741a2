/*
 * Renders a row of star icons for a fractional rating. Stars before the integer part of the rating
 * use the warning colour. The star at the integer part is split when the rating has a fraction.
 * The remaining stars use the secondary icon background colour. A split star stacks a
 * warning-coloured star over a grey one and clips the top star to a left share of its width.
 */
package ro.calmero.android.core_ui.components.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ro.calmero.android.core_resources.R
import ro.calmero.android.core_ui.components.icons.EmagIcon
import ro.calmero.android.core_ui.theme.EmagTheme

@Composable
fun EmagRatingBar(
  rating: Float,
  ratingCount: Int = 5,
  size: Dp = 16.dp
) = EmagRatingBarImpl(
  rating = rating,
  ratingCount = ratingCount,
  size = size
)

@Composable
private fun EmagRatingBarImpl(
  rating: Float,
  ratingCount: Int = 5,
  size: Dp
) {
  // Example: with rating 3.5 and five stars, indexes 0 to 2 are full, index 3 is half filled with
  // percentage 0.5, and index 4 is empty.
  Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
    repeat(ratingCount) { index ->
      if (index < rating.toInt()) {
        EmagRatingStar(size = size, tint = EmagTheme.colors.warning)
      } else if (index == rating.toInt() && rating % 1 != 0f) {
        EmagFilledRatingStar(size = size, percentage = (rating - index).coerceIn(0f, 1f))
      } else {
        EmagRatingStar(size = size, tint = EmagTheme.colors.secondaryIconBackground)
      }
    }
  }
}

@Composable
private fun EmagRatingStar(
  modifier: Modifier = Modifier,
  size: Dp,
  tint: Color
) = EmagIcon(
  modifier = modifier
    .then(Modifier.size(size)),
  icon = R.drawable.ic_star,
  tint = tint
)

@Composable
private fun EmagFilledRatingStar(
  size: Dp,
  percentage: Float
) {
  Box(
    modifier = Modifier
      .size(size)
  ) {
    EmagRatingStar(
      size = size,
      tint = EmagTheme.colors.secondaryIconBackground
    )

    // Draws only the left part of the star, proportional to the partial rating.
    val onDraw: ContentDrawScope.() -> Unit = remember(size, percentage) {
      {
        // The width comes from the size parameter in pixels, not from the drawn area. With 16.dp
        // and percentage 0.5, the clip keeps the left 8 dp.
        val width = size.toPx() * percentage
        val height = this.size.height
        val previousSize = drawContext.size
        // Saving before the clip and restoring in finally keeps the clip off later drawing, even
        // when drawContent throws.
        drawContext.canvas.save()
        try {
          drawContext.transform.clipRect(
            left = 0f,
            top = 0f,
            right = width,
            bottom = height,
            clipOp = ClipOp.Intersect
          )
          drawContent()
        } finally {
          drawContext.canvas.restore()
          drawContext.size = previousSize
        }
      }
    }
    // This star sits over the grey one in the same box, so only its clipped left part shows the
    // warning colour.
    EmagRatingStar(
      modifier = Modifier
        .fillMaxSize()
        .then(
          Modifier
            .clipToBounds()
            .drawWithContent(onDraw)
        ),
      size = size,
      tint = EmagTheme.colors.warning
    )
  }
}

@Preview
@Composable
private fun EmagRatingBarPreview() = EmagTheme(true) {
  EmagRatingBar(rating = 3.5f)
}
