/*
 * Shows a ServicesWidgetsData row as a horizontally paging carousel of notifications. init sets up
 * the recycler once per holder with paging touch slop, one-item snapping, 8 spacing passed through
 * toPx, the pager adapter and the scrolling indicator. bind updates the indicator's visibility on
 * every call, then pushes the list into the adapter only on full binds. The click callback travels
 * from the delegator through the holder into the pager adapter.
 */
package ro.calmero.android.cleancode.ui.info_notification.adapter

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationData
import ro.calmero.android.databinding.ItemServicesWidgetsBinding
import ro.calmero.android.utils.itemdecoration.HorizontalSpaceItemDecorator

class ServicesWidgetsItemVH(view: View, val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null) :
    LiveVH<ServicesWidgetsData>(view) {

    val binding = ItemServicesWidgetsBinding.bind(view)

    /**
     * Created once per holder and reused across binds, so each full bind replaces its contents
     * through setServices.
     */
    private val pagerAdapter = ViewPagerInfoNotificationAdapter(onInfoNotificationButtonClick)

    init {
        binding.viewPager.apply {
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            // The snap helper makes a scroll or fling settle on a single item, like a pager.
            PagerSnapHelper().attachToRecyclerView(this)
            addItemDecoration(HorizontalSpaceItemDecorator(8.toPx()))
            adapter = pagerAdapter
            binding.scrollingIndicator.attachToRecyclerView(this)
        }
    }

    override fun bind(data: ServicesWidgetsData, payloads: List<Any>?) {
        // This runs before the payload check, so partial binds also update it. A null list counts
        // as 0 and hides the indicator, 1 item hides it, and 2 items show it.
        binding.containerScrollingIndicator.isVisible =
            data.servicesWidgets.orEmpty().size > 1
        if (!payloads.isNullOrEmpty()) return

        // A null list is passed as empty, which leaves the carousel with no pages.
        pagerAdapter.setServices(data.servicesWidgets.orEmpty())
    }

    companion object {
        val layout = R.layout.item_services_widgets
    }

    class Delegator(private val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null) :
        VHDelegator<ServicesWidgetsData>() {
        override fun create(parent: ViewGroup): ServicesWidgetsItemVH =
            ServicesWidgetsItemVH(newView(parent, R.layout.item_services_widgets), onInfoNotificationButtonClick)

        override fun matchesViewType(item: Any): Boolean = item is ServicesWidgetsData
    }
}
