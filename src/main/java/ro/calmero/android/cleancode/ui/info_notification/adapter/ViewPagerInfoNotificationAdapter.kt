/*
 * A pager adapter over info notifications. setServices diffs the new list against the one shown
 * and dispatches only the changes. Each page binds one notification and is given the optional
 * button callback through its view holder.
 */
package ro.calmero.android.cleancode.ui.info_notification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationData
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationVH

/**
 * The pages of the services widget, one info notification each; a new list is diffed against the
 * one shown.
 */
class ViewPagerInfoNotificationAdapter(
    private val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null
) : RecyclerView.Adapter<InfoNotificationVH>() {

    private var services: List<InfoNotificationData> = emptyList()

    fun setServices(newServices: List<InfoNotificationData>) {
        // Order matters here. The diff is computed against the old list, and services is replaced
        // before dispatch, because the binds that dispatch triggers read services.
        val diff = DiffUtil.calculateDiff(DiffCallback(services, newServices))
        services = newServices
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = services.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoNotificationVH =
        InfoNotificationVH(
            LayoutInflater.from(parent.context).inflate(InfoNotificationVH.layout, parent, false),
            onInfoNotificationButtonClick
        )

    override fun onBindViewHolder(holder: InfoNotificationVH, position: Int) = holder.bind(services[position])
}
