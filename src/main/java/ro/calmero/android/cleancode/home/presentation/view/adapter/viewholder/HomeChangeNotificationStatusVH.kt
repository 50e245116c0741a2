/*
 * Hosts a push-notification status view whose dismiss and status-update callbacks are wired once
 * in init. bind has nothing to refresh, so recycling the holder keeps the same callbacks.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode.home.data.model.HomeChangeNotificationStatusItem
import ro.calmero.android.databinding.ItemHomeChangeNotificationStatusBinding

class HomeChangeNotificationStatusVH(
    val binding: ItemHomeChangeNotificationStatusBinding,
    private val onDismissNotificationInfoClick: (() -> Unit)? = null,
    private val onPushNotificationStatusUpdateFn: (() -> Unit)? = null
) : LiveVH<HomeChangeNotificationStatusItem>(binding.root) {
    init {
        with(binding.viewPushNotificationStatus) {
            // Callbacks are set at construction because bind never runs any code.
            setOnDismissNotificationInfoClickInnerFn(onDismissNotificationInfoClick)
            setOnNotStatusUpdateInnerFn(onPushNotificationStatusUpdateFn)
        }
    }

    override fun bind(data: HomeChangeNotificationStatusItem, payloads: List<Any>?) {
        // Nothing to bind
    }
}
