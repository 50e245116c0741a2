/*
 * Builds the shopping-agent activity through Robolectric from the intent that
 * ActivityShoppingAgent.getStartIntent returns, then checks the layout it leaves behind. The agent
 * container must hold exactly one child, and the card's BottomSheetBehavior must be expanded and
 * not draggable.
 */
package ro.calmero.android.cleancode.shoppingagent.presentation

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R

/** The shopping-agent screen as its start intent opens it: the agent's view sits in an expanded, fixed sheet. */
@RunWith(RobolectricTestRunner::class)
class ActivityShoppingAgentTest {

    @Test
    fun theAgentViewIsShownInAnExpandedSheet() {
        val intent = ActivityShoppingAgent.getStartIntent(RuntimeEnvironment.getApplication(), "7")
        // setup() drives the activity through create, start and resume, so the assertions see the
        // view tree after the activity's own initialisation has run.
        val screen = Robolectric.buildActivity(ActivityShoppingAgent::class.java, intent).setup().get()

        assertEquals(1, screen.requireViewById<FrameLayout>(R.id.agentContentContainer).childCount)
        val sheet = BottomSheetBehavior.from(screen.requireViewById<CardView>(R.id.cvBottomSheetContent))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(false, sheet.isDraggable)
    }
}
