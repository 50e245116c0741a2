/*
 * Renders HTML-formatted text with each case-insensitive occurrence of a search term drawn on a
 * highlight background. The HTML is parsed into an AnnotatedString first, so matching runs on the
 * visible text rather than on the markup. The result is rebuilt from slices of the parsed string,
 * which keeps its spans, and is remembered until the parsed text or the term changes.
 */
package ro.calmero.android.core_ui.components.highlight

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import ro.calmero.android.core_ui.theme.EmagTheme

@Composable
fun EmagHighlightedText(
    modifier: Modifier = Modifier,
    text: String,
    searchTerm: String,
    textColor: Color = EmagTheme.colors.primaryText,
    highlightColor: Color = EmagTheme.colors.warning,
    style: TextStyle = EmagTheme.typography.body3,
) {
    val parsedString = AnnotatedString.fromHtml(text)
    val annotatedString = remember(parsedString, searchTerm) {
        buildAnnotatedString {
            // An empty term would match at the same index forever without advancing, so the parsed
            // text is appended unchanged.
            if (searchTerm.isEmpty()) {
                append(parsedString)
                return@buildAnnotatedString
            }
            var lastIndex = 0
            var startIndex = parsedString.indexOf(searchTerm, startIndex = 0, ignoreCase = true)
            while (startIndex != -1) {
                // Append text before the match
                append(parsedString.subSequence(lastIndex, startIndex))
                // Append highlighted text
                withStyle(style = SpanStyle(color = textColor, background = highlightColor)) {
                    append(
                        parsedString.subSequence(
                            startIndex = startIndex,
                            endIndex = startIndex + searchTerm.length,
                        ),
                    )
                }
                // Searching resumes after the whole match, so overlapping hits are skipped: "aa"
                // in "aaa" highlights only indices 0 to 2.
                lastIndex = startIndex + searchTerm.length
                // Move to the next match
                startIndex = parsedString.indexOf(searchTerm, startIndex = lastIndex, ignoreCase = true)
            }
            // Appends the tail after the last match: "can" in "Emag text can be highlighted"
            // matches at 10, leaving " be highlighted" from index 13.
            if (lastIndex < parsedString.length) {
                append(parsedString.subSequence(startIndex = lastIndex, endIndex = parsedString.length))
            }
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        color = textColor,
        style = style,
    )
}

@Composable
@EmagThemePreviews
private fun EmagHighlightedTextPreview() {
    EmagTheme(true) {
        EmagHighlightedText(text = "Emag text can be highlighted", searchTerm = "can")
    }
}
