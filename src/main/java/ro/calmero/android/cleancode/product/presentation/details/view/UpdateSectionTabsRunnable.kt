/*
 * Runnable that, when run, calls the fragment's updateSectionTabsItemWithPosition with the first
 * visible position captured at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details.view

class UpdateSectionTabsRunnable(
    private val fragment: FragmentProductDetails,
    private val firstVisiblePosition: Int,
) : Runnable {

    override fun run() {
        fragment.updateSectionTabsItemWithPosition(firstVisiblePosition)
    }
}
