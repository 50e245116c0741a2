/*
 * Binds a three-rule password result to a PasswordValidationTooltip built on the application
 * context and lays it out by hand. It then reads both of its lists: the rule-name rows in input
 * order, and the row of colour cells. Each cell's background colour is compared with
 * widget_background to see which cells the score has coloured.
 */
package ro.calmero.android.cleancode.user

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode.user.data.model.response.ValidationPasswordData
import ro.calmero.android.cleancode.user.data.model.response.ValidationRule

@RunWith(RobolectricTestRunner::class)
class PasswordValidationTooltipTest {

    @Test
    fun theScoreColoursAsManyCellsAsRulesArePassed() {
        val app = RuntimeEnvironment.getApplication()
        val tooltip = PasswordValidationTooltip(app)
        tooltip.bindRules(ValidationPasswordData("medium", 2, listOf(
            ValidationRule("min_length", true), ValidationRule("digit", true), ValidationRule("uppercase", false))))
        // RecyclerViews create their rows during layout, so without this measure and layout both
        // childCount values would be zero. The width is exactly 600, and the height spec 0 is
        // UNSPECIFIED mode.
        tooltip.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0)
        tooltip.layout(0, 0, 600, 400)

        assertEquals("medium", tooltip.requireViewById<TextView>(R.id.tvScoreText).text)
        val rules = tooltip.requireViewById<RecyclerView>(R.id.rvPasswordValidationRules)
        assertEquals(listOf("min_length", "digit", "uppercase"),
            (0 until rules.childCount).map { rules.getChildAt(it).requireViewById<TextView>(R.id.tvValidationRuleText).text.toString() })
        val cells = tooltip.requireViewById<RecyclerView>(R.id.rvPasswordValidationRulesColors)
        val grey = app.getColor(R.color.widget_background)
        // Score 2 over three cells: cells 0 and 1 carry a colour other than widget_background, and
        // cell 2 keeps the grey.
        assertEquals(listOf(false, false, true),
            (0 until cells.childCount).map { (cells.getChildAt(it).requireViewById<View>(R.id.ivRuleProgressColor).background as ColorDrawable).color == grey })
    }
}
