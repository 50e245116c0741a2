package ro.calmero.android.utils.itemdecoration

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the divider only under rows whose view holder is one of the given classes.
 */
class DefaultVisibilityProvider(private val dividedViewHolderClasses: Array<Class<*>>) :
    HorizontalDividerItemDecoration.VisibilityProvider {

    override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
        val holder = parent.findViewHolderForAdapterPosition(position) ?: return true
        return dividedViewHolderClasses.none { it.isInstance(holder) }
    }
}
