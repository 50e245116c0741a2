/*
 * Binds two notification items in turn to one InAppNotificationView and checks its details button,
 * its content text and its dismiss callback. The listener records the ids of dismissed cards.
 * Because the second bind reuses the same view, it must reset the button state left by the first.
 */
package ro.calmero.android.cleancode.inappnotification.presentation.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.views.FontButton
import ro.calmero.android.views.FontTextView

/** The in-app notification card: the details button needs a link and falls back to its own text; dismiss reports the card. */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationViewTest {

    /**
     * Only the deeplink and the button label vary. The content carries HTML tags, and id 4 is the
     * value dismiss should report.
     */
    private fun item(deeplink: String?, button: String?) =
        InAppNotificationItem(4, "Deals", "<b>Today</b> only", null, deeplink, null, button, false)

    @Test
    fun theDetailsButtonNeedsALinkAndDismissReportsTheCard() {
        val view = InAppNotificationView(RuntimeEnvironment.getApplication())
        val dismissed = mutableListOf<Int>()
        view.setAppNotificationCardViewListener(object : InAppNotificationView.OnInAppNotificationListener {
            override fun onDismissClick(notification: InAppNotificationItem) { dismissed += notification.id }
            override fun onSeeDetailsClick(notification: InAppNotificationItem) {}
        })

        view.bind(item(deeplink = null, button = "Open"))
        val button = view.findViewById<FontButton>(R.id.btnNotificationDetails)!!
        // Without a deeplink the button is hidden, even though it has a label.
        assertEquals(View.GONE, button.visibility)
        // The tags in the content are rendered away, leaving only the plain text.
        assertEquals("Today only", view.findViewById<FontTextView>(R.id.tvNotificationContent)!!.text.toString())

        view.bind(item(deeplink = "app://deals", button = ""))
        assertEquals(View.VISIBLE, button.visibility)
        // An empty label falls back to the default "See details" text.
        assertEquals("See details", button.text.toString())

        view.findViewById<View>(R.id.ibNotificationDismiss)!!.performClick()
        // Exactly one dismiss is reported, carrying the bound card's id.
        assertEquals(listOf(4), dismissed)
    }
}
