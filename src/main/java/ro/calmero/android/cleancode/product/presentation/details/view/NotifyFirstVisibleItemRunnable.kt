package ro.calmero.android.cleancode.product.presentation.details.view

import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter

/**
 * The position is fixed at creation; the payload asks for a partial rebind of that item.
 */
class NotifyFirstVisibleItemRunnable(
    private val fragment: FragmentProductDetails,
    private val firstVisiblePosition: Int,
) : Runnable {

    override fun run() {
        // Update item in view port visibility (only the first visible)
        fragment.contentAdapter.notifyItemChanged(firstVisiblePosition, HomeContentAdapter.Payload.IN_VIEW_PORT)
    }
}
