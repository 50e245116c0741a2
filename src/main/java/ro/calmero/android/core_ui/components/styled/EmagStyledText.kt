package ro.calmero.android.core_ui.components.styled

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import ro.calmero.android.core_ui.theme.EmagTheme

/**
 * Composable function to create styled text using a DSL approach.
 * 
 * @param builder Lambda for building the styled text
 * @return AnnotatedString with all the styles applied
 */
@Composable
fun buildStyled(builder: EmagStyledTextBuilder.() -> Unit): AnnotatedString {
    // remember is keyed on builder, so the string is rebuilt when the lambda (and the values it
    // captures) changes, and reused on other recompositions.
    return remember(builder) {
        // A fresh builder per call keeps text and spans from separate buildStyled calls apart.
        EmagStyledTextBuilder().apply(builder).build()
    }
}

@DayPreview
@Composable
private fun EmagStyledTextPreview() {
    EmagTheme(true) {
        val success = EmagTheme.colors.success
        Box(Modifier
            .background(EmagTheme.colors.primaryBackground)
            .padding(16.dp)) {
            Text(
                text = buildStyled {
                    text { "This is " }
                    bold { "bold" }
                    text { ", " }
                    italic { "italic" }
                    text { ", " }
                    color(success) { "colored" }
                    text { ", and " }
                    underline { "underlined" }
                    text { " text." }
                    newLine()
                    text { "new line" }
                },
                color = EmagTheme.colors.primaryText
            )
        }
    }
}
