package ro.calmero.android.testutil

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of a view and of the views inside it, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Whether each view lies wholly below the one before it on the screen, so that none covers another. */
fun stackedTopDown(vararg views: View): Boolean = views.toList().zipWithNext().all { (above, below) ->
    IntArray(2).also(above::getLocationOnScreen)[1] + above.height <= IntArray(2).also(below::getLocationOnScreen)[1]
}
