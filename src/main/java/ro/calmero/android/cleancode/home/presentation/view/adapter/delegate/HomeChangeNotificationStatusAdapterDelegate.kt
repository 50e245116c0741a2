/*
 * Provides the home row for the notification status prompt. The holder is built through view
 * binding and gets both optional callbacks when it is created. Binding an item does nothing, so no
 * data from the item ever reaches the holder through this delegate.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeChangeNotificationStatusItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeChangeNotificationStatusVH
import ro.calmero.android.databinding.ItemHomeChangeNotificationStatusBinding

/**
 * Both callbacks default to null, so the delegate can be built with none, one or both handlers.
 * Whatever is given is handed as is to every holder it creates.
 */
class HomeChangeNotificationStatusAdapterDelegate(
    private val onDismissNotificationInfoClick: (() -> Unit)? = null,
    private val onPushNotificationStatusUpdateFn: (() -> Unit)? = null
) : AbsListItemAdapterDelegate<
        HomeChangeNotificationStatusItem,
        DisplayableHomeItem,
        HomeChangeNotificationStatusVH
>() {
    // Matches on type alone, so the item's position in the list does not matter.
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean = item is HomeChangeNotificationStatusItem

    override fun onCreateViewHolder(parent: ViewGroup): HomeChangeNotificationStatusVH =
        HomeChangeNotificationStatusVH(
            binding = ItemHomeChangeNotificationStatusBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onDismissNotificationInfoClick = onDismissNotificationInfoClick,
            onPushNotificationStatusUpdateFn = onPushNotificationStatusUpdateFn
        )

    /** Left empty; nothing is bound here. */
    override fun onBindViewHolder(
        item: HomeChangeNotificationStatusItem,
        viewHolder: HomeChangeNotificationStatusVH,
        payloads: MutableList<Any>
    ) = Unit
}
