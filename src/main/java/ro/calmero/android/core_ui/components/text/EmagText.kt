/*
 * Composable wrappers around material3 Text, each pinning one EmagTheme typography style and a
 * theme color; only EmagTitle and the String EmagText let callers override the color.
 */
package ro.calmero.android.core_ui.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import ro.calmero.android.core_ui.theme.EmagTheme

/**
 * Color defaults to primaryText but can be overridden; the style is always title3.
 */
@Composable
fun EmagTitle(modifier: Modifier = Modifier, title: String, color: Color = EmagTheme.colors.primaryText) {
    Text(
        modifier = modifier,
        text = title,
        color = color,
        style = EmagTheme.typography.title3
    )
}

@Composable
fun EmagSubTitle(subTitle: String) {
    Text(
        text = subTitle,
        color = EmagTheme.colors.primaryText,
        style = EmagTheme.typography.subtitle1
    )
}

@Composable
fun EmagText(modifier: Modifier = Modifier, text: String, color: Color = EmagTheme.colors.primaryText) {
    Text(
        modifier = modifier,
        text = text,
        color = color,
        style = EmagTheme.typography.body2
    )
}

/**
 * The AnnotatedString overload keeps the string's own span styling while fixing body2 and
 * primaryText, and offers no color parameter.
 */
@Composable
fun EmagText(modifier: Modifier = Modifier, text: AnnotatedString) {
    Text(
        modifier = modifier,
        text = text,
        color = EmagTheme.colors.primaryText,
        style = EmagTheme.typography.body2
    )
}

@Composable
fun EmagTextMedium(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        color = EmagTheme.colors.primaryText,
        style = EmagTheme.typography.body3
    )
}

/**
 * Captions use the theme's secondary color instead of primaryText and accept no modifier.
 */
@Composable
fun EmagCaption(caption: String) {
    Text(
        text = caption,
        color = EmagTheme.colors.secondary,
        style = EmagTheme.typography.caption1
    )
}

/**
 * Renders EmagCaption with sample text for previews only; being private, it is not callable
 * elsewhere.
 */
@Preview
@Composable
private fun EmagCaptionPreview() {
    EmagCaption(caption = "This is a caption")
}
