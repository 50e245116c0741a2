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
fun stackedTopDown(vararg views: View): Boolean = inOrder(views, 1, View::getHeight)

/** Whether each view lies wholly right of the one before it on the screen, so that none covers another. */
fun sideBySide(vararg views: View): Boolean = inOrder(views, 0, View::getWidth)

private fun inOrder(views: Array<out View>, axis: Int, size: (View) -> Int) = views.toList().zipWithNext().all { (first, next) ->
    IntArray(2).also(first::getLocationOnScreen)[axis] + size(first) <= IntArray(2).also(next::getLocationOnScreen)[axis]
}
