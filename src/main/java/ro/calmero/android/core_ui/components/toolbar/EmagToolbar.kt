/*
 * Top app bars are built here from several argument shapes (plain or composable title, drawable
 * resource or vector navigation icon, optional actions), and each shape is turned into composable
 * slots. Every public overload then hands those slots to one private implementation that draws a
 * Material3 TopAppBar over the theme's card background. String titles all go through a shared
 * title composable, so their text color and typography stay the same. Slots an overload does not
 * fill fall back to empty lambdas in the implementation. Because modifier comes first and has a
 * default, callers name the title argument when they skip it.
 */
package ro.calmero.android.core_ui.components.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ro.calmero.android.core_ui.components.icons.EmagIcon
import ro.calmero.android.core_ui.components.icons.EmagIconButton
import ro.calmero.android.core_ui.theme.EmagTheme

@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: String,
) {
    EmagToolbarImpl(
        title = { EmagToolbarTitle(title) },
        modifier = modifier
    )
}

@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit
) {
    EmagToolbarImpl(title, modifier = modifier)
}

@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable RowScope.() -> Unit
) {
    EmagToolbarImpl(
        title = { EmagToolbarTitle(title) },
        actions = actions,
        modifier = modifier
    )
}

/**
 * The drawable resource is wrapped in EmagIcon inside the button, so its size can be set; it
 * defaults to 20 dp and is tinted with the theme's primary icon color.
 */
@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable RowScope.() -> Unit,
    @DrawableRes navigationIcon: Int,
    navigationIconSize: Dp = 20.dp,
    onNavigationClick: () -> Unit
) {
    EmagToolbarImpl(
        title = { EmagToolbarTitle(title) },
        actions = actions,
        navigationIcon = {
            EmagIconButton(
                modifier = Modifier,
                onClick = onNavigationClick,
                icon = {
                    EmagIcon(
                        icon = navigationIcon,
                        tint = EmagTheme.colors.primaryIconBackground,
                        modifier = Modifier.size(navigationIconSize)
                    )
                }
            )
        },
        modifier = modifier
    )
}

/**
 * The vector icon gets the same primary icon color as the drawable overload, passed through
 * iconColor instead of an EmagIcon wrapper.
 */
@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable RowScope.() -> Unit,
    navigationIcon: ImageVector,
    onNavigationClick: () -> Unit
) {
    EmagToolbarImpl(
        title = { EmagToolbarTitle(title) },
        actions = actions,
        navigationIcon = {
            EmagIconButton(
                onClick = onNavigationClick,
                icon = navigationIcon,
                iconColor = EmagTheme.colors.primaryIconBackground
            )
        },
        modifier = modifier
    )
}

/**
 * No iconColor is passed here, so the icon color is whatever EmagIconButton uses by default,
 * unlike the overload that also takes actions.
 */
@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: ImageVector,
    onNavigationClick: () -> Unit
) {
    EmagToolbarImpl(
        title = { EmagToolbarTitle(title) },
        navigationIcon = {
            EmagIconButton(
                onClick = onNavigationClick,
                icon = navigationIcon
            )
        },
        modifier = modifier
    )
}

@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigationIcon: ImageVector,
    onNavigationClick: () -> Unit
) {
    EmagToolbarImpl(
        title = title,
        navigationIcon = {
            EmagIconButton(
                onClick = onNavigationClick,
                icon = navigationIcon
            )
        },
        modifier = modifier
    )
}

@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit
) {
    EmagToolbarImpl(title, navigationIcon, modifier = modifier)
}

/**
 * Actions are passed by name below, because the implementation's second positional parameter is
 * navigationIcon.
 */
@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit
) {
    EmagToolbarImpl(title, actions = actions, modifier = modifier)
}

@Composable
fun EmagToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit
) {
    // Arguments are positional and match the implementation's parameter order: title,
    // navigationIcon, actions, modifier.
    EmagToolbarImpl(title, navigationIcon, actions, modifier)
}

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmagToolbarImpl(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = EmagTheme.colors.cardPrimaryBackground
        )
    )
}

/**
 * Every overload that takes a String title goes through here, so changing color or style affects
 * all of them at once.
 */
@Composable
private fun EmagToolbarTitle(title: String) {
    Text(
        text = title,
        color = EmagTheme.colors.primaryText,
        style = EmagTheme.typography.title3
    )
}

/**
 * This renders the string-title overload inside the dark theme so the card background and text
 * colors can be checked.
 */
@Preview
@Composable
private fun EmagToolbarPreview() {
    EmagTheme(darkTheme = true) {
        EmagToolbar(
            title = "Centered title"
        )
    }
}
