package ro.calmero.android.cleancode._common.constraint

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Constrains [view] to all four sides of [parent], so it sits in the parent's centre.
 */
fun constraintCenter(parent: ConstraintLayout, view: View) {
    ConstraintSet().apply {
        clone(parent)
        connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        applyTo(parent)
    }
}
