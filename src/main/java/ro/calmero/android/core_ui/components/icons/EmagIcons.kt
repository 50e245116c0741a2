/*
 * Material 3 Icon and IconButton wrappers that accept either an ImageVector or a drawable resource
 * id, passing a null content description so the image is treated as decorative. The two typed
 * button overloads each wrap their image in an Icon lambda and delegate to the lambda-based
 * button, which alone calls IconButton.
 */
package ro.calmero.android.core_ui.components.icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ro.calmero.android.core_ui.theme.EmagTheme

@Composable
fun EmagIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    size: Dp = 24.dp,
    tint: Color = Color.Unspecified,
) {
    // The size is chained after the caller's modifier, and an Unspecified tint keeps the image's
    // own colors.
    Icon(
        icon,
        null,
        modifier.size(size),
        tint
    )
}

@Composable
fun EmagIcon(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int,
    size: Dp = 24.dp,
    tint: Color = Color.Unspecified,
) {
    // painterResource loads the drawable during composition, so icon must be a valid drawable id.
    Icon(
        painterResource(icon),
        null,
        modifier.size(size),
        tint
    )
}

@Composable
fun EmagIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int,
    iconColor: Color = Color.Unspecified,
    onClick: () -> Unit = {}
) {
    // No size modifier is applied here, unlike EmagIcon, so the icon takes Icon's own sizing.
    EmagIconButton(
        modifier = modifier,
        icon = {
            Icon(
                painterResource(icon),
                null,
                tint = iconColor,
            )
        },
        onClick = onClick
    )
}

@Composable
fun EmagIconButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    iconColor: Color = Color.Unspecified,
    onClick: () -> Unit = {}
) {
    EmagIconButton(
        modifier = modifier,
        icon = {
            Icon(
                icon,
                null,
                tint = iconColor
            )
        },
        onClick = onClick
    )
}

@Composable
fun EmagIconButton(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    onClick: () -> Unit = {}
) {
    // Any composable can be passed as the icon content.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = icon
    )
}

@Preview
@Composable
private fun EmagIconPreview() {
    EmagTheme(true) {
        // The tint comes from the theme's colors, so it is read inside EmagTheme.
        EmagIcon(
            icon = Icons.Default.Search,
            tint = EmagTheme.colors.primaryIconBackground
        )
    }
}
