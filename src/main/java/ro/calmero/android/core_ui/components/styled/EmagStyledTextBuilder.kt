package ro.calmero.android.core_ui.components.styled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

/**
 * Builder class for creating styled text with multiple span styles.
 * This builder helps construct AnnotatedString with multiple styles in a more
 * readable and maintainable way.
 * 
 * Example usage:
 *```kotlin
 * buildStyled {
 *     text { "This is " }
 *     bold { "bold" }
 *     text { ", " }
 *     italic { "italic" }
 *     text { ", " }
 *     color(Color.Red) { "colored" }
 *     text { ", and " }
 *     underline { "underlined" }
 *     text { " text." }
 *     newLine()
 *     text { "new line" }
 * }
 * ```
 */
class EmagStyledTextBuilder {
    /**
     * All calls append to this one builder in call order, so each span's offsets follow the text
     * written before it; text { "This is " } then bold { "bold" } styles characters 8 to 12.
     */
    private val annotatedBuilder = AnnotatedString.Builder()

    /**
     * Adds a text with no additional styling
     */
    fun text(content: () -> String): EmagStyledTextBuilder = apply {
        // The content lambda runs right away, exactly once per call; an empty string adds no
        // characters.
        annotatedBuilder.append(content())
    }

    /**
     * Adds a bold text
     */
    fun bold(content: () -> String): EmagStyledTextBuilder = apply {
        // withStyle pops the style once its block ends, so the span covers only this content and
        // later appends stay unstyled. The same holds for every styled method below.
        annotatedBuilder.withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds italic text
     */
    fun italic(content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                fontStyle = FontStyle.Italic
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds underlined text
     */
    fun underline(content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds strikethrough text
     */
    fun strikethrough(content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                textDecoration = TextDecoration.LineThrough
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds text with a specific color
     * 
     * @param color The color to apply to the text
     * @param content The text content
     */
    fun color(color: Color, content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                color = color
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds text with a specific font size
     * 
     * @param size The font size to apply
     * @param content The text content
     */
    fun fontSize(size: TextUnit, content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                fontSize = size
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds text with a background color
     * 
     * @param color The background color
     * @param content The text content
     */
    fun background(color: Color, content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                background = color
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds text with combined bold and colored styling
     * 
     * @param color The text color
     * @param content The text content
     */
    fun boldColor(color: Color, content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                color = color,
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds text with combined bold and italic styling
     * 
     * @param content The text content
     */
    fun boldItalic(content: () -> String): EmagStyledTextBuilder = apply {
        annotatedBuilder.withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds text with full control over SpanStyle
     * 
     * @param spanStyle The complete SpanStyle to apply
     * @param content The text content
     */
    fun styled(spanStyle: SpanStyle, content: () -> String): EmagStyledTextBuilder = apply {
        // The style is applied exactly as passed; any property it leaves unspecified falls back to
        // the style of the enclosing Text.
        annotatedBuilder.withStyle(spanStyle) {
            append(content())
        }
    }

    /**
     * Adds text with all style properties that you might want to customize
     * 
     * @param fontWeight The font weight
     * @param fontStyle The font style
     * @param color The text color
     * @param fontSize The font size
     * @param textDecoration The text decoration
     * @param background The background color
     * @param content The text content
     */
    fun styled(
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle? = null,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        background: Color? = null,
        content: () -> String
    ): EmagStyledTextBuilder = apply {
        // Null weight, style and decoration, and Unspecified color and size, leave those
        // properties to the enclosing Text; a null background becomes Color.Unspecified, which
        // draws no background.
        annotatedBuilder.withStyle(
            SpanStyle(
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                color = color,
                fontSize = fontSize,
                textDecoration = textDecoration,
                background = background ?: Color.Unspecified
            )
        ) {
            append(content())
        }
    }

    /**
     * Adds a space character
     */
    fun space(): EmagStyledTextBuilder = apply {
        // Separators are appended outside any withStyle block, so they never extend the span
        // before or after them.
        annotatedBuilder.append(" ")
    }

    /**
     * Adds a new line character
     */
    fun newLine(): EmagStyledTextBuilder = apply {
        annotatedBuilder.append("\n")
    }

    /**
     * Adds a tab character
     */
    fun tab(): EmagStyledTextBuilder = apply {
        annotatedBuilder.append("\t")
    }

    /**
     * Builds and returns the final AnnotatedString
     */
    internal fun build(): AnnotatedString = annotatedBuilder.toAnnotatedString()
}
