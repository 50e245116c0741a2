/*
 * Inflates the save menu into the base toolbar and calls onSaveMenuItemAction when action_save is
 * tapped, returning true only for that item so other items stay unhandled.
 */
package ro.calmero.android.x_base

import ro.calmero.android.R

/**
 * A toolbar screen with a save action in its toolbar.
 */
abstract class BaseSaveToolbarActivity : BaseToolbarActivity() {

    protected abstract fun onSaveMenuItemAction()

    override fun setupToolbar() {
        super.setupToolbar()
        getToolbar()?.apply {
            inflateMenu(R.menu.base_save_toolbar)
            setOnMenuItemClickListener { item ->
                (item.itemId == R.id.action_save).also { if (it) onSaveMenuItemAction() }
            }
        }
    }
}
