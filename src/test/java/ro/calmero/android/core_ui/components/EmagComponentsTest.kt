/*
 * Renders components inside the light theme in a Robolectric ComponentActivity and reads back the
 * text of every semantics node, unmerged, so tests can check both the string and its span styles.
 * render drains the main looper before it reads the tree. Each test builds its own activity.
 */
package ro.calmero.android.core_ui.components

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.core_ui.components.highlight.EmagHighlightedText
import ro.calmero.android.core_ui.components.rating.EmagRatingBar
import ro.calmero.android.core_ui.theme.EmagLightColors
import ro.calmero.android.core_ui.theme.EmagTheme

@RunWith(RobolectricTestRunner::class)
class EmagComponentsTest {

    /**
     * Under android.R.id.content, the first child is the ComposeView, and its first child is the
     * view root that owns the semantics tree; both casts depend on setContent laying the views out
     * this way.
     */
    private fun render(content: @Composable () -> Unit): List<AnnotatedString> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { EmagTheme(darkTheme = false, content = content) }
        // runs what the composition queued on Compose's main dispatcher: left there at the test's end, it stalls that dispatcher for later tests
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
    }

    @Test
    fun ratingBarDrawsStarsFromCoreResources() {
        // The star drawable comes through ro.calmero.android.core_resources.R; an unknown id throws.
        render { EmagRatingBar(rating = 3.5f) }
    }

    @Test
    fun highlightedTextMarksEveryMatchIgnoringCase() {
        val text = render {
            // Against "Can you can it?", the term "CAN" matches at 0..3 and 8..11 whatever the
            // case; each span end is exclusive.
            EmagHighlightedText(text = "Can you can it?", searchTerm = "CAN")
        }.single()
        assertEquals("Can you can it?", text.text)
        assertEquals(listOf(0 to 3, 8 to 11), text.spanStyles.map { it.start to it.end })
        text.spanStyles.forEach { assertEquals(EmagLightColors.warning, it.item.background) }
    }
}
