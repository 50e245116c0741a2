/*
 * Draws a 60dp circular avatar that loads an image from a URL through Glide, with centered text
 * shown in its place while loading or on failure. The caller's modifier comes first, and then
 * size, clip and background are chained, so the background colour fills only the clipped circle
 * behind the image.
 */
package ro.calmero.android.core_ui.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import ro.calmero.android.core_ui.theme.EmagTheme

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun EmagAvatar(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    url: String?,
    placeHolder: String,
) {
    GlideImage(
        model = url,
        contentDescription = null,
        loading = placeholder {
            EmagAvatarPlaceholder(placeHolder)
        },
        failure = placeholder {
            EmagAvatarPlaceholder(placeHolder)
        },
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(60.dp)
            .clip(CircleShape)
            .background(backgroundColor)
    )
}

@Composable
private fun EmagAvatarPlaceholder(placeHolder: String) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        Text(
            text = placeHolder,
            color = EmagTheme.colors.alwaysLightPrimaryText,
            textAlign = TextAlign.Center,
            style = EmagTheme.typography.title2
        )
    }
}

@Preview
@Composable
private fun EmagAvatarPreview() {
    EmagTheme(true) {
        // Previews the avatar with no image URL and short placeholder text.
        EmagAvatar(
            backgroundColor = EmagTheme.colors.primary,
            url = null,
            placeHolder = "AB"
        )
    }
}
