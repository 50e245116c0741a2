/*
 * Checks the creation contract of EmagActivity through a small subclass that records, in order,
 * each hook the base class calls. Robolectric takes the subclass through setup, then the test
 * asserts the recorded order and the toast that a network failure shows.
 */
package ro.calmero.android.cleancode._common._base

import android.os.Bundle
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R

@RunWith(RobolectricTestRunner::class)
class EmagActivityTest {

    class Screen : EmagActivity() {
        val steps = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState, android.R.layout.simple_list_item_1)
        }

        override fun init() {
            // Recording whether text1 can already be found proves that the layout passed to
            // super.onCreate was set before init ran.
            steps += if (findViewById<TextView>(android.R.id.text1) != null) "init with layout" else "init"
        }

        override fun setListeners() {
            steps += "listeners"
        }
    }

    @Test
    fun theLayoutIsSetThenInitThenListenersAndANetworkFailureIsShown() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals(listOf("init with layout", "listeners"), screen.steps)

        screen.onNetworkNotAvailable()
        assertNotNull(ShadowToast.getLatestToast())
        assertEquals(screen.getString(R.string.base_no_network), ShadowToast.getTextOfLatestToast())
    }
}
