package ro.calmero.android.cleancode.product.presentation.details.view

import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter

/**
 * The position is fixed at creation; the payload asks for a partial rebind of that item.
 */
class NotifyLastVisibleItemRunnable(
    private val fragment: FragmentProductDetails,
    private val lastVisiblePosition: Int,
) : Runnable {

    override fun run() {
        // Update item in view port visibility (only the last visible)
        fragment.contentAdapter.notifyItemChanged(lastVisiblePosition, HomeContentAdapter.Payload.IN_VIEW_PORT)
    }
}
