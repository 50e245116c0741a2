/*
 * Builds a clickable modifier that shows a ripple in the given color, optionally clipped to a
 * shape so the ripple is drawn inside it.
 */
package ro.calmero.android.core_ui.components.extensions

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@SuppressLint("ModifierFactoryExtensionFunction", "ModifierFactoryUnreferencedReceiver")
fun Modifier.rippleClickable(
    onClick: () -> Unit,
    rippleColor: Color,
    bounded: Boolean = true,
    enabled: Boolean = true,
    shape: Shape? = null,
): Modifier {
    return composed {
        // Remembering inside composed keeps one interaction source for each call site across
        // recompositions, so presses reach the same ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val clipModifier = if (shape != null) Modifier.clip(shape) else Modifier
        // The clip is applied ahead of clickable so the ripple stays inside the shape; with no
        // shape the chain is unchanged.
        then(clipModifier).clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = bounded, color = rippleColor),
            enabled = enabled,
            onClick = onClick,
        )
    }
}
