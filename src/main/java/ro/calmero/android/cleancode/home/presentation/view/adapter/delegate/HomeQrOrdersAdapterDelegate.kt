/*
 * Renders HomeOrdersDomainModel entries of the home list as HomeQrOrdersVh rows inflated from the
 * holder's own layout id. The click callback is optional and defaults to null, and it is passed
 * unchanged to each holder.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeQrOrdersVh
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel

class HomeQrOrdersAdapterDelegate(private val onQrOrderClickFn: ((HomeOrdersDomainModel) -> Unit)? = null) :
    AbsListItemAdapterDelegate<HomeOrdersDomainModel, DisplayableHomeItem, HomeQrOrdersVh>() {

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean {
        return item is HomeOrdersDomainModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomeQrOrdersVh {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(parent.context).inflate(HomeQrOrdersVh.RES_ID_LAYOUT, parent, false)
            .let { HomeQrOrdersVh(it, onQrOrderClickFn) }
    }

    override fun onBindViewHolder(
        item: HomeOrdersDomainModel,
        vh: HomeQrOrdersVh,
        payloads: MutableList<Any>
    ) {
        // Payloads are forwarded, so the holder sees partial-update payloads as well as full
        // binds.
        vh.bind(item, payloads)
    }
}
